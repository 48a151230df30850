package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.garrilix.walk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RequestTypeListener;

/** The countdown popup counts the time down, then asks for the automatic request and closes. */
@RunWith(RobolectricTestRunner.class)
public class CountDownDialogFragmentTest {

    private DialogHost host;

    @Before
    public void setUp() throws Exception {
        // A new host per test starts a new backend and activity. tearDown stops it again.
        host = new DialogHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void runsOutAndAsksForTheAutomaticRequest() {
        List<String> requests = new ArrayList<>();
        CountDownDialogFragment dialog = CountDownDialogFragment.newInstance();
        dialog.setListener((RequestTypeListener<Long>) (left, type) -> requests.add(left + "/" + type));
        dialog.showDialog(host.activity.getSupportFragmentManager(), "CountDownFragment", 65, "签到");
        DialogHost.idle();
        TextView timeTv = dialog.requireView().findViewById(R.id.timeTv);
        // 65 seconds are shown as minutes and seconds: 01:05.
        assertEquals("01:05", timeTv.getText().toString());

        // Six seconds of looper time leave 65 − 6 = 59, shown as 00:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("00:59", timeTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sixty more seconds run the count past zero. The listener is called once, with 0 left and
        // the automatic request type, and the popup closes.
        assertEquals(List.of("0/" + CountDownDialogFragment.REQUEST_AUTO), requests);
        assertFalse(dialog.isShowing());
    }
}
