package com.cd.zscdw.viewmodel;

import static org.junit.Assert.assertEquals;
import static com.cd.zscdw.fragment.AccountPages.await;

import com.garrilix.common.bean.walk.TabConfigList;
import com.garrilix.common.network.RequestClient;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** The request layer against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ToolMainViewModelTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theServersTabConfigReachesTheLiveData() {
        ToolMainViewModel viewModel = new ToolMainViewModel();
        viewModel.requestTabConfigList();

        // await returns the supplier's first non-null value; null means "not yet".
        TabConfigList config = await(() -> viewModel.getTabConfigList().getValue());
        assertEquals(6, config.list.size());
        assertEquals("home", config.list.get(0).type);
        // Index 4 is the fifth of the six tabs.
        assertEquals("我的", config.list.get(4).title);
    }

    @Test
    public void aRefusedRequestReachesTheFailureCallback() {
        // Overrides the base URL for this test only. Nothing lives under "missing/", so the
        // backend answers 404. stopBackend clears the property.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl() + "missing/");
        AtomicReference<String> failure = new AtomicReference<>();
        new RequestClient().requestTabConfig("", new RequestClient.RequestCallback<TabConfigList>() {
            @Override
            public void onSuccess(TabConfigList result, int status, String msg) {
                // Success is recorded too, so a wrong outcome fails the equality check instead of
                // timing out.
                failure.set("success");
            }

            @Override
            public void onFailed(boolean serverError, int code, String msg) {
                // Joins the server-error flag and the HTTP code, for example "true 404".
                failure.set(serverError + " " + code);
            }
        });

        assertEquals("true 404", await(failure::get));
    }
}
