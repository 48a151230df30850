// Stand-in for GuideView's com.binioter.guideview.Guide (com.binioter:guideview, not served): lays a
// mask over the activity with the target cut out, places the components around the target, and
// goes away on a tap as its builder set.
package com.binioter.guideview;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Guide {

    private final GuideBuilder config;
    private boolean checkLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** True (the default): the target is located in its window; false: on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null || activity == null || config.targetView == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity, config, checkLocInWindow, this);
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    public void dismiss() {
        final MaskView shown = mask;
        if (shown == null) return;
        mask = null;
        if (config.exitAnimationId != 0) {
            Animation exit = AnimationUtils.loadAnimation(shown.getContext(), config.exitAnimationId);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    remove(shown);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            shown.startAnimation(exit);
        } else {
            remove(shown);
        }
    }

    private void remove(MaskView shown) {
        if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        if (config.listener != null) config.listener.onDismiss();
    }
}
