/*
 * Signs a user in. A button checks that both fields are filled, then a background task posts the
 * username and password as a form to the login address and reads a JSON reply. When the reply's
 * "success" is true, the profile fields are saved through Profile_SharedPref and MainActivity
 * replaces this screen. Any other outcome, including a network or parse failure, ends in the same
 * alert. The loader dialog opened before the task is hidden in onPostExecute on every path.
 */
package peltelin.appmartpune.com.peltelin.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class LoginActivity extends AppCompatActivity {

    private EditText edtUsername, edtPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login");

        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so input made of spaces passes and goes to the
                // server.
                if (edtUsername.getText().toString().equals("") || edtPassword.getText().toString().equals(""))
                    Toast.makeText(LoginActivity.this, "please Enter your UserName and Password", Toast.LENGTH_SHORT).show();
                else
                    loginRequestToServer();
            }
        });
    }

    private void loginRequestToServer() {
        // Shown on the main thread before the task starts; onPostExecute hides it whatever the
        // outcome.
        ConstantMethods.loaderDialog(this);
        new AsyncTask<Integer, Void, Void>() {
            // Stays false unless the reply parses and says success, so an IOException, a
            // JSONException or a missing key all end in the failed-login alert.
            private boolean success;

            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("username", edtUsername.getText().toString())
                        .add("password", edtPassword.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.LOGIN_USER)
                        .post(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getBoolean("success")) {
                        // All five values are read before saveProfile runs. If any key is missing,
                        // getString throws, nothing is saved and success stays false, even though
                        // "success" was true.
                        Profile_SharedPref.getInstance(LoginActivity.this).saveProfile(
                                object.getString("user_id"),
                                object.getString("name"),
                                object.getString("mobile"),
                                object.getString("email"),
                                object.getString("username"));
                        success = true;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ConstantMethods.hideLoaderDialog(LoginActivity.this);
                if (success) {
                    // finish removes the login screen, so pressing back in MainActivity does not
                    // return here.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else
                    ConstantMethods.showAlertMessege(LoginActivity.this, "Login failed", "Wrong username or password");
            }
        }.execute();
    }
}
