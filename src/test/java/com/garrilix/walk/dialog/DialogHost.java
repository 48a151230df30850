package com.garrilix.walk.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zzxy.httplibrary.QdHttp;

import org.robolectric.Robolectric;

import java.util.function.Supplier;

import backend.BackendServer;

/** A plain activity that shows the walk popups, with the backend stand-in they talk to. */
final class DialogHost {

    final BackendServer backend;
    final FragmentActivity activity;

    DialogHost() throws Exception {
        backend = BackendServer.start();
        // The property is set before the activity is built, so every request the popups send goes
        // to this backend. stop clears it again.
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    void show(BaseDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        // Idling lets the fragment transaction run, so requireView has a view right after show.
        idle();
    }

    void tap(BaseDialogFragment dialog, int id) {
        View view = dialog.requireView().findViewById(id);
        view.performClick();
        idle();
    }

    void stop() {
        System.clearProperty(QdHttp.BASE_URL_PROPERTY);
        backend.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives true (the server's answers come back through it). */
    static void await(Supplier<Boolean> value) throws InterruptedException {
        // The limit is wall-clock time. The 20 ms sleep gives the server's thread time to answer,
        // and its answer only lands once idle runs the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (value.get()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer within 10 s");
    }
}
