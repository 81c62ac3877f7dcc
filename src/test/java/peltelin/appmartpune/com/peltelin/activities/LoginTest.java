/*
 * Drives LoginActivity's form against LocalServer and checks what reaches loginRequest.php, what
 * lands in Profile_SharedPref and which activity starts next. The login helper fills both fields,
 * clicks the button and calls settle() before returning, so each test reads results only after
 * that. Splash is checked as the router between the two screens: with no stored profile it opens
 * LoginActivity, and with one it opens MainActivity.
 */
package peltelin.appmartpune.com.peltelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

public class LoginTest extends AppTest {

    /**
     * Each call builds a fresh activity, so a second attempt in the same test starts from a new
     * screen rather than from the first one's state.
     */
    private LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        settle();
        return activity;
    }

    @Test
    public void successSavesTheProfileAndOpensMain() throws Exception {
        // All five profile fields come from this reply, with user_id given as a JSON string, and
        // the assertions below expect each one to be stored exactly as sent.
        LocalServer server = LocalServer.start().reply("loginRequest.php", "{\"success\":true,\"user_id\":\"7\","
                + "\"name\":\"Asha Rao\",\"mobile\":\"9876543210\",\"email\":\"asha@example.com\",\"username\":\"asha7\"}");

        LoginActivity activity = login("asha7", "secret");

        Map<String, String> sent = server.sent("loginRequest.php");
        assertEquals("asha7", sent.get("username"));
        assertEquals("secret", sent.get("password"));
        Profile_SharedPref profile = Profile_SharedPref.getInstance(app);
        assertEquals("7", profile.getUserId());
        assertEquals("Asha Rao", profile.getName());
        assertEquals("9876543210", profile.getMobile());
        assertEquals("asha@example.com", profile.getEmailId());
        assertEquals("asha7", profile.getUsername());
        // Success is expected both to start MainActivity and to finish the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrEmptyLoginStaysWithAMessage() throws Exception {
        LocalServer server = LocalServer.start().reply("loginRequest.php", "{\"success\":false}");

        // An empty password is caught before any request is made: only a toast appears, and the
        // server records nothing for loginRequest.php even though a reply is set.
        LoginActivity activity = login("asha7", "");
        assertEquals("please Enter your UserName and Password", ShadowToast.getTextOfLatestToast());
        assertNull(server.sent("loginRequest.php"));

        // A success of false keeps the user on the form with a Login failed dialog, starts nothing
        // and leaves no user id stored.
        activity = login("asha7", "wrong");
        assertEquals("Login failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(Profile_SharedPref.getInstance(app).getUserId());
    }

    @Test
    public void splashOpensLoginWithoutAProfileAndMainWithOne() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Storing a profile is enough to change Splash's choice, and the second Splash is built
        // anew so that it reads the stored profile.
        Profile_SharedPref.getInstance(app).saveProfile("7", "Asha Rao", "9876543210", "asha@example.com", "asha7");
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
