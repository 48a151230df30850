package com.garrilix.walk.dialogk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/** The centre popups of the walk home: the withdrawal-arrived notice and the new user's red packet. */
@RunWith(RobolectricTestRunner.class)
public class NewPopupsTest {

    private AppCompatActivity activity;
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        Taps.forgetEarlierTaps();
        // A new config per test, because the holder is static.
        AppConfigHolder.appConfig = new AppConfigBean();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void theWithdrawalNoticeFirstOffersTheSignInReminder() {
        // No reminder is saved, so the first button offers the sign-in reminder.
        KeyValueStore.putLong("KEY_SIGN_CALENDAR_EVENT_ID", -1L);
        WithdrawResult result = new WithdrawResult();
        // The money string is shown with "+" before it, as is: "0.30" gives "+0.30".
        result.money = "0.30";
        result.payType = 2;
        result.showCalendarRemind = true;
        KNewTxSuccessDialog dialog = new KNewTxSuccessDialog(activity, result, code -> {
            results.add(code);
            return Unit.INSTANCE;
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+0.30", ((TextView) dialog.findViewById(R.id.moneyTv)).getText().toString());
        TextView submit = dialog.findViewById(R.id.submitBtnTv);
        assertEquals("提醒我明日签到", submit.getText().toString());

        // The first tap sets the reminder and relabels the button without closing the popup.
        submit.performClick();
        assertEquals("继续赚钱", submit.getText().toString());
        // Only this second tap reports 0 and closes the popup.
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), results);
        assertFalse(dialog.isShow());
    }

    @Test
    public void theNewUsersPacketSendsItselfWhenItsCountdownEnds() {
        // The packet's request needs a signed-in user.
        UserManager.getInstance().setUser("u1", "t1");
        AppConfigBean.UserDataBean user = new AppConfigBean.UserDataBean();
        user.money = "3000金币";
        user.nuserRedSwitch = 1;
        // The packet's countdown is 3 seconds. Idling 4 seconds runs it out.
        user.nuser_red_time = 3;
        AppConfigHolder.appConfig.userData = user;
        KNewUserRedPacketDialog dialog = new KNewUserRedPacketDialog(activity, user, code -> {
            results.add(code);
            return Unit.INSTANCE;
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3000金币", ((TextView) dialog.findViewById(R.id.coin_tv)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // With no tap at all, the listener gets 1 and the popup closes itself.
        assertEquals(List.of(1), results);
        assertFalse(dialog.isShow());
    }
}
