package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.nextStarted;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cd.zscdw.R;
import com.cd.zscdw.databinding.FragmentLogOutBinding;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/** Account cancellation from its row on the about page (its page is the one the "me" page stored), up to the user cleared and the app closed. */
@RunWith(RobolectricTestRunner.class)
public class LogOutFragmentTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // A stored user id and token make the pages open as signed in, which gives the
        // cancellation a user to clear.
        KeyValueStore.INSTANCE.putString("user_id", "1001");
        KeyValueStore.INSTANCE.putString("user_token", "t-1001");
    }

    @After
    public void stop() {
        // Closes every page the test opened, so none carry over into the next test.
        AccountPages.closeAll();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void cancellingTheAccountClearsTheUserAndClosesTheApp() {
        Activity user = AccountPages.userPage();
        AccountPages.tapRow(user, "关于我们");
        Activity about = AccountPages.host(nextStarted());
        ((ToolAboutUsFragment) ((FragmentActivity) about).getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getMDatabind().llItemThree.performClick();
        Activity host = AccountPages.host(nextStarted());
        FragmentLogOutBinding binding = ((LogOutFragment) ((FragmentActivity) host)
                .getSupportFragmentManager().findFragmentById(android.R.id.content)).getMDatabind();

        // The cancellation page loads about/9 and keeps its content hidden until the page has
        // finished loading.
        String url = backend.getBaseUrl() + "about/9";
        assertEquals(url, shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, binding.contentLayout.getVisibility());
        // Robolectric loads no real page, so the finish callback is called by hand.
        shadowOf(binding.webView).getWebViewClient().onPageFinished(binding.webView, url);
        AccountPages.idle();
        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        // The cancel button stays disabled until the content layout's first child is tapped.
        assertFalse(binding.logOutText.isEnabled());

        ((View) binding.contentLayout.getChildAt(0)).performClick();
        AccountPages.idle();
        assertTrue(binding.logOutText.isEnabled());
        binding.logOutText.performClick();

        View tips = popup(host);
        assertEquals("注销账号", ((TextView) tips.findViewById(R.id.tv_title)).getText().toString());
        tips.findViewById(R.id.tv_confirm).performClick();

        // Polls until a popup other than the confirmation is showing.
        View success = await(() -> {
            View shown = popup(host);
            return shown != null && shown != tips ? shown : null;
        });
        assertEquals("注销成功", ((TextView) success.findViewById(R.id.tv_title)).getText().toString());
        success.findViewById(R.id.tv_confirm).performClick();

        // Cancellation leaves the user id and token as empty strings.
        assertEquals("", UserManager.getInstance().getUserId());
        assertEquals("", UserManager.getInstance().getToken());
        // The cancellation page, the about page and the "me" page all finish.
        assertTrue(host.isFinishing());
        assertTrue(about.isFinishing());
        assertTrue(user.isFinishing());
    }
}
