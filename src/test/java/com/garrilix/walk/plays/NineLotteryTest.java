package com.garrilix.walk.plays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.LotteryData;
import com.garrilix.common.bean.NineLotteryResultBean;
import com.garrilix.common.utils.Taps;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.fragment.NineLotteryFragment;
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import backend.BackendServer;
import backend.ServerState;
import unnamed.AppConfigHolder;
import unnamed.KeyValueStore;
import unnamed.UserManager;

/**
 * The nine-cell lottery, as the in-app splash opens it (type 2): a draw lands on the cell the backend chose and pays it;
 * with no free draw left, a watched video adds one, and a skipped one or one that fails to load adds none.
 */
@RunWith(RobolectricTestRunner.class)
public class NineLotteryTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        AppConfigHolder.appConfig = new AppConfigBean();
        // Auto lottery off, so a draw starts only on a tap.
        KeyValueStore.putBoolean("KEY_AUTO_LOTTERY", false);
        UserManager.getInstance().clearUser(); // a guest, as the app opens (a logged-in user gets no video)
        Taps.forgetEarlierTaps();
    }

    @After
    public void tearDown() {
        // These switches are static; they are reset so a later test gets a video that loads and is
        // watched.
        GMRewardAd.userSkips = false;
        GMRewardAd.noFill = false;
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aDrawLandsOnTheBackendsCellAndPaysIt() {
        Activity page = openLottery();
        NineLotteryViewModel model = model(page);
        TextView left = page.findViewById(R.id.residue_times);
        // The first visit has 5 free draws.
        await(() -> "5".contentEquals(left.getText()) ? true : null);
        int goldBefore = gold();

        page.findViewById(R.id.start_iv).performClick();
        NineLotteryResultBean result = await(() -> model.getLotteryResultLiveData().getValue());
        // The count drops to 4 only after the spin stops.
        await(() -> !model.isRunning() && "4".contentEquals(left.getText()) ? true : null);

        List<LotteryData> cells = model.getNineLotteryLiveData().getValue().getList();
        // The result index counts from 1; e.g. index 1 picks the cell at getPostrionOrder()[0].
        int chosen = model.getPostrionOrder()[result.getIndex() - 1];
        for (int cell = 0; cell < cells.size(); cell++) {
            // Exactly the chosen cell is selected; every other cell is not.
            assertEquals("cell " + cell, cell == chosen, cells.get(cell).getSelect());
        }
        // Type 1 pays gold; otherwise cash counts as 10000 gold per unit, e.g. 0.05 → 500.
        int paid = result.getType() == 1 ? result.getGold() : Math.round(result.getCash() * 10000);
        assertEquals(goldBefore + paid, gold());
        // The backend's count agrees with the 4 on the page.
        assertEquals(4, ((Number) post("Lottery/info").get("cxjdj_num")).intValue());
    }

    @Test
    public void turningAutoLotteryOnBeforeTheDataLoadsDoesNotThrow() {
        try {
            // Created, started and resumed but not made visible, which would idle the looper and load the data.
            Activity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, lotteryIntent())
                    .create().start().postCreate(null).resume().get();
            // Null here proves the click comes before the data loads.
            assertNull("the lottery data has not loaded yet", model(page).getNineLotteryLiveData().getValue());

            page.findViewById(R.id.select_ll).performClick(); // off (setUp) -> on, before any idle
            // The click took effect even without data.
            assertTrue(KeyValueStore.getBoolean("KEY_AUTO_LOTTERY", false));
            TextView left = page.findViewById(R.id.residue_times);
            await(() -> "5".contentEquals(left.getText()) ? true : null); // the page still loads its data
        } finally {
            // Set back to off even when the test fails, so later tests start with it off.
            KeyValueStore.putBoolean("KEY_AUTO_LOTTERY", false);
        }
    }

    @Test
    public void withNoFreeDrawLeftAWatchedVideoAddsOne() throws Exception {
        // Dated today with no free draw, so the page opens with 0.
        ServerState.set(backend, "lotteryDay", LocalDate.now().toString());
        ServerState.set(backend, "lotteryFree", 0);
        Activity page = openLottery();
        TextView left = page.findViewById(R.id.residue_times);
        await(() -> "0".contentEquals(left.getText()) ? true : null);

        page.findViewById(R.id.start_iv).performClick(); // the video, then Lottery/addTimes
        await(() -> "1".contentEquals(left.getText()) ? true : null);
        assertEquals(1, ServerState.get(backend, "lotteryFree"));
    }

    @Test
    public void aSkippedVideoAndAFailedLoadEachEndTheAdWithoutADraw() throws Exception {
        ServerState.set(backend, "lotteryDay", LocalDate.now().toString());
        ServerState.set(backend, "lotteryFree", 0);
        Activity page = openLottery();
        List<Object> adResults = new ArrayList<>();
        // Records every ad result; none may be true.
        model(page).getAdResultLiveData().observeForever(adResults::add);
        TextView left = page.findViewById(R.id.residue_times);
        await(() -> "0".contentEquals(left.getText()) ? true : null);

        GMRewardAd.userSkips = true;
        page.findViewById(R.id.start_iv).performClick();
        // The skipped video gives exactly one result.
        await(() -> adResults.size() == 1 ? true : null);

        GMRewardAd.noFill = true;
        // Lets the second click count right after the first.
        Taps.forgetEarlierTaps();
        page.findViewById(R.id.start_iv).performClick(); // the skipped video is gone: a new load, which fails
        await(() -> adResults.size() > 1 ? true : null);
        // Neither the skipped video nor the failed load reported success.
        assertFalse(adResults.contains(true));
        // No draw was added on the backend.
        assertEquals(0, ServerState.get(backend, "lotteryFree"));
    }

    private static NineLotteryViewModel model(Activity page) {
        // The lottery fragment is the one placed in android.R.id.content.
        return ((NineLotteryFragment) ((BaseReplaceFragmentActivity) page)
                .getSupportFragmentManager().findFragmentById(android.R.id.content)).getMViewModel();
    }

    /** The lottery page, as the in-app splash of type 2 opens it. */
    private static Activity openLottery() {
        return Robolectric.buildActivity(BaseReplaceFragmentActivity.class, lotteryIntent()).setup().get();
    }

    /** The intent the in-app splash of type 2 starts the lottery page with. */
    private static Intent lotteryIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerSplashActivity.class);
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
        // The splash runs as the app runs it, so the page is started from the intent the splash
        // builds.
        Robolectric.buildActivity(InnerSplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The splash may start other activities first; they are skipped until the fragment host.
        while (next != null && !BaseReplaceFragmentActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the lottery page opens", next);
        return next;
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

    /**
     * Returns the first non-null value; callers turn a condition into one with "? true : null".
     */
    private static <T> T await(Supplier<T> value) {
        // Real time, since backend replies come on other threads while the main looper only runs
        // when idled here.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            // Idled before each check, so posted results reach the page.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            try {
                // A short sleep between checks lets the backend threads work.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer within 15 s");
    }
}
