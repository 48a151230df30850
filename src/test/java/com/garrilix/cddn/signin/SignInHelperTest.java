package com.garrilix.cddn.signin;

import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.walk.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendGold;
import backend.BackendServer;
import backend.ServerState;
import unnamed.AppConfigHolder;

/** The newcomer sign-in: signing in on day N pays that day's cash, which is withdrawn; then day N+1 is next. */
@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void signingInOnDayTwoPaysItsCashAndMovesToDayThree() throws Exception {
        ServerState.set(backend, "signDays", 1);
        ServerState.set(backend, "lastSignDay", LocalDate.now().minusDays(1).toString());
        ServerState.set(backend, "alipayBound", true);
        SignInDataHomeBean data = new Gson().fromJson(post("Sign/homeInfo").get("data"), SignInDataHomeBean.class);
        SignInDataHomeBean.DailyGold today = data.daily_gold.get(1);
        assertTrue(today.is_today);
        today.jlsp_num = 0; // no video before this sign-in

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        SignInHelper helper = SignInHelper.Companion.getInstance();
        helper.initPermission(activity, null);
        controller.start().resume();
        List<Integer> results = new ArrayList<>();
        helper.showSignupDialog(activity, null, data, code -> {
            results.add(code);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> buttons = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(buttons, activity.getString(R.string.sign_newer_title),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        View success = await(() -> popup(activity, NewTwoWithdrawSuccessDialog.class));

        assertEquals("+0.5", ((TextView) success.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(List.of(2), results);
        assertEquals(2, ServerState.get(backend, "signDays"));
        assertEquals(0, BackendGold.of(backend)); // 5000 paid in, then withdrawn
        ServerState.set(backend, "lastSignDay", LocalDate.now().minusDays(1).toString()); // the next day
        JsonObject day3 = post("Sign/homeInfo").getAsJsonObject("data").getAsJsonArray("daily_gold").get(2).getAsJsonObject();
        assertTrue(day3.get("is_today").getAsBoolean());
        assertEquals(0, day3.get("is_signed").getAsInt());
    }

    @Test
    public void theNextDaysSignInOpenedAsANewPageIsCreatedDoesNotReplayTheLastPayout() throws Exception {
        signingInOnDayTwoPaysItsCashAndMovesToDayThree(); // the shared view model still holds day two's payout
        SignInDataHomeBean data = new Gson().fromJson(post("Sign/homeInfo").get("data"), SignInDataHomeBean.class);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        List<Integer> results = new ArrayList<>();
        SignInHelper.Companion.getInstance().showSignupDialog(controller.get(), null, data, code -> {
            results.add(code);
            return kotlin.Unit.INSTANCE;
        });
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(), results);
        assertNull(popup(controller.get(), NewTwoWithdrawSuccessDialog.class));
    }

    private JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
