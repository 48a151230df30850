package com.cd.zscdw.activity;

import com.garrilix.common.utils.Taps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.fragment.ToolBroadcastSetFragment;
import com.cd.zscdw.fragment.ToolMainSoundFragment;
import com.cd.zscdw.fragment.ToolVideoTypeFragment;
import com.cd.zscdw.widget.SwitchButton;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.bean.walk.BatteryChangeEvent;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.mvvm.music.MusicServiceManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.zzxy.httplibrary.QdHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import unnamed.KeyValueStore;

/** The three tool tabs as the main page shows them (with the walk tab second): dashboard, tools list and the "me" page. */
@RunWith(RobolectricTestRunner.class)
public class ToolMainActivityTest {

    private BackendServer backend;
    private Application app;
    private ActivityController<ToolMainActivity> controller;

    @Before
    public void setUp() throws IOException {
        // Clears the tap guard's memory, so a tap from an earlier test cannot make this test's
        // first tap count as a repeat.
        Taps.forgetEarlierTaps();
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        app = RuntimeEnvironment.getApplication();
        // The host binds the music service that the tools list asks for.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void dashboardShowsTheBatteryBroadcastSpeaksItsPromptsAndOpensItsPages() {
        // Both switches are on before the page opens, so the full-battery state below produces a
        // spoken prompt.
        KeyValueStore.putBoolean("switch_first", true);
        KeyValueStore.putBoolean("broadcast_total_switch", true);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4215));
        ToolMainActivity main = open();

        // Level 100 of scale 100 shows as 100%. The temperature extra is in tenths of a degree, so
        // 315 gives 31.5, shown as 31 °C. The voltage is in millivolts, so 4215 shows rounded as
        // 4.22V.
        assertEquals("100%", text(main, R.id.power_number_tv));
        assertEquals("31 °C", text(main, R.id.first_text_view));
        assertEquals("4.22V", text(main, R.id.second_text_view));
        assertNotEquals("——", text(main, R.id.tvChargeStartTime));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reports a successful engine start to the page's listener. The prompt asserted next is
        // spoken only after that.
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals("电量已充满，请拔掉充电器", tts.getLastSpokenText());

        // The charge threshold set on the broadcast page: its text is spoken when the level reaches it.
        KeyValueStore.putBoolean("switch_second", true);
        // The 80% threshold matches the level sent below, so this broadcast crosses it.
        KeyValueStore.putInt("second_num", 80);
        KeyValueStore.putString("second_voice", "");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The battery broadcast's handling is posted, so the looper must run before the spoken
        // text is read.
        idle();
        assertEquals("当前电量已充到80%", tts.getLastSpokenText());

        click(main.findViewById(R.id.anim_set_tv));
        assertEquals(ToolVideoTypeFragment.class.getName(), nextPage());
        click(main.findViewById(R.id.last_text_view));
        assertEquals(ToolMainSoundFragment.class.getName(), nextPage());
    }

    @Test
    public void toolsListHasItsFourRowsStoresTheSoundSwitchOpensTheBroadcastPageAndPlaysTheUnplugSound() {
        KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", false); // off, whatever an earlier test left
        ToolMainActivity main = open();
        selectTab(main, 3); // after the walk and task tabs
        RecyclerView list = main.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("充电提示音", "充电动画", "语音播报", "通知闪光"), titles);

        ((SwitchButton) list.getChildAt(0).findViewById(R.id.item_switch_button)).setChecked(true);
        // Turning the master sound switch on also turns the full-charge sound on.
        assertTrue(KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH", false));
        assertTrue(KeyValueStore.getBoolean("BATTERY_CHARGING_FULL_SWITCH", false));

        click(list.getChildAt(2));
        assertEquals(ToolBroadcastSetFragment.class.getName(), nextPage());

        // Unplugging plays the unplug prompt's chosen sound through the music service.
        String sound = backend.getBaseUrl() + "media/sound/3.aac";
        KeyValueStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", sound);
        // The media info is known only for this sound's source, at 1000 ms. Any other source gets
        // null.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                source.equals(DataSource.toDataSource(sound)) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        EventBus.getDefault().post(new BatteryChangeEvent(true, 5));
        idle();
        // Playing only becomes true after the posted playback work runs in idle().
        assertTrue(MusicServiceManager.INSTANCE.getBinder().isPlaying());
    }

    @Test
    public void toolsListRefreshAfterTheSoundSwitchIsTurnedOnElsewhereLeavesThePerEventSoundsOff() {
        List<String> eventKeys = Arrays.asList("BATTERY_CHARGING_CONNECT_SWITCH", "BATTERY_CHARGING_DISCONNECT_SWITCH",
                "BATTERY_CHARGING_FULL_SWITCH", "BATTERY_CHARGING_LOW_SWITCH");
        KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", false);
        for (String key : eventKeys) KeyValueStore.putBoolean(key, false);
        ToolMainActivity main = open();
        selectTab(main, 3);

        // The sound page turns the master switch on; coming back refreshes the list's switches.
        KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", true);
        // Pausing and resuming stands for coming back from the sound page, which refreshes the
        // list's switches.
        controller.pause().resume();
        relayout(main);

        RecyclerView list = main.findViewById(R.id.recycler);
        assertTrue(((SwitchButton) list.getChildAt(0).findViewById(R.id.item_switch_button)).isChecked());
        // The refresh checks the master row only. Every per-event key stays false.
        for (String key : eventKeys) assertFalse(key, KeyValueStore.getBoolean(key, false));
        // KeyValueStore values outlive a test, so the switch is put back off for later tests.
        KeyValueStore.putBoolean("BATTERY_SOUND_MAIN_SWITCH", false);
    }

    @Test
    public void toolsListKeepsTheBroadcastSwitchTheUserTurnedOnAfterAResume() {
        for (String key : Arrays.asList("switch_first", "switch_third", "BATTERY_VIDEO_MAIN_SWITCH", "broadcast_total_switch")) {
            KeyValueStore.putBoolean(key, false); // row 2 starts off, whatever earlier tests left
        }
        ToolMainActivity main = open();
        selectTab(main, 3);
        RecyclerView list = main.findViewById(R.id.recycler);
        click(list.getChildAt(2).findViewById(R.id.item_switch_button)); // 语音播报
        assertTrue(KeyValueStore.getBoolean("broadcast_total_switch", false));

        controller.pause().resume();
        relayout(main);

        // After a resume, the stored switch and the row both stay on. The refresh must not
        // overwrite what the user set.
        assertTrue(KeyValueStore.getBoolean("broadcast_total_switch", false));
        assertTrue(((SwitchButton) list.getChildAt(2).findViewById(R.id.item_switch_button)).isChecked());
        KeyValueStore.putBoolean("broadcast_total_switch", false);
    }

    @Test
    public void mePageListsTheBackendsRowsAndOpensTheirWebPages() {
        ToolMainActivity main = open();
        selectTab(main, 4);
        RecyclerView list = main.findViewById(R.id.rvUser);
        // Each idle() round waits at least 50 × 40 ms = 2 s of real time, so this allows about 20
        // s for the backend's rows.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 0; i++) idle(); // the rows come from the backend
        assertEquals(6, list.getAdapter().getItemCount()); // the SDK list, recommendation and cancellation rows are not listed

        click(list.getChildAt(1)); // 用户协议
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The user agreement row opens the backend's about/2 page in the web view.
        assertEquals(backend.getBaseUrl() + "about/2", web.getExtras().getString("Url"));
    }

    private ToolMainActivity open() {
        controller = Robolectric.buildActivity(ToolMainActivity.class).setup();
        ToolMainActivity main = controller.get();
        // The bar is built again, with new pages, when the backend's tabs arrive.
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        // The tab strip is the bar's last child, and the bar is rebuilt when the backend's tabs
        // arrive.
        ViewGroup tabs = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        // Waits for the first tab's label to read 电池, which shows that the backend's tabs were
        // applied. The extra idle lets the rebuilt pages settle.
        for (int i = 0; i < 20 && !"电池".contentEquals(((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText()); i++) {
            idle();
        }
        idle();
        return main;
    }

    /** Lets the backend answer and the main looper run what it posts. */
    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // SystemClock.sleep moves Robolectric's clock, so delayed messages come due along with
            // the real wait below.
            SystemClock.sleep(20);
            LockSupport.parkNanos(20_000_000); // the backend answers in real time
        }
    }

    private static void selectTab(ToolMainActivity main, int position) {
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(position).performClick();
        relayout(main);
    }

    /** Runs what was posted and lays the page out again, so lists bind their rows. */
    private static void relayout(ToolMainActivity main) {
        idle();
        // Lists bind their rows only during layout. Without this pass, getChildCount on the lists
        // would not see the rows.
        main.findViewById(android.R.id.content).measure(1080, 1920);
        main.findViewById(android.R.id.content).layout(0, 0, 1080, 1920);
    }

    /** A tap, after the pause that the app's double-tap guard asks for. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Runs what the click posted, such as starting the next page, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Every page opens inside BaseReplaceFragmentActivity, and the fragment class extra says
        // which page it is.
        assertEquals(BaseReplaceFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("replace_fragment_class");
    }

    private static String text(ToolMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
