package peltelin.appmartpune.com.peltelin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import peltelin.appmartpune.com.peltelin.sharedPreference.OTP_SharedPref;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

/** Runs each test on a fresh app: the singletons forget the last test's context, AsyncTasks queue up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;
    private PausedExecutorService background;

    @Before
    public void freshApp() throws Exception {
        for (Class<?> singleton : new Class<?>[] {Profile_SharedPref.class, OTP_SharedPref.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the queued AsyncTasks and the main looper until neither has work left. */
    protected void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }
}
