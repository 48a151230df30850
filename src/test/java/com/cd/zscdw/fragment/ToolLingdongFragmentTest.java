package com.cd.zscdw.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;


import com.cd.zscdw.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Dynamic island: a slider's value reaches the text bound to LingdongModel. */
@RunWith(RobolectricTestRunner.class)
public class ToolLingdongFragmentTest {

    @Test
    public void widthSliderShowsItsValue() {
        Activity activity = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolLingdongFragment(), null)).setup().get();
        // The width text starts at 80px.
        assertTrue(texts(activity.findViewById(R.id.clLingdong).getRootView()).contains("80px"));

        ((SeekBar) activity.findViewById(R.id.sbXWidth)).setProgress(120);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(texts(activity.findViewById(R.id.clLingdong).getRootView()).contains("120px"));
    }

    /**
     * Texts of every TextView under the view, the view itself included, in depth-first order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
