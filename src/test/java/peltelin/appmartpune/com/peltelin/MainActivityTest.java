package peltelin.appmartpune.com.peltelin;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

public class MainActivityTest extends AppTest {

    @Test
    public void profileItemShowsTheSavedProfile() {
        Profile_SharedPref.getInstance(app).saveProfile("7", "Asha Rao", "9876543210", "asha@example.com", "asha7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_profile);
        settle();

        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        assertEquals("asha@example.com", ((TextView) activity.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals("9876543210", ((TextView) activity.findViewById(R.id.txtMobile)).getText().toString());
        assertEquals("Profile", activity.getSupportActionBar().getTitle());
    }
}
