package cn.iwgang.countdownview;

import android.content.Context;

final class TimeTextUtils {

    /**
     * Convert dp to pixel
     * @param dp the value of dp
     * @return int of pixel
     */
    public static int dpToPx(Context context, float dp) {
        // Zero and negative values always give 0 rather than a negative size.
        if (dp <= 0) {
            return 0;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before truncating: 3 dp at density 1.5 gives 4.5 + 0.5, so
        // 5 px.
        return  (int) (dp * scale + 0.5f);
    }

    /**
     * Convert sp to pixel
     * @param sp the value of sp
     * @return float of pixel
     */
    public static float spToPx(Context context, float sp) {
        if (sp <= 0) {
            return 0f;
        }

        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static String padTwoDigits(int digit) {
        return digit < 10 ? "0" + digit : String.valueOf(digit);
    }

    public static String formatTwoDigits(int digit) {
        // Values above 99 drop their last digit: 123 gives "12"; 5 gives "05"; 42 stays "42".
        return digit > 99 ? String.valueOf(digit / 10) : digit > 9 ? String.valueOf(digit) : "0" + digit;
    }
}
