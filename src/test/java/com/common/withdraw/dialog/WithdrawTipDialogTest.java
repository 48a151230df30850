package com.common.withdraw.dialog;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.withdraw.R;
import com.garrilix.common.app.AppKT;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The withdraw tip popup, shown through XPopup in an activity: on screen over it, gone on confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppKT.class)
public class WithdrawTipDialogTest {

    @Test
    public void showsOverTheActivityAndConfirmDismissesIt() {
        // Forgets taps recorded by earlier tests, so the confirm click is not judged against them.
        Taps.forgetEarlierTaps();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        // The callback collects every result code the dialog reports.
        WithdrawTipDialog dialog = new WithdrawTipDialog(activity, 0, code -> {
            results.add(code);
            return Unit.INSTANCE;
        });

        new XPopup.Builder(activity).asCustom(dialog).show();
        // XPopup attaches the popup through posted main-looper work, and idle runs it before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShow());
        // The popup is attached to the activity's decor view, not to a separate window.
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());
        TextView title = dialog.findViewById(R.id.title_text);
        assertTrue(title.isShown());
        assertEquals("账户红包余额不足", title.getText().toString());

        dialog.findViewById(R.id.confirm_button).performClick();
        // Dismissal is posted as well, so it needs another idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShow());
        // After dismissal the popup is detached from the decor view.
        assertNull(dialog.getParent());
        // Confirm reports code 0, exactly once.
        assertEquals(List.of(0), results);
    }
}
