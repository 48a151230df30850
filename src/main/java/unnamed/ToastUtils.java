/*
 * Shows and cancels the SDK's toasts. Every show method ends in showToastInternal, which first
 * lets the host's IDPToastController claim the toast. Otherwise it builds one through u78b with
 * the anchor, gravity, offsets and text, and uses an extra-large text size when the article font
 * style is FONT_XL. Errors while building or cancelling are swallowed, so a failure simply shows
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.toast.u78b;
import com.bytedance.sdk.dp.host.toast.u914;

/**
 * toast 工具类
 */
public class ToastUtils {

    /**
     * 取消 Toast 显示
     *
     * @param context 可以通过 Activity 的 Context 来取消当前 Activity 的 Toast 显示
     */
    public static void cancelToast(Context context) {
        try {
            // Only Activity contexts are handled; any other context does nothing.
            if (context instanceof Activity) {
                u78b.ᕶ((Activity) context);
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Toast
     */
    public static void showToast(Context context, String text) {
        showToastWithType(context, text, DPToastType.NONE);
    }

    /**
     * Toast
     *
     * @param type    区分toast类型
     */
    public static void showToastWithType(Context context, String text, DPToastType type) {
        showToastInternal(context, null, Gravity.CENTER, 0, 0, text, false, type);
    }

    /**
     * Toast with custom position
     */
    @Deprecated
    public static void showToastOnView(Context context, View anchor, String text) {
        showToastInternal(context, anchor, Gravity.CENTER, 0, 0, text, false, DPToastType.NONE);
    }

    public static void showToastInternal(Context context, View anchor, int gravity, int offsetX, int offsetY, String text, boolean ignoreController, DPToastType type) {
        // The public wrappers pass false. A controller that returns true from onToast consumes the
        // toast, and nothing is drawn here.
        if (!ignoreController) {
            IDPToastController toastController = DevInfo.sToastController;
            if (toastController != null && toastController.onToast(context, text, type)) {
                // intercept
                return;
            }
        }
        try {
            u914 builder = u78b.ދ(context)
                    .b(anchor)
                    .b(3500)
                    .ދ(gravity, offsetX, offsetY);
            // FONT_XL passes the larger ttdp_toast_text_size_xl dimension explicitly, while other
            // styles use the builder call without a size.
            if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
                builder.ᕶ(R.id.ttdp_toast_tip, text, context.getResources().getDimension(R.dimen.ttdp_toast_text_size_xl));
            } else {
                builder.a(R.id.ttdp_toast_tip, text);
            }
            builder.c();
        } catch (Throwable throwable) {
            // ignore
        }
    }
}
