package tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a device would: the manifest's Application, then the launcher activity,
 * and prints what the first screen shows, then what the screen it starts shows. The app's API points at the local backend (stubs/backend). Not a test: surefire's default includes skip it;
 * run it with {@code mvn -B -q test -Dtest=LaunchApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        // The app's crash handler passes a background thread's crash on to this one, which prints it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("crash in " + thread.getName() + ": " + e);
            e.printStackTrace(System.out);
        });
    }

    @Test
    public void launch() {
        unnamed.LocalBackend.INSTANCE.getServer();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " package=" + app.getPackageName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher activity: " + intent.getComponent().getClassName());
        Activity activity = start(intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        print(activity.getWindow().getDecorView(), 0);
        if (next != null && next.getComponent() != null) {
            // The launcher hands over at once (intro on first launch, log-in without a user): show that screen too.
            System.out.println("started: " + next.getComponent().getClassName());
            print(start(next).getWindow().getDecorView(), 0);
        }
    }

    /** As a device does: an activity that finishes in onCreate is neither started nor resumed. */
    private static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
