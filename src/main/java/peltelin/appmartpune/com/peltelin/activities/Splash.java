/*
 * Routes the app at launch: with a saved user id it opens MainActivity, otherwise LoginActivity.
 * It then closes itself so that back never returns to it.
 */
package peltelin.appmartpune.com.peltelin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved user id means a logged in user
        if (Profile_SharedPref.getInstance(this).getUserId() == null)
            startActivity(new Intent(this, LoginActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
