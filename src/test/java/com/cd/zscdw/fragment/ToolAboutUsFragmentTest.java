package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.AccountPages.allowTap;
import static com.cd.zscdw.fragment.AccountPages.nextStarted;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cd.zscdw.R;
import com.cd.zscdw.databinding.ToolAboutUsFragmentBinding;
import com.garrilix.common.webview.WebViewActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** About us, opened from its row on the "me" page: the app's facts and the rows to its pages. */
@RunWith(RobolectricTestRunner.class)
public class ToolAboutUsFragmentTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        // Rows build their URLs from this base, so the asserted URLs are the backend's own.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stop() {
        AccountPages.closeAll();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aboutUsShowsTheAppAndOpensItsPages() {
        Activity user = AccountPages.userPage();
        AccountPages.tapRow(user, "关于我们");
        Activity about = AccountPages.host(nextStarted());
        ToolAboutUsFragment page = (ToolAboutUsFragment) ((FragmentActivity) about)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        ToolAboutUsFragmentBinding binding = page.getMDatabind();

        assertEquals("充电助手", binding.tvSecond.getText().toString());
        assertTrue(binding.tvVersion.getText().toString().startsWith("v"));
        // The record-number line is hidden.
        assertEquals(View.GONE, binding.tvBeian.getVisibility());

        // Rows one and four open the web page activity; its URL and title go in the "Url" and
        // "Title" extras.
        binding.llItemOne.performClick();
        Intent sdkList = nextStarted();
        assertEquals(WebViewActivity.class.getName(), sdkList.getComponent().getClassName());
        assertEquals(backend.getBaseUrl() + "about/6", sdkList.getStringExtra("Url"));
        assertEquals("第三方SDK列表", sdkList.getStringExtra("Title"));

        binding.llItemFour.performClick();
        Intent permissions = nextStarted();
        assertEquals(backend.getBaseUrl() + "about/8", permissions.getStringExtra("Url"));
        assertEquals("应用权限说明", permissions.getStringExtra("Title"));

        allowTap();
        // The privacy row opens a notice naming the app. Confirming it opens this package's system
        // details settings.
        binding.llItemTwo.performClick();
        View privacy = popup(about);
        TextView notice = privacy.findViewById(R.id.tv_sub_title);
        assertTrue(notice.getText().toString().contains("充电助手"));
        privacy.findViewById(R.id.tvConfirm).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + about.getPackageName(), settings.getDataString());

        // The third row opens the cancellation page, with LogOutFragment as its content.
        binding.llItemThree.performClick();
        Activity cancellation = AccountPages.host(nextStarted());
        assertTrue(((FragmentActivity) cancellation).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof LogOutFragment);
    }
}
