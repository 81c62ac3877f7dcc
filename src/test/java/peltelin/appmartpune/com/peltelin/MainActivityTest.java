/*
 * Checks that MainActivity first shows frag_Matches in R.id.container and that its profile item
 * shows the stored profile's name, email and mobile under a Profile title.
 */
package peltelin.appmartpune.com.peltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.fragments.frag_Matches;

public class MainActivityTest extends AppTest {

    @Test
    public void opensOnMatches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof frag_Matches);
    }

    @Test
    public void profileItemShowsTheSavedProfile() {
        // No profile is saved in this test, so these expected values rely on the profile that
        // AppTest provides: user 7, the same one the other tests save.
        MainActivity activity = openMain(R.id.nav_profile);

        assertEquals("Asha Rao", text(activity, R.id.txtName));
        assertEquals("asha@example.com", text(activity, R.id.txtEmail));
        assertEquals("9876543210", text(activity, R.id.txtMobile));
        assertEquals("Profile", activity.getSupportActionBar().getTitle());
    }
}
