package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.nextStarted;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cd.zscdw.R;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The "me" page's update row: the server's newer version is offered, confirming opens the store. */
@RunWith(RobolectricTestRunner.class)
public class ToolUserFragmentTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // Forgets taps recorded by earlier tests, so they have no bearing on the row tap here.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        // The request layer takes its base URL from this property, so every call goes to the local
        // backend. stop() clears it so later tests don't inherit it.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stop() {
        // Closes the pages AccountPages opened, so none carries into the next test.
        AccountPages.closeAll();
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theUpdateRowOffersTheNewerVersionAndOpensTheStore() {
        Activity page = AccountPages.userPage();
        AccountPages.tapRow(page, "检查更新");

        View dialog = await(() -> popup(page));
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("发现新版本"));
        dialog.findViewById(R.id.tv_confirm).performClick();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + page.getPackageName(), store.getDataString());
    }
}
