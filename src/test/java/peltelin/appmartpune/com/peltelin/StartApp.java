/*
 * Builds Splash through its whole lifecycle, reads the first activity it started from its shadow,
 * builds that activity too, and prints its simple class name and title.
 */
package peltelin.appmartpune.com.peltelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import peltelin.appmartpune.com.peltelin.activities.Splash;

/**
 * The host's part of start.sh, not a test (its name keeps it out of `mvn test`): Robolectric
 * launches the launcher activity, Splash, which opens the next screen; that screen is launched too
 * and named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is loaded by the class name in the intent's component and narrowed with
        // asSubclass so that buildActivity accepts it; passing the same intent hands that screen
        // whatever extras Splash put in it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Splash landed on " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
    }
}
