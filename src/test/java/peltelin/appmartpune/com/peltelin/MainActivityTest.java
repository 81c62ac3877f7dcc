package peltelin.appmartpune.com.peltelin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import peltelin.appmartpune.com.peltelin.activities.MainActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void profileItemShowsTheSavedProfile() {
        MainActivity activity = openMain(R.id.nav_profile);

        assertEquals("Asha Rao", text(activity, R.id.txtName));
        assertEquals("asha@example.com", text(activity, R.id.txtEmail));
        assertEquals("9876543210", text(activity, R.id.txtMobile));
        assertEquals("Profile", activity.getSupportActionBar().getTitle());
    }
}
