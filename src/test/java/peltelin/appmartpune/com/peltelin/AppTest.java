/*
 * Base class for Robolectric tests. Before each test it clears the mInstance field of the two
 * preference singletons, sets the payment gateway's test answer to unpaid, and routes AsyncTasks
 * into a paused executor so no background work runs until the test asks. Helpers open MainActivity
 * as a saved user on a chosen screen, build match JSON in the server's format, and tap list rows
 * with real touch events. Others step the looper and queued tasks either completely (settle) or
 * only the background half (runBackgroundOnly).
 */
package peltelin.appmartpune.com.peltelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import paymentgateway.PaymentGateway;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.sharedPreference.OTP_SharedPref;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

/** Runs each test on a fresh app: the singletons forget the last test's context, AsyncTasks queue up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;
    private PausedExecutorService background;

    @Before
    public void freshApp() throws Exception {
        // Each listed class must declare a static field named mInstance; otherwise
        // getDeclaredField throws and every test fails in setup.
        for (Class<?> singleton : new Class<?>[] {Profile_SharedPref.class, OTP_SharedPref.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Every test starts with an unpaid answer; a test that needs a paid one sets it itself.
        PaymentGateway.answerPaidForTest(false);
        background = new PausedExecutorService();
        // With the executor paused, execute() only queues doInBackground until settle or
        // runBackgroundOnly runs it.
        ShadowPausedAsyncTask.overrideExecutor(background);
        app = RuntimeEnvironment.getApplication();
    }

    /** A logged-in user's MainActivity, on the screen of that navigation item. */
    protected MainActivity openMain(int navigationItem) {
        // A saved user id is what marks the user as logged in for the app.
        Profile_SharedPref.getInstance(app).saveProfile("7", "Asha Rao", "9876543210", "asha@example.com", "asha7");
        // setup runs create, start and resume. With no saved state, MainActivity selects Matches,
        // so that screen's load is queued before the chosen item is selected.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(navigationItem);
        // Runs the queued loads and their onPostExecute so that the chosen screen is filled.
        settle();
        return activity;
    }

    /** A match as the server sends it. */
    protected static String match(String id, String title, String fee, String status, String seats) {
        // Only id, title, fee, status and seats vary; the other seven of the list's twelve fields
        // are fixed.
        return "{\"match_id\":\"" + id + "\",\"match_title\":\"" + title + "\",\"datee\":\"2026-12-20\",\"timee\":\"18:00\","
                + "\"prize\":\"500\",\"per_kill\":\"10\",\"entry_fee\":\"" + fee + "\",\"type\":\"Squad\",\"version\":\"TPP\","
                + "\"map\":\"Erangel\",\"match_status\":\"" + status + "\",\"seat_status\":\"" + seats + "\"}";
    }

    /** A finger's tap on the list's row at that position. */
    protected void tap(RecyclerView list, int position) {
        touch(list, position);
        settle();
    }

    /** The tap alone: what it starts stays queued. */
    protected static void touch(RecyclerView list, int position) {
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list shows its first row at the top.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // Touches 2 px inside the row's top-left corner. A down and an up 50 ms apart reach
        // RecyclerItemTap's GestureDetector as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 2, row.getTop() + 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 2, row.getTop() + 2, 0));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, then the queued AsyncTasks' background work alone: its results wait on the main looper. */
    protected void runBackgroundOnly() {
        // The looper runs first, so work already posted, such as a tap's handler, has queued its
        // tasks.
        shadowOf(Looper.getMainLooper()).idle();
        // runAll executes only the doInBackground parts. Their onPostExecute is posted to the main
        // looper and left there, so a test can inspect the state between the two halves.
        background.runAll();
    }

    /** Runs the queued AsyncTasks and the main looper until neither has work left. */
    protected void settle() {
        do {
            // runAll returns how many tasks ran. The loop stops after a pass that runs none,
            // because main-looper work can queue further tasks.
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }
}
