/*
 * Stores a user's id, name, email, mobile and username as strings in one private preferences file,
 * reached through a single shared instance. saveProfile writes all five keys in one edit. Each
 * getter reads back one key and returns null if that key was never saved or has been cleared.
 * clearSharedPref removes all five keys together. As with the OTP store, the Context passed to the
 * first getInstance call is the one that every later call uses.
 */
package peltelin.appmartpune.com.peltelin.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class Profile_SharedPref {

    private static Context mCtx;
    private String SHARED_PREF_NAME = "PROFILE";
    private String ID = "strId";
    private String NAME = "strName";
    private String EMAIL = "strEmail";
    private String MOBILE = "strMobile";
    private String USERNAME = "strUsername";


    private static Profile_SharedPref mInstance;

    private Profile_SharedPref(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized Profile_SharedPref getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new Profile_SharedPref(context);
        }
        return mInstance;
    }


    public boolean saveProfile(String strId, String strName, String strMobile, String strEmail, String strUser) {

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Passing null for any value removes that key instead of storing it, so its getter then
        // returns null.
        editor.putString(ID, strId);
        editor.putString(NAME, strName);
        editor.putString(EMAIL, strEmail);
        editor.putString(MOBILE, strMobile);
        editor.putString(USERNAME, strUser);
        // apply updates the in-memory values at once and writes the file in the background, so the
        // getters see all five new values straight away.
        editor.apply();

        return true;
    }

    public boolean clearSharedPref() {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously and removes all five keys, after which every getter returns
        // null.
        editor.commit();
        return true;
    }

    public String getUserId() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
       // Returns null when no profile is stored.
       return sharedPreferences.getString(ID, null);
    }

    public String getEmailId() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(EMAIL, null);
    }
    public String getName() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(NAME, null);
    }

    public String getMobile() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(MOBILE, null);
    }
    public String getUsername() {
        SharedPreferences sharedPreferences;
        sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME, null);
    }
}
