import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrilix.mvvm.music.MusicService;
import com.garrilix.walk.notification.PowerNotice;
import com.zzxy.httplibrary.QdHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The start command (mvn -q test -Dtest=Start): the backend stand-in on loopback, then the
 * manifest's launcher, following each activity it starts and clicking on as a user would (the
 * agreement's "agree", the guide's button). Prints the texts of the last screen (each of its tabs,
 * the first one last) and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Started before any activity, so the base URL property is in place when app code runs.
        BackendServer backend = BackendServer.start();
        System.setProperty(QdHttp.BASE_URL_PROPERTY, backend.getBaseUrl());
        try {
            // Battery broadcast: 76 of 100 is 76%, temperature 315 is 31.5 °C (tenths of a
            // degree), and voltage 4215 is in mV.
            Application app = RuntimeEnvironment.getApplication();
            // The phone's side: its battery state, and the binding to the app's music service.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4215));
            // Binding to MusicService returns the binder of a service set up here.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                    Robolectric.setupService(MusicService.class).onBind(new Intent()));
            // Texts are matched exactly, and only on a screen that started nothing itself.
            List<String> userClicks = Arrays.asList(app.getString(com.weldeza.home.R.string.splash_agree),
                    app.getString(com.weldeza.home.R.string.splash_guide_start));
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Follows started activities until one starts none and shows none of the texts to
            // click.
            while (intent != null) {
                String name = intent.getComponent().getClassName();
                Class<? extends Activity> type;
                try {
                    type = Class.forName(name).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    // A class missing from the classpath ends the walk, and the last started
                    // screen is kept.
                    System.out.println("-> " + name + ": not in the build yet");
                    break;
                }
                System.out.println("-> " + type.getSimpleName());
                try {
                    // setup() takes the activity through create, start and resume, and makes it
                    // visible.
                    screen = Robolectric.buildActivity(type, intent).setup().get();
                } catch (RuntimeException e) {
                    // A start failure ends the walk; screen keeps the previous activity, or null
                    // on the first.
                    System.out.println("   could not start: " + e);
                    break;
                }
                // Lets delayed work and backend answers run before the next started activity is
                // read.
                idle(2000);
                intent = shadowOf(app).getNextStartedActivity();
                // A click is looked for only when the screen started no activity itself.
                View click = intent == null ? find(screen.getWindow().getDecorView(), userClicks) : null;
                if (click != null) {
                    System.out.println("   click \"" + ((TextView) click).getText() + "\"");
                    click.performClick();
                    idle(500);
                    // The click may start the next activity; null here ends the loop.
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
            View root = screen.getWindow().getDecorView();
            View bar = screen.findViewById(com.cd.zscdw.R.id.navigationBar);
            // The tab buttons are taken from the bar's last child.
            ViewGroup tabs = bar == null ? null : (ViewGroup) ((ViewGroup) bar).getChildAt(((ViewGroup) bar).getChildCount() - 1);
            // Tabs run from last to first, so the first tab ends selected for the screenshot.
            // Without a bar, the loop runs once.
            for (int i = tabs == null ? 0 : tabs.getChildCount() - 1; i >= 0; i--) {
                if (tabs != null) {
                    tabs.getChildAt(i).performClick();
                    idle(1500);
                }
                System.out.println("Texts on screen (" + screen.getClass().getSimpleName() + (tabs == null ? "" : ", tab " + i) + "):");
                printTexts(root);
            }
            // When this is null, no notification texts are printed.
            View notice = PowerNotice.shown(app);
            if (notice != null) {
                System.out.println("The power notification:");
                printTexts(notice);
            }
            File png = new File("target/start.png");
            // The decor view must be laid out; a width or height of 0 makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + png.getAbsolutePath());
        } finally {
            // Cleared even when a step throws, so later tests do not see this backend.
            System.clearProperty(QdHttp.BASE_URL_PROPERTY);
            backend.stop();
        }
    }

    /** Runs the main looper for a while, so answers from the backend arrive. */
    private static void idle(long millis) throws InterruptedException {
        // The deadline is wall-clock time; the do-while idles at least once, even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            // Runs every due main-looper task; the sleep gives background threads time to post
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static View find(View view, List<String> texts) {
        // Hidden subtrees are skipped, so a hidden view with a matching text is never clicked.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The first exact match in depth-first order wins.
        if (view instanceof TextView && texts.contains(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts and the contents of hidden views are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
