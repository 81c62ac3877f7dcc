/*
 * Exercises ConstantMethods and OTP_SharedPref. It covers the connectivity check against networks
 * set on the shadow ConnectivityManager, recursive deletion of a directory tree in the cache dir,
 * and saving, reading and clearing an OTP.
 */
package peltelin.appmartpune.com.peltelin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.sharedPreference.OTP_SharedPref;

public class HelpersTest extends AppTest {

    /**
     * Sets the mobile and Wi-Fi network info on Robolectric's ConnectivityManager shadow. A null
     * mobile state removes the mobile entry altogether, while Wi-Fi is always given an entry with
     * the requested state.
     */
    private void network(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    @Test
    public void isInternetOnFollowsTheNetworksAndWarnsWhenOff() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
        // Either connected network is enough, and a true result shows no dialog.
        assertTrue(ConstantMethods.isInternetOn(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertFalse(ConstantMethods.isInternetOn(activity));
        assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        network(null, NetworkInfo.State.CONNECTED); // Wi-Fi only: no mobile radio
        // A missing mobile entry must not stop the Wi-Fi connection from counting.
        assertTrue(ConstantMethods.isInternetOn(activity));
    }

    @Test
    public void deleteDirRemovesAWholeTree() throws Exception {
        File root = new File(app.getCacheDir(), "tree");
        assertTrue(new File(root, "a/b").mkdirs());
        assertTrue(new File(root, "a/b/leaf.txt").createNewFile());
        assertTrue(new File(root, "top.txt").createNewFile());

        // deleteDir removes files and folders two levels deep along with the root and returns
        // true; a second call on the vanished root returns false.
        assertTrue(ConstantMethods.deleteDir(root));
        assertFalse(root.exists());
        assertFalse(ConstantMethods.deleteDir(root));
    }

    @Test
    public void otpIsSavedReadAndCleared() {
        OTP_SharedPref otp = OTP_SharedPref.getInstance(app);
        // The OTP is saved as the int 4321 but read back as the string "4321", and after clearing
        // it reads null.
        otp.saveOtp(4321);
        assertEquals("4321", otp.getOTP_SAVE());
        otp.clearSharedPref();
        assertNull(otp.getOTP_SAVE());
    }
}
