// Example AIR host, a stand-in for the AIR runtime and its app (neither is served): under
// Robolectric it sets up the device's media store, gives the extension a host activity, loads
// NativeExtension as the runtime does, calls its functions by name, opens the activities they
// start and prints each status event.
// From the command line: AirHost "name arg arg; name arg ..." (see README).
package airhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import cn.galmelio.psane.NativeExtension;

import device.MediaStoreProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirHost {

    /** Each status event the extension sent, as "status code level". */
    public final List<String> statusEvents = new ArrayList<String>();
    private final Activity activity;
    private final FREContext context;
    private final Map<String, FREFunction> functions;

    public AirHost() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FREExtension extension = new NativeExtension();
        extension.initialize();
        context = extension.createContext(null);
        context.setHost(activity, new FREContext.StatusListener() {
            @Override
            public void onStatusEvent(String code, String level) {
                String line = "status " + code + " " + level;
                System.out.println(line);
                statusEvents.add(line);
            }
        });
        functions = context.getFunctions();
    }

    /** Calls a function by name with string arguments; gives the activity it opened, if any. */
    public Activity call(String name, String... args) {
        FREObject[] values = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = FREObject.newObject(args[i]);
        }
        return callWith(name, values);
    }

    public Activity callWith(String name, FREObject... args) {
        functions.get(name).call(context, args);
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : open(started);
    }

    /** Opens an activity as the system does, the manifest's permissions granted as by Allow. */
    public Activity open(Intent intent) {
        Application application = RuntimeEnvironment.getApplication();
        try {
            String[] permissions = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                // Grants all manifest permissions before the activity opens. A real device asks
                // the user at runtime from Android M on, so no screen opened here ever takes the
                // denial path.
                shadowOf(application).grantPermissions(permissions);
            }
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("opened " + type.getName());
            idle();
            return opened;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets work queued on AsyncTask's serial executor finish, then runs what it posted. */
    public static void idle() {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the calls given on the command line, separated by ';'. */
    @Test
    public void start() {
        for (String call : System.getProperty("airhost.calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                String[] args = new String[words.length - 1];
                System.arraycopy(words, 1, args, 0, args.length);
                call(words[0], args);
            }
        }
    }

    public static void main(String[] args) {
        System.setProperty("airhost.calls", String.join(";", args));
        Result result = new JUnitCore().run(AirHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
