package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.AccountPages.allowTap;
import static com.cd.zscdw.fragment.AccountPages.nextStarted;
import static com.cd.zscdw.fragment.AccountPages.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cd.zscdw.R;
import com.cd.zscdw.databinding.FragmentToolSettingNewBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: the cache's size and clearing it, the cancellation row and the agreement row. */
@RunWith(RobolectricTestRunner.class)
public class ToolSettingFragmentTest {

    @Before
    public void bindings() throws Exception {
        // Clears the tap history an earlier test may have left.
        Taps.forgetEarlierTaps();
    }

    @After
    public void closePages() {
        AccountPages.closeAll();
    }

    @Test
    public void clearsTheCacheAndOpensItsRows() throws Exception {
        // A first page only to reach the cache directory.
        Activity host = AccountPages.host(new ToolSettingFragment());
        File cached = new File(host.getCacheDir(), "pictures/one.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1 MiB, so the size shown cannot round to 0.00.
            out.write(new byte[1024 * 1024]);
        }
        // A second page opened after the write, so it shows the size with the file in place.
        host = AccountPages.host(new ToolSettingFragment());
        FragmentToolSettingNewBinding binding = ((ToolSettingFragment) ((FragmentActivity) host)
                .getSupportFragmentManager().findFragmentById(android.R.id.content)).getMDatabind();
        assertFalse(binding.tvRight1.getText().toString().startsWith("0.00"));

        // Clearing deletes the file, sets the size to 0.00MB and shows the "清除成功" toast.
        binding.rowLayout1.performClick();
        assertFalse(cached.exists());
        assertEquals("0.00MB", binding.tvRight1.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // Row two opens the cancellation page.
        binding.rowLayout2.performClick();
        Activity cancellation = AccountPages.host(nextStarted());
        assertTrue(((FragmentActivity) cancellation).getSupportFragmentManager()
                .findFragmentById(android.R.id.content) instanceof LogOutFragment);

        allowTap();
        // The agreement row opens a popup whose confirm opens the system app details settings.
        binding.rowLayout3.performClick();
        View agreement = popup(host);
        assertNotNull(agreement);
        agreement.findViewById(R.id.tvConfirm).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
