/*
 * Static helpers shared across screens. They cover a loading dialog, a connectivity check that
 * also alerts the user when offline, toast and alert messages, keyboard hiding, and recursive
 * deletion of the app's cache directory. The loader is held in one static field, so loaderDialog
 * must run before hideLoaderDialog. Each new loaderDialog call replaces that field, so only the
 * most recent loader can be hidden through it.
 */
package peltelin.appmartpune.com.peltelin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;

import peltelin.appmartpune.com.peltelin.R;

public class ConstantMethods {
    /**
     * The most recent loader, shared by loaderDialog, its delayed dismiss and hideLoaderDialog.
     */
    private static Dialog loadingDialog;

    public static void loaderDialog(Context con) {

        loadingDialog = new Dialog(con);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader_animation);
        loadingDialog.show();
        // Not cancelable, so back presses and outside taps do nothing; only the timer or
        // hideLoaderDialog closes it.
        loadingDialog.setCancelable(false);
        // Handler() binds to the calling thread's looper, so this must run on a looper thread such
        // as the main thread. After 15000 ms the runnable reads the field and dismisses whichever
        // loader it holds at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, 15000);

    }

    public static final boolean isInternetOn(Context con) {

        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // a device without that radio has no NetworkInfo for it: it counts as disconnected
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? NetworkInfo.State.DISCONNECTED : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? NetworkInfo.State.DISCONNECTED : wifi.getState();
        // Connecting counts as online, so this returns true as soon as either radio is connected
        // or connecting.
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {
            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        wifiState == NetworkInfo.State.DISCONNECTED) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
            alertDialog.setTitle("No internet connection").setIcon(R.drawable.icon_no_internet).setMessage("Please connect to internet then proceed");
            alertDialog.setNegativeButton("Ok..", null).create().show();
            return false;
        }
        // Reached only when both radios report states such as SUSPENDED or UNKNOWN; this returns
        // false without showing an alert.
        return false;

    }
    public static void hideLoaderDialog(Context con)
    {
        loadingDialog.dismiss();
    }

    public static void showSnack(Context con,boolean isConnected){

        if(isConnected){

            Toast.makeText(con,"Internet connected",Toast.LENGTH_SHORT).show();

        }else {
            Toast.makeText(con,"not connectd",Toast.LENGTH_SHORT).show();

        }

    }

    public static void showAlertMessege(Context con,String title,String msg)
    {
        AlertDialog.Builder alert =new AlertDialog.Builder(con);
        alert.setMessage(msg).setTitle(title).setIcon(R.mipmap.icon_logo);
        alert.setNegativeButton("Ok..",null).create().show();
    }
    public static void hideKeyboard(Activity act)
    {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = act.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(act);
        }
        // Flag 0 asks for no special hide behaviour; the token comes from the focused view or from
        // the placeholder view built above.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Any exception from the walk is printed and swallowed, so callers learn nothing about
     * failures.
     */
    public static void deleteCache(Context con) {
        try {
            File dir = con.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Depth-first: each child is deleted before its directory, because a directory must be empty
     * before it can be deleted. The walk stops at the first failed child and returns false,
     * leaving the remaining entries in place. A null or missing path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory itself is removed too once it is empty, so deleteCache deletes the
            // cache directory along with its contents.
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
