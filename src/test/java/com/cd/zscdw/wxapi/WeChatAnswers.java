package com.cd.zscdw.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The WeChat app's part: its answer to an auth request, sent to the app's WeChat entry page. */
public final class WeChatAnswers {

    /**
     * Holds only static helpers.
     */
    private WeChatAnswers() {
    }

    public static void authorise(Context context, String code, String state) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        answer.state = state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        MMessageActV2.send(context, args);
        // send starts an activity, which Robolectric only records. The intent is taken back and
        // the page is started from it by hand.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page is built from this intent, so the extra must be set before setup.
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry page finishes once it has handled the answer. A page left open fails here.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get().isFinishing());
    }
}
