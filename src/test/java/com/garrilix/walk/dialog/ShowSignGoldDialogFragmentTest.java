package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.walk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore;

/** The sign-in gold popup adds its gold to the user's total, asks for the reminder, and refreshes the sign page. */
@RunWith(RobolectricTestRunner.class)
public class ShowSignGoldDialogFragmentTest {

    private DialogHost host;
    private final List<RefreshHomeEvent> refreshes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new DialogHost();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Subscribe
    public void onRefresh(RefreshHomeEvent event) {
        refreshes.add(event);
    }

    @Test
    public void addsTheSignGoldToTheUsersGold() {
        // The user's gold is kept as a string. The popup adds its 20 to give 120, both on screen
        // and in the store.
        KeyValueStore.putString("KEY_USER_GOLD", "100");
        // -1 means no reminder event is saved, which makes the popup offer the reminder button
        // checked below.
        KeyValueStore.putLong("KEY_SIGN_CALENDAR_EVENT_ID", -1L);
        ShowSignGoldDialogFragment dialog = ShowSignGoldDialogFragment.newInstance();
        dialog.setData("20", RefreshHomeEvent.POSITION_HOME_SIGN, false, "签到结果界面");
        host.show(dialog);

        View view = dialog.requireView();
        assertEquals("120", ((TextView) view.findViewById(R.id.userGoldTv)).getText().toString());
        assertEquals("120", KeyValueStore.getString("KEY_USER_GOLD", ""));
        // No calendar reminder yet: the popup offers one instead of "开心收下".
        assertEquals(View.VISIBLE, view.findViewById(R.id.doubleBtnIv2).getVisibility());

        host.tap(dialog, R.id.closeIv);
        assertFalse(dialog.isShowing());
        // Closing posts a RefreshHomeEvent with the sign position, so the sign page reloads.
        assertEquals(RefreshHomeEvent.POSITION_HOME_SIGN, refreshes.get(0).getPosition());
    }
}
