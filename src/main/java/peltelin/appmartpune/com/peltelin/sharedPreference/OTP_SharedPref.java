/*
 * Keeps one OTP as text in a private preferences file through a single shared instance: saveOtp
 * writes it, getOTP_SAVE reads it back, and clearSharedPref empties the whole file. The instance
 * keeps the Context from the first getInstance call, so every later call uses that Context
 * whatever it passes.
 */
package peltelin.appmartpune.com.peltelin.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class OTP_SharedPref {
    private static Context mCtx;
    private String SHARED_PREF_NAME="OTP_SHARED_PREFERENCE";
    private String OTP_SAVE="strOTP";

    private static OTP_SharedPref mInstance;
    private OTP_SharedPref(Context context) {
        mCtx = context;
    }
    
    /**
     * Synchronized so two threads calling at once cannot each build an instance; the context
     * argument only matters on the very first call.
     */
    public static synchronized  OTP_SharedPref getInstance(Context context) {

        if (mInstance == null) {
            mInstance = new OTP_SharedPref(context);
        }
        return mInstance;
    }


    public boolean saveOtp(int mOtp){

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences=mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // The int is stored as its decimal text, so saveOtp(4821) reads back from getOTP_SAVE as
        // "4821".
        editor.putString(OTP_SAVE,String.valueOf(mOtp));
        // apply returns at once and writes the file in the background, so the true result does not
        // report whether the write reached disk.
        editor.apply();

        return true;
    }

    public boolean clearSharedPref(){

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences=mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        // clear drops every key in this file, and commit writes synchronously, unlike the
        // background apply in saveOtp.
        editor.clear();
        editor.commit();

        return  true;
    }

    public String getOTP_SAVE(){

        SharedPreferences sharedPreferences;
        sharedPreferences=mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);

        // Returns null when no OTP has been saved or after clearSharedPref has run.
        return sharedPreferences.getString(OTP_SAVE,null);
    }
}
