package com.garrilix.common.webview;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opened as the pages open it: titled, loaded in a JLWebView, closed by its button. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheTitledPageAndCloses() {
        Taps.forgetEarlierTaps();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(opener, "http://127.0.0.1/about/6", "第三方SDK列表", true);
        Activity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();

        // The column holds the header first and the JLWebView second. In the header, child 1 is
        // the title and child 2 is the close button.
        ViewGroup column = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup header = (ViewGroup) column.getChildAt(0);
        JLWebView web = (JLWebView) column.getChildAt(1);
        assertEquals("第三方SDK列表", ((TextView) header.getChildAt(1)).getText().toString());
        // No page is fetched; the shadow only records the URL that was loaded.
        assertEquals("http://127.0.0.1/about/6", shadowOf(web).getLastLoadedUrl());

        ((View) header.getChildAt(2)).performClick();
        // The close button finishes the page.
        assertTrue(page.isFinishing());
    }
}
