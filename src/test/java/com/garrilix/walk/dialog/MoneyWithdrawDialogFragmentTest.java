package com.garrilix.walk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.walk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The red-packet withdraw popup hands the withdrawal on only from 0.01 yuan up. */
@RunWith(RobolectricTestRunner.class)
public class MoneyWithdrawDialogFragmentTest {

    private DialogHost host;
    /**
     * Both popups in the test share this list, so a tap on the small popup would show up in the
     * final assertion.
     */
    private final List<String> choices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new DialogHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MoneyWithdrawDialogFragment show(double money) {
        HomeWithdrawMoneyInfo info = new HomeWithdrawMoneyInfo();
        info.money = money;
        info.hongbao = String.valueOf(money);
        info.tips = "今日可提现1次";
        MoneyWithdrawDialogFragment dialog = MoneyWithdrawDialogFragment.newInstance();
        dialog.setListener(new MoneyWithdrawDialogFragment.Listener() {
            @Override
            public void onRecordClick() {
                choices.add("record");
            }

            @Override
            public void onWithdrawClick() {
                choices.add("withdraw");
            }
        });
        dialog.showDialog(host.activity.getSupportFragmentManager(), info);
        DialogHost.idle();
        return dialog;
    }

    @Test
    public void withdrawsFromOneCentUp() {
        // 0.005 yuan is under one cent. The withdraw tap hands nothing on and the popup stays
        // open.
        MoneyWithdrawDialogFragment small = show(0.005);
        host.tap(small, R.id.withdraw_button);
        assertTrue(choices.isEmpty());
        assertTrue(small.isShowing());
        // The small popup is closed before the next one is shown. Its close adds nothing, as the
        // final assertion checks.
        host.tap(small, R.id.closeIv1);

        MoneyWithdrawDialogFragment dialog = show(0.5);
        // The amount is shown with "≈" before it and "元" after: 0.5 gives "≈0.5元".
        assertEquals("≈0.5元", ((TextView) dialog.requireView().findViewById(R.id.withdraw_money_amount)).getText().toString());
        host.tap(dialog, R.id.withdraw_button);
        // Only "withdraw": neither the small popup's tap nor its close added an entry.
        assertEquals(List.of("withdraw"), choices);
        assertFalse(dialog.isShowing());
    }
}
