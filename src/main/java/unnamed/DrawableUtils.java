/*
 * Builds rounded-rectangle drawables and pressed/normal state selectors from colors.
 * createTintedSelector and createCornerSelector make two rounded rectangles and pass them to
 * createSelector, which registers them together with a grey fallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /** The drawable of a resource id, in the context's theme. */
    public static Drawable getDrawable(Context context, int resId) {
        return androidx.core.content.ContextCompat.getDrawable(context, resId);
    }

    public static StateListDrawable createTintedSelector(int radius, int color) {
        // The pressed color is a darkened version of the given color, and the given color stays
        // the normal one.
        return createCornerSelector(radius, ColorUtils.darken(color), color);
    }

    /**
     * StateListDrawable uses the first state set that matches, so order matters: enabled and
     * pressed first, then enabled, then the empty set as a catch-all for disabled views. The
     * fallback is always a grey rounded rectangle of radius 10, whatever drawables are passed in.
     */
    public static StateListDrawable createSelector(Drawable pressed, Drawable normal) {
        /**
         * 1、配置 StateListDrawable
         */
        StateListDrawable drawable = new StateListDrawable();

        /**
         * 2、为 StateListDrawable 设置状态，addState() 中第一个参数为要设置的状态数组，第二个参数为绘制的 Drawable 资源
         */
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);

        /**
         * 3、添加 enabled 状态的 Drawable
         */
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);

        /**
         * 4、添加默认 Drawable
         */
        GradientDrawable gradientDrawable = createRoundRect(10, 0xFF888888);

        //为drawable的默认状态赋值
        drawable.addState(new int[]{}, gradientDrawable);

        return drawable;
    }

    /**
     * cornerRadius is in pixels, and the drawable is filled with the single given color.
     */
    public static GradientDrawable createRoundRect(int cornerRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        //drawable 设置圆角值
        drawable.setCornerRadius(cornerRadius);
        //drawable 设置 color 值
        drawable.setColor(color);
        //drawable 设置渐变类型
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);

        return drawable;
    }

    public static StateListDrawable createCornerSelector(int cornerRadius, int pressedColor, int normalColor) {
        // 正常状态的Drawable
        GradientDrawable normal = createRoundRect(cornerRadius, normalColor);

        // 按下状态的 Drawable
        GradientDrawable pressed = createRoundRect(cornerRadius, pressedColor);

        return createSelector(pressed, normal);
    }
}
