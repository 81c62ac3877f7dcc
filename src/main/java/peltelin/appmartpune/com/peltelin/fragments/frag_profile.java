/*
 * Shows the signed-in user's profile screen. Name, email and mobile are read straight from
 * Profile_SharedPref, while the wallet balance is fetched from the server by getWalletBalance.
 * That AsyncTask posts on a worker thread, stores the parsed number in WALLET_BALANCE, and then
 * sets balanceLoaded and txtBalance on the UI thread. The My Wallet click reads those two fields
 * to pass the balance on. The other rows open the contact fragment, a share chooser or a logout
 * confirmation dialog, and the host activity must be a MainActivity because of the casts used for
 * the title and menu item.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.activities.Splash;
import peltelin.appmartpune.com.peltelin.activities.WalletActivity;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_profile extends Fragment {
    /**
     * Fragment that loadFragment swaps into R.id.container; it is assigned just before each
     * loadFragment call.
     */
    private Fragment menu_Frag;
    private TextView txtLogout,txtName,txtEmail,txtMobile,txtMyWallet,txtAboutUs,txtShareApp,txtBalance;
    /**
     * Last balance parsed from the server, written on the background thread; it is only meaningful
     * while balanceLoaded is true.
     */
    private int WALLET_BALANCE;
    /**
     * False until a fetch succeeds, and reset to false by any failed fetch, so a stale
     * WALLET_BALANCE from an earlier fetch is never shown or passed on.
     */
    private boolean balanceLoaded;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_profile,container,false);
        ((MainActivity) getActivity()).setActionBarTitle("Profile");

        txtLogout=v.findViewById(R.id.txtLogout);
        txtName=v.findViewById(R.id.txtName);
        txtEmail=v.findViewById(R.id.txtEmail);
        txtBalance=v.findViewById(R.id.txtBalance);
        txtMobile=v.findViewById(R.id.txtMobile);
        txtMyWallet=v.findViewById(R.id.txtMyWallet);
        txtAboutUs=v.findViewById(R.id.txtAboutUs);
        txtShareApp=v.findViewById(R.id.txtShareApp);

        // These values come only from shared preferences, so they show whatever is stored there
        // without any network call.
        txtName.setText(Profile_SharedPref.getInstance(getContext()).getName());
        txtEmail.setText(Profile_SharedPref.getInstance(getContext()).getEmailId());
        txtMobile.setText(Profile_SharedPref.getInstance(getContext()).getMobile());

        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOut();
            }
        });
        // The loader is shown only here, but every fetch calls hideLoaderDialog in onPostExecute,
        // including the fetch started from onResume.
        ConstantMethods.loaderDialog(getContext());
        getWalletBalance();

        txtMyWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getContext(),WalletActivity.class);
                // Passes a string, e.g. a balance of 250 becomes "250", or the placeholder while
                // the last fetch failed or has not finished.
                it.putExtra("WALLET_BALANCE",balanceLoaded ? String.valueOf(WALLET_BALANCE) : "- - - -");
                startActivity(it);
            }
        });
        txtAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu_Frag = new frag_ContactUs();
                // The replace is added to the back stack, so Back returns to this profile screen.
                loadFragment();
            }
        });
        txtShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or launching the chooser is caught and ignored, so
                // the click then has no visible effect.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Pubg Tournament ");
                    // The user's stored username is embedded in the shared text as the reference
                    // id.
                    String shareMessage = "\n"+"Download Pubg Tournament android app using link below and put reference id "+Profile_SharedPref.getInstance(getContext()).getUsername()+" and get Rs.10/- "+"\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=peltelin.appmartpune.com.peltelin";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Select medium to share App link"));
                } catch (Exception e) {
                }
            }
        });
        return v;
    }
    /**
     * Does nothing when menu_Frag is null; the back-stack name is the FragmentManager's string
     * form, not anything about the fragment.
     */
    private void loadFragment() {
        if (menu_Frag != null) {
            FragmentManager fManager = getFragmentManager();
            fManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(R.id.container, menu_Frag)
                    .addToBackStack(String.valueOf(fManager)).commit();

        }
    }

    /**
     * Sends the stored user id as form field userid in a POST to GET_WALLETE_BALANCE, runs the
     * call synchronously on the AsyncTask worker thread, and reads the integer wallet_balance from
     * the JSON body.
     */
    public void getWalletBalance(){
        new AsyncTask<Integer, Void, Void>(){
            // Per-task success flag; it stays false on an IOException or when the body is not JSON
            // with an integer-convertible wallet_balance, e.g. {"wallet_balance":"abc"}.
            private boolean loaded;

            @Override
            protected Void doInBackground(Integer... integers) {

                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("userid", Profile_SharedPref.getInstance(getContext()).getUserId())
                        .build();
                final Request request = new Request.Builder()
                        .url(ServerAddress.GET_WALLETE_BALANCE)
                        .post(body)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Set before loaded, so if getInt throws, loaded stays false and no partial
                    // value is shown.
                    WALLET_BALANCE = jsonObject.getInt("wallet_balance");
                    loaded = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                // Runs on the UI thread. For wallet_balance 150 the label reads "Balance: ₹
                // 150/-"; on failure it shows the dashed placeholder.
                ConstantMethods.hideLoaderDialog(getContext());
                balanceLoaded = loaded;
                txtBalance.setText(loaded ? "Balance: ₹ "+WALLET_BALANCE+"/-" : "Balance: ₹ - - - -");
            }
        }.execute();
    }
    /**
     * The buttons get null listeners and are wired after show(), because getButton returns them
     * only once the dialog is shown; this way Yes does not auto-dismiss the dialog.
     */
    private void logOut(){
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("Confirm logout?");
        alert.setMessage("Are you sure you want to logout from the application?");
        alert.setPositiveButton("Yes", null);
        alert.setNegativeButton("No", null);
        AlertDialog dialog = alert.create();
        dialog.show();

        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positive.setTextColor(Color.parseColor("#b90d86"));
        negative.setTextColor(Color.parseColor("#b90d86"));

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clears all stored profile values and then opens Splash; the current activity is
               // not finished here.
               Profile_SharedPref.getInstance(getContext()).clearSharedPref();
               Intent intent = new Intent(getContext(),Splash.class);
               startActivity(intent);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Refetches each time the fragment resumes, e.g. on return from WalletActivity. On first
        // display this follows the fetch started in onCreateView, so two requests run and the one
        // that finishes last sets the label.
        getWalletBalance();
        super.onResume();
        ((MainActivity) getActivity()).setmenuItem(4);
    }
}
