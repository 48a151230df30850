package com.garrilix.walk.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.garrilix.common.utils.AdLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

/**
 * NewPowerNotifyHelper is built once per process and keeps the first context it is given. Each test has a
 * new application, so a test that reads the notification lets the helper be built again, as in a new process.
 */
public final class PowerNotice {

    private PowerNotice() {
    }

    /** Forgets the helper built in an earlier test: the next getInstance builds it with the context it is given. */
    public static void newProcess() throws ReflectiveOperationException {
        // The constructor taking a Context is not public, so it is reached by reflection.
        Constructor<NewPowerNotifyHelper> build = NewPowerNotifyHelper.class.getDeclaredConstructor(Context.class);
        build.setAccessible(true);
        // Function1 cannot throw checked exceptions, so a failed build is rethrown unchecked.
        Function1<Context, NewPowerNotifyHelper> creator = context -> {
            try {
                return build.newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
        set("instance", null);
        set("creator", creator);
    }

    /** The power notification as it shows now, or null when none is posted. */
    public static View shown(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id the helper test reads; both must change together.
        Notification notification = shadowOf(manager).getNotification(60096);
        // Null when nothing is posted, so a test can check that no notification is shown.
        return notification == null ? null : notification.contentView.apply(context, new FrameLayout(context));
    }

    private static void set(String name, Object value) throws ReflectiveOperationException {
        // The fields are declared on AdLoader; Field.set on the companion throws
        // IllegalArgumentException unless it is an AdLoader.
        Field field = AdLoader.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(NewPowerNotifyHelper.Companion, value);
    }
}
