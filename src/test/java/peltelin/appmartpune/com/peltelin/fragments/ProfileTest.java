/*
 * Tests the profile tab: the wallet balance fetched for user 7 and how it shows when loading
 * fails, the About Us link to frag_ContactUs, sharing, and logout. Each test starts LocalServer
 * first, even when it sets no reply, so that the balance request made on opening is answered by
 * that server.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.activities.Splash;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

public class ProfileTest extends AppTest {

    @Test
    public void showsTheBalanceAndOpensAboutUs() throws Exception {
        LocalServer server = LocalServer.start().reply("get_wallet_balance.php", "{\"wallet_balance\":80}");
        MainActivity activity = openMain(R.id.nav_profile);

        assertEquals("7", server.sent("get_wallet_balance.php").get("userid"));
        assertEquals("Balance: ₹ 80/-", text(activity, R.id.txtBalance));

        activity.findViewById(R.id.txtAboutUs).performClick();
        settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof frag_ContactUs);
    }

    @Test
    public void aBalanceThatFailedToLoadIsNeitherShownNorPassedOnAsReal() throws Exception {
        LocalServer.start();
        MainActivity activity = openMain(R.id.nav_profile);

        // With no reply for get_wallet_balance.php the balance shows the placeholder, and the
        // wallet screen is handed the same placeholder instead of a number.
        assertEquals("Balance: ₹ - - - -", text(activity, R.id.txtBalance));
        activity.findViewById(R.id.txtMyWallet).performClick();
        assertEquals("- - - -", shadowOf(activity).getNextStartedActivity().getStringExtra("WALLET_BALANCE"));
    }

    @Test
    public void shareAppOffersTheUsername() throws Exception {
        LocalServer.start();
        MainActivity activity = openMain(R.id.nav_profile);

        activity.findViewById(R.id.txtShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share text sits inside the chooser intent as its EXTRA_INTENT, so it is unwrapped
        // before the username check.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("asha7"));
    }

    @Test
    public void confirmedLogoutClearsTheProfileAndOpensSplash() throws Exception {
        LocalServer.start();
        MainActivity activity = openMain(R.id.nav_profile);

        activity.findViewById(R.id.txtLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertNull(Profile_SharedPref.getInstance(app).getUserId());
        assertEquals(Splash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
