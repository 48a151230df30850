package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout adapters of the binding classes. Sizes are given either in design units of a 360-wide
 * design, scaled to the screen width, or in dp; margins in dp.
 */
public final class ViewLayoutHelper {

    /**
     * Design units are per 360 of screen width, so 90 units are a quarter of it.
     */
    private static final int DESIGN_WIDTH = 360;

    private ViewLayoutHelper() {
    }

    /**
     * Sets the view's size. designWidth/designHeight (when above 0) are design units scaled by the
     * screen width; widthDp/heightDp (when above 0) are dp and take precedence.
     */
    public static void setViewSize(View view, int designWidth, int designHeight, int widthDp, int heightDp) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        float screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        float density = view.getResources().getDisplayMetrics().density;
        if (designWidth > 0) {
            // For example, 180 units on a 1080 px wide screen give 540 px.
            params.width = Math.round(screenWidth * designWidth / DESIGN_WIDTH);
        }
        if (designHeight > 0) {
            params.height = Math.round(screenWidth * designHeight / DESIGN_WIDTH);
        }
        // Applied after the design size, so dp wins when both are given. A value of 0 or less
        // leaves the size as it was.
        if (widthDp > 0) {
            // For example, 48 dp at density 3 gives 144 px.
            params.width = Math.round(widthDp * density);
        }
        if (heightDp > 0) {
            params.height = Math.round(heightDp * density);
        }
        // Set back, so the new size takes effect at the next layout.
        view.setLayoutParams(params);
    }

    /** Sets the view's left, top, right and bottom margins in dp. */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // A view with no params, or with params that are not margin params, is left as it is.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float density = view.getResources().getDisplayMetrics().density;
        params.setMargins(Math.round(left * density), Math.round(top * density),
                Math.round(right * density), Math.round(bottom * density));
        view.setLayoutParams(params);
    }
}
