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
        Activity activity = open();
        assertTrue(texts(activity.findViewById(R.id.clLingdong).getRootView()).contains("80px"));

        ((SeekBar) activity.findViewById(R.id.sbXWidth)).setProgress(120);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(texts(activity.findViewById(R.id.clLingdong).getRootView()).contains("120px"));
    }

    @Test
    public void heightSliderDoesNotOverwriteTheXPosition() {
        Activity activity = open();

        ((SeekBar) activity.findViewById(R.id.sbXLocation)).setProgress(200);
        ((SeekBar) activity.findViewById(R.id.sbYHeight)).setProgress(60);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = texts(activity.findViewById(R.id.clLingdong).getRootView());
        assertTrue(texts.toString(), texts.contains("200px") && texts.contains("60px"));
    }

    private static Activity open() {
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolLingdongFragment(), null)).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
