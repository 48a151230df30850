package com.garrilix.walk.redenveloprain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cd.zscdw.fragment.AccountPages.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.redenveloprain.fragment.RedEnvelopRainFallingFragment;
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;
import backend.ServerState;
import unnamed.AppConfigHolder;

/** A red-envelope rain round, from the task's HbyActivity to the payout the backend records. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeRainTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        Taps.forgetEarlierTaps();
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theTappedPacketsDecideThePayoutAndTheRoundUsesAChance() throws Exception {
        int goldBefore = gold();
        Activity rain = startRain();
        // Time for packets to fall into view before tapping.
        idleFor(1500);
        int hits = tapUntilAHit(rain);

        // Time for the round to end and its result to show.
        idleFor(10_000);
        TextView shown = rain.findViewById(R.id.result_num_tv);
        // One per tapped packet.
        assertEquals("+" + hits, shown.getText().toString());
        // Time for the result dialog, whose views are looked up from the decor view.
        idleFor(2000);
        ViewGroup decor = (ViewGroup) rain.getWindow().getDecorView();
        assertEquals(String.valueOf(hits), ((TextView) decor.findViewById(R.id.money_tv)).getText().toString());
        decor.findViewById(R.id.back_tv).performClick();
        // Each packet pays 10 gold, e.g. 3 hits → 30.
        int expected = goldBefore + hits * 10;
        await(() -> gold() == expected ? true : null);
        // Starting the round used one of the 3 chances.
        assertEquals(2, chancesOnServer());
    }

    @Test
    public void aRefusedClaimShowsTheServersMessageAndPaysNothing() throws Exception {
        int goldBefore = gold();
        Activity rain = startRain();
        // Set after the round has started, so only the claim is refused.
        ServerState.set(backend, "redRoundOpen", false); // the round is already claimed: Red/fallPackage refuses it
        idleFor(1500);
        tapUntilAHit(rain);
        // The round plus its result dialog.
        idleFor(12_000);

        ((ViewGroup) rain.getWindow().getDecorView()).findViewById(R.id.back_tv).performClick();
        await(() -> "本轮红包已领取".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // A refused claim pays nothing.
        assertEquals(goldBefore, gold());
    }

    /** From the rain's home (3 chances) to a started round: READY, GO, then the server uses a chance. */
    private Activity startRain() {
        Activity home = Robolectric.buildActivity(HbyActivity.class).setup().get();
        TextView chances = home.findViewById(R.id.left_times_tv);
        // The rain's home starts with 3 chances.
        await(() -> chances.getText().toString().contains("3") ? true : null);
        home.findViewById(R.id.red_start_iv).performClick();
        Intent rainIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity rain = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, rainIntent).setup().get();
        // Three seconds for READY and GO.
        idleFor(3000);
        // Starting a round uses a chance on the server: 3 → 2.
        await(() -> chancesOnServer() == 2 ? true : null);
        return rain;
    }

    /** Taps across the whole rain (again while none has hit yet): the packets under them count, the misses do not. */
    private static int tapUntilAHit(Activity rain) {
        RedPacketFallingView packets = rain.findViewById(R.id.red_falling_view);
        RedEnvelopRainFallingFragment page = (RedEnvelopRainFallingFragment) ((BaseReplaceFragmentActivity) rain)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // At most 10 sweeps; it stops after the first sweep with a hit.
        for (int round = 0; round < 10 && page.getMViewModel().getTotalRedNum() == 0; round++) {
            idleFor(200);
            // A 20-pixel grid from the bottom row up, columns from x = 5.
            for (int y = packets.getHeight() - 1; y >= 0; y -= 20) {
                for (int x = 5; x < packets.getWidth(); x += 20) {
                    tap(packets, x, y);
                }
            }
        }
        int hits = page.getMViewModel().getTotalRedNum();
        assertTrue("some packets were tapped", hits > 0);
        return hits;
    }

    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down event alone is sent; no up follows.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    private static void idleFor(long millis) {
        // Runs in 100 ms steps, not one jump; a length that is not a multiple of 100 rounds up,
        // e.g. 150 → 200.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private int chancesOnServer() {
        // The chances left, as the backend counts them.
        return ((Number) post("Red/homeInfo").get("sheng_yu_num")).intValue();
    }

    private int gold() {
        return ((Number) post("Activity/baiyuan").get("gold")).intValue();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                Map<String, Object> envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                return (Map<String, Object>) envelope.get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
