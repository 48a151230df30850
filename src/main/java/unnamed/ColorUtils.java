package unnamed;

import android.graphics.Color;

/** Colour helpers for drawn selectors. */
public class ColorUtils {

    /** The same colour with each RGB channel at 80%, alpha kept: the pressed shade of a button. */
    public static int darken(int color) {
        // Integer division rounds down: 255 becomes 204, and 1 becomes 0.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
                Color.blue(color) * 4 / 5);
    }
}
