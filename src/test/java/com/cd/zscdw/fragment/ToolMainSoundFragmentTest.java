package com.cd.zscdw.fragment;

import com.garrilix.common.utils.Taps;
import static com.cd.zscdw.fragment.AccountPages.await;
import static com.cd.zscdw.fragment.AccountPages.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.cd.zscdw.viewmodel.ToolOnlineSoundViewModel;
import com.garrilix.mvvm.music.MusicService;
import com.garrilix.mvvm.music.MusicServiceManager;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import unnamed.KeyValueStore;
import unnamed.PagedResult;

/** Charging sounds: a prompt's sound is chosen from the server's list, stored, switched on and previewed. */
@RunWith(RobolectricTestRunner.class)
public class ToolMainSoundFragmentTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        Taps.forgetEarlierTaps();
        // Resets every prompt switch, main switch included.
        for (String key : new String[]{"BATTERY_SOUND_MAIN_SWITCH", "BATTERY_CHARGING_CONNECT_SWITCH", "BATTERY_CHARGING_DISCONNECT_SWITCH",
                "BATTERY_CHARGING_FULL_SWITCH", "BATTERY_CHARGING_LOW_SWITCH"}) {
            KeyValueStore.putBoolean(key, false); // all prompts off, whatever an earlier test left
        }
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        // Every media source reports 1000 ms long with no preparation delay, so a preview can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The music service as ToolFindFragment binds it.
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent()));
        // Binds only after the binder is registered above. idle() delivers the connection.
        MusicServiceManager.INSTANCE.bindMusicService(app);
        idle();
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void unplugSoundChosenFromTheServersListIsStoredAndPreviewed() {
        ActivityController<BaseReplaceFragmentActivity> main = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                BaseReplaceFragmentActivity.Companion.createIntent(new ToolMainSoundFragment(), null)).setup();
        RecyclerView prompts = main.get().findViewById(R.id.rvSound);
        // Four prompts. Position 1 is the unplug prompt, judging by the DISCONNECT keys asserted
        // below.
        assertEquals(4, prompts.getAdapter().getItemCount());
        prompts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent).performClick();

        // The sound selection page is built from the intent the prompt tap started.
        Activity select = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        RecyclerView sounds = await(() -> {
            RecyclerView list = select.findViewById(R.id.rvSound);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        // A RecyclerView creates view holders only after layout. 1080x1920 is tall enough for
        // position 2 to have one.
        sounds.measure(0, 0);
        sounds.layout(0, 0, 1080, 1920);
        sounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvSetSound).performClick();
        // Choosing the third sound stores its URL and its name under the unplug prompt's keys.
        assertEquals(backend.getBaseUrl() + "media/sound/3.aac", KeyValueStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE", ""));
        assertEquals("轻快旋律", KeyValueStore.getString("BATTERY_CHARGING_DISCONNECT_NAME", ""));

        // Pausing and resuming the page makes it show the stored name again.
        main.pause().resume();
        idle();
        prompts.measure(0, 0);
        prompts.layout(0, 0, 1080, 1920);
        TextView content = prompts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent);
        assertEquals("轻快旋律", content.getText().toString());
        // Switching one prompt on also turns the main sound switch on.
        prompts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvSwitch).performClick();
        assertTrue(KeyValueStore.getBoolean("BATTERY_CHARGING_DISCONNECT_SWITCH", false));
        assertTrue(KeyValueStore.getBoolean("BATTERY_SOUND_MAIN_SWITCH", false));
        prompts.measure(0, 0);
        prompts.layout(0, 0, 1080, 1920);
        prompts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPlay).performClick();
        idle();
        // The preview plays through the bound music service.
        assertTrue(MusicServiceManager.INSTANCE.getBinder().isPlaying());
    }

    @Test
    public void aCategoryWithoutSoundsIsAskedForOnce() throws Exception {
        // The view model is driven directly, without a page.
        ToolOnlineSoundViewModel model = new ToolOnlineSoundViewModel();
        List<PagedResult<?>> posts = new ArrayList<>();
        model.getSoundTypeList().observeForever(posts::add);
        // The server has no sounds in this category: page 0 already answers 2000 (no more).
        model.fetchSoundTypeList(true, "100001", "12");
        // Waits for the first post.
        await(() -> posts.isEmpty() ? null : true);
        for (int i = 0; i < 20; i++) { // about a second more for any further request to come back
            Thread.sleep(50);
            idle();
        }
        // Exactly one post, for page 0, with no more to load; a second request would have added
        // another post.
        assertEquals(1, posts.size());
        assertFalse(posts.get(0).getLoadMore());
        assertEquals(0, posts.get(0).getPage());
    }
}
