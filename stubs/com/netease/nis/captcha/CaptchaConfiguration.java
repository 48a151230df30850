// Stand-in for the NetEase YiDun captcha SDK (com.netease.nis.captcha): the settings of a captcha run.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final ModeType mode;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        mode = b.mode;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId = "";
        private ModeType mode = ModeType.MODE_INTELLIGENT_NO_SENSE;
        private CaptchaListener listener;

        public Builder captchaId(String id) { captchaId = id; return this; }

        public Builder mode(ModeType m) { mode = m; return this; }

        public Builder listener(CaptchaListener l) { listener = l; return this; }

        public Builder size(String size) { return this; }

        public Builder timeout(long millis) { return this; }

        public Builder debug(boolean debug) { return this; }

        public CaptchaConfiguration build(Context context) { return new CaptchaConfiguration(this); }
    }
}
