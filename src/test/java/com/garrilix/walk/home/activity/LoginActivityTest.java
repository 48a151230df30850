package com.garrilix.walk.home.activity;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cd.zscdw.wxapi.WeChatAnswers;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.AdConstants;
import com.garrilix.common.utils.RouterUtil;
import com.garrilix.walk.R;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AppConfigHolder;
import unnamed.UserManager;

/** The login page, opened by its router path: Alipay and WeChat logins end on the walk home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;
    private ActivityController<LoginActivity> shown;

    @Before
    public void startBackend() throws Exception {
        // Each test starts with no earlier taps on record, so clicks from a previous test cannot
        // affect this one.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        // Points the HTTP client at this test's local backend; it has to be set before the page
        // opens and is cleared in stopBackend.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        // Tests start as a guest, so a user id of "10001" can only come from a login in this test.
        UserManager.getInstance().clearUser();
    }

    @After
    public void stopBackend() {
        // shown stays null when a test fails before openLoginPage builds the page.
        if (shown != null) shown.pause().stop().destroy(); // the page leaves the event bus with it
        UserManager.getInstance().clearUser(); // the next test classes start as a guest, as the app does
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void alipayLoginEndsOnHomeAsTheBackendsUser() throws Exception {
        AppConfigHolder.appConfig.userData = new AppConfigBean.UserDataBean();
        AppConfigHolder.appConfig.userData.new_money_text = "0.3";
        Activity login = openLoginPage();
        assertEquals("0.3元", ((TextView) login.findViewById(R.id.tvNewMoney)).getText().toString());
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.dctvAlipayLogin).performClick();
        // awaitStarted returns null after its deadline, and getComponent then fails the test.
        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals("10001", UserManager.getInstance().getUserId());
    }

    @Test
    public void wechatLoginEndsOnHomeAsTheBackendsUser() throws Exception {
        Activity login = openLoginPage();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        // The state must carry the WeChat bind position for the page to accept WeChat's answer.
        WeChatAnswers.authorise(login, "wxcode", "wechat_sdk_bind_" + AdConstants.WECHAT_BIND_POSITION);
        assertEquals(HomeActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals("10001", UserManager.getInstance().getUserId());
    }

    @Test
    public void anUntickedAgreementKeepsTheUserOnThePage() throws Exception {
        Activity login = openLoginPage();
        login.findViewById(R.id.dctvAlipayLogin).performClick();
        // Gives any background login time to land before checking that none happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An empty id means nobody signed in after clearUser.
        assertEquals("", UserManager.getInstance().getUserId());
    }

    private Activity openLoginPage() {
        RouterUtil.navigate("/b_walk_feed/LoginActivity");
        // The router starts the page from the application, so its intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume with the router's intent and extras.
        shown = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return shown.get();
    }

    private Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper so callbacks posted from the HTTP
        // threads can run.
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }
}
