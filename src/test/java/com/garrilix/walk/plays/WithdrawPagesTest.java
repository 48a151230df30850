package com.garrilix.walk.plays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.AtmWithDrawActivity;
import com.garrilix.walk.home.activity.NewWithDrawDataActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;
import unnamed.AppConfigHolder;

/** The withdraw page pays the chosen amount to the bound WeChat account, and the records page lists it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPagesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        Taps.forgetEarlierTaps();
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aWithdrawalIsPaidAndListed() throws Exception {
        // ecpm 40000 earns 4000 gold; at 10000 gold a yuan that is 0.4.
        post("Gold/ecpm?ecpm=40000");            // 4000 gold: 0.4 yuan
        // A bound WeChat account, which the withdrawal is paid to.
        post("Users/bindWechat?code=wx1");
        Activity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.pages_balance_tv);
        await(() -> balance.getText().toString().contains("0.4") ? true : null);

        page.findViewById(R.id.pages_withdraw_btn).performClick();   // the first amount, 0.3 yuan
        // 0.4 less the 0.3 withdrawn leaves 0.1.
        await(() -> balance.getText().toString().contains("0.1") ? true : null);

        page.findViewById(R.id.pages_records_tv).performClick();
        // The records page is built from the intent the click started.
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewWithDrawDataActivity.class.getName(), records.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(NewWithDrawDataActivity.class, records).setup().get();
        ViewGroup rows = list.findViewById(R.id.pages_records_layout);
        await(() -> rows.getChildCount() > 0 ? true : null);
        String row = ((TextView) rows.getChildAt(0)).getText().toString();
        // The newest row starts with the amount and the WeChat channel.
        assertTrue(row, row.startsWith("0.3元  微信"));
    }

    private void post(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + pathAndQuery).openConnection();
        connection.setRequestMethod("POST");
        // Reading opens the request; getInputStream throws on an HTTP error status, so a failed
        // setup call fails the test.
        connection.getInputStream().close();
    }
}
