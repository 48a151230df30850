// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): the listener of a captcha run.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
