package com.garrilix.answer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.fragment.AccountPages;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.utils.Taps;
import com.google.gson.Gson;
import com.zzxy.httplibrary.QdHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.BackendServer;
import unnamed.KeyValueStore;

/** The idiom challenge (AnswerQYActivity, as the task list opens it for a signed-up user). */
@RunWith(RobolectricTestRunner.class)
public class AnswerQYTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        Taps.forgetEarlierTaps();
        KeyValueStore.putBoolean("KEY_OPEN_ANSWER_MUSIC", false);
        for (String guide : new String[]{"KEY_AL_PAGE_GUIDE_1", "KEY_AL_PAGE_GUIDE_2", "KEY_AL_PAGE_GUIDE_3",
                "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", "KEY_ANSWER_GUIDE_2"}) {
            KeyValueStore.putBoolean(guide, true);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aRightIdiomPassesTheLevelAndPaysAWrongKeyStaysOnTheBoard() {
        Activity page = Robolectric.buildActivity(AnswerQYActivity.class).setup().get();
        RecyclerView keys = page.findViewById(R.id.answerKeyRv);
        TextView lives = page.findViewById(R.id.tvCount);
        TextView title = page.findViewById(R.id.tvTitle);
        AccountPages.await(() -> keys.getChildCount() == 8 && "5".contentEquals(lives.getText()) ? true : null);
        assertEquals("再过10关即得1元", title.getText().toString());
        int goldBefore = gold();

        // Level 1: 一心一意 across, 心想事成 down; the blanks take 一, 想, 成. 天 is no blank's character.
        tap(keys, "天");
        RecyclerView board = page.findViewById(R.id.idiomRv);
        TextView cell = board.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.idiomTv);
        assertEquals("天", cell.getText().toString());
        for (String key : new String[]{"一", "想", "成"}) tap(keys, key);

        AccountPages.await(() -> "再过9关即得1元".contentEquals(title.getText()) ? true : null);
        assertEquals("4", lives.getText().toString()); // the level answered took a life
        assertEquals(goldBefore + 500, gold());
    }

    private static void tap(RecyclerView keys, String key) {
        AccountPages.allowTap();
        for (int i = 0; i < keys.getChildCount(); i++) {
            View item = keys.getChildAt(i);
            TextView text = item.findViewById(R.id.idiomKeyTv);
            if (key.contentEquals(text.getText()) && item.getVisibility() == View.VISIBLE) {
                item.performClick();
                AccountPages.allowTap();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    private int gold() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + "Activity/baiyuan").openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                Map<?, ?> envelope = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                return ((Number) ((Map<?, ?>) envelope.get("data")).get("gold")).intValue();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
