package com.cd.zscdw.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.zscdw.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Opening the account pages the way the app does, for the tests of this package. */
public final class AccountPages {

    /**
     * Every page host opens stays listed until closeAll destroys it.
     */
    private static final List<ActivityController<BaseReplaceFragmentActivity>> opened = new ArrayList<>();

    private AccountPages() {
    }

    /** A page host showing fragment, as BaseDbFragment.startFragment opens it. */
    public static Activity host(Fragment fragment) {
        return host(BaseReplaceFragmentActivity.Companion.createIntent(fragment, null));
    }

    public static Activity host(Intent intent) {
        // setup() takes the page through create, start and resume before the looper runs what
        // those posted.
        ActivityController<BaseReplaceFragmentActivity> page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup();
        opened.add(page);
        idle();
        return page.get();
    }

    /** Closes the pages host opened (a page left open stays on the event bus and answers later tests' events). */
    public static void closeAll() {
        for (ActivityController<BaseReplaceFragmentActivity> page : opened) page.pause().stop().destroy();
        opened.clear();
    }

    /** The "me" page with the server's rows listed. */
    static Activity userPage() {
        Activity activity = host(new ToolUserFragment());
        RecyclerView rows = activity.findViewById(R.id.rvUser);
        // The supplier gives null, not false, until rows exist. await stops on any non-null value,
        // so false would end the wait at once.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 ? true : null);
        return activity;
    }

    /** Taps the row of the "me" page titled text. */
    static void tapRow(Activity userPage, String text) {
        RecyclerView rows = userPage.findViewById(R.id.rvUser);
        // Runs pending updates before the scan. Only rows present as children are searched, so a
        // row not laid out gives "no row".
        idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.tvUserTitle);
            if (text.contentEquals(title.getText())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The next activity started, as an intent. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The popup (XPopup) last shown over activity, or null. */
    public static View popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the topmost decor child is checked. A popup under a later view gives null.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof com.lxj.xpopup.core.BasePopupView ? last : null;
    }

    /** The popup last shown over activity if it is of type, or null. */
    public static <T extends View> T popup(Activity activity, Class<T> type) {
        View last = popup(activity);
        return type.isInstance(last) ? type.cast(last) : null;
    }

    /** Lets the next tap through ClickUtils' repeat guard (its clock is the test's fake one, moved on here). */
    public static void allowTap() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives non-null (the server's answers come back through it). */
    public static <T> T await(Supplier<T> value) {
        // The deadline is in wall-clock time because the server answers on real threads. The
        // looper is idled every 20 ms round.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            T result = value.get();
            // Null means not yet. Any other value, Boolean.FALSE included, ends the wait.
            if (result != null) return result;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer within 10 s");
    }
}
