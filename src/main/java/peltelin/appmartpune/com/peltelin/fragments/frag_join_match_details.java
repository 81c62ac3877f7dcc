/*
 * Shows one match's details, received as Bundle arguments, and lets the user book a seat paid from
 * the wallet. onCreateView fills the labels, enables or disables the join button from seats, and
 * starts getWalletBalance, which stores the server's figure in WALLET_BALANCE. Tapping the button
 * opens a confirmation dialog that compares the entry fee with that balance. Too little sends the
 * user to WalletActivity; enough sends the booking, with the entered username, through
 * bookingRequestToServer. A successful booking removes this fragment and pops the back stack, and
 * onDetach shows the action bar again after onCreateView hid it.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.activities.WalletActivity;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_join_match_details extends Fragment {

    TextView txtTitle,txtType,txtVersion,txtMap,txtEntryFee,txtWinPrize,txtPerKill,txtMatchTitle,txtEntryFee_dialog,txtCurrentWalleteBalance,txtErrorMessege;
    Button btnJoinMatch;
    /**
     * A new dialog is built on every tap of the join button; bookingRequestToServer dismisses
     * whichever one was built last.
     */
    private Dialog confirmBookSeatDialog;
    String match_id,title,date,time,entryfee,perkill,winprize,map,type,version,seats;
    /**
     * Holds 0 until getWalletBalance stores the server's value, and both checks in
     * showConfirmDialog compare the fee against it.
     */
    private int WALLET_BALANCE;
    private Button btnProceed;
    /**
     * Belongs to the current dialog; its text becomes the pubg_username form field of the booking
     * request.
     */
    private EditText edtPubgUserName;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.frag_join_match_details,container,false);
        ((MainActivity) getActivity()).hidesupportActionBar();

        btnJoinMatch = view.findViewById(R.id.btnJoinMatch);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtType = view.findViewById(R.id.txtType);
        txtVersion = view.findViewById(R.id.txtVersion);
        txtMap = view.findViewById(R.id.txtMap);
        txtEntryFee = view.findViewById(R.id.txtEntryFee);
        txtWinPrize = view.findViewById(R.id.txtWinPrize);
        txtPerKill = view.findViewById(R.id.txtPerKill);

        // These keys must match the ones the caller put in the Bundle. A missing key gives null,
        // which prints as "null" in the labels and makes the parseInt calls throw.
        match_id=getArguments().getString("match_id");
        title=getArguments().getString("title");
        date=getArguments().getString("date");
        time=getArguments().getString("time");
        entryfee=getArguments().getString("entryfee");
        perkill=getArguments().getString("perkill");
        winprize=getArguments().getString("winprize");
        map=getArguments().getString("map");
        type=getArguments().getString("type");
        version=getArguments().getString("version");
        seats=getArguments().getString("seats");


        txtTitle.setText("Match Title: "+title);
        txtType.setText("Type: "+type);
        txtVersion.setText("Version: "+version);
        txtMap.setText("Map: "+map);
        txtEntryFee.setText("Entry Fee: ₹ "+entryfee);
        txtWinPrize.setText("Win Prize: ₹ "+winprize);
        txtPerKill.setText("Per Kill: ₹ "+perkill);

        // seats is compared as an int. For example, "99" keeps "Book My Seat" and the button
        // enabled, while "100" or more disables it. A non-numeric value throws
        // NumberFormatException here.
        if(Integer.parseInt(seats)<100)
            btnJoinMatch.setText("Book My Seat");
        else{
            btnJoinMatch.setText("Sorry... This Match is Full, Try another match");
            btnJoinMatch.setEnabled(false);
        }



        btnJoinMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        // Started last, so its failure text can overwrite the button state set above.
        getWalletBalance();

        return view;
    }


    private void getWalletBalance(){
        ConstantMethods.loaderDialog(getContext());
        new AsyncTask<Integer, Void, Void>() {
            // True only once "wallet_balance" has been read as an int; a network or parse failure
            // leaves it false.
            private boolean loaded;

            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body=new FormBody.Builder()
                        .add("userid", Profile_SharedPref.getInstance(getContext()).getUserId())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_WALLETE_BALANCE)
                        .post(body)
                        .build();

               try {
                    Response response=client.newCall(request).execute();
                    JSONObject object = new JSONObject(response.body().string());
                    // getInt also accepts a numeric string, and a fractional number is cut to its
                    // whole part.
                    WALLET_BALANCE=object.getInt("wallet_balance");
                    loaded = true;

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ConstantMethods.hideLoaderDialog(getContext());
                // an unknown balance is not taken for 0: the seat can't be booked from here
                if (!loaded) {
                    // This also overrides a "Book My Seat" state set in onCreateView, so a failed
                    // balance load always leaves the button disabled.
                    btnJoinMatch.setText("Could not load your wallet balance, try again later");
                    btnJoinMatch.setEnabled(false);
                }
            }
        }.execute();
    }


    /**
     * Builds the dialog, finds its views, and picks the action from entryfee and WALLET_BALANCE as
     * they are at the moment it opens.
     */
    private void showConfirmDialog() {

        confirmBookSeatDialog = new Dialog(getContext());
        confirmBookSeatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmBookSeatDialog.setContentView(R.layout.confirm_book_seat);
        confirmBookSeatDialog.show();
        confirmBookSeatDialog.setCancelable(true);

        txtMatchTitle=confirmBookSeatDialog.findViewById(R.id.txtMatchTitle);
        txtEntryFee_dialog=confirmBookSeatDialog.findViewById(R.id.txtEntryFee);
        txtCurrentWalleteBalance=confirmBookSeatDialog.findViewById(R.id.txtCurrentWalleteBalance);
        edtPubgUserName=confirmBookSeatDialog.findViewById(R.id.edtPubgUserName);
        txtErrorMessege=confirmBookSeatDialog.findViewById(R.id.txtErrorMessege);
        btnProceed=confirmBookSeatDialog.findViewById(R.id.btnProceed);

        txtCurrentWalleteBalance.setText("Wallet Balance: ₹ "+WALLET_BALANCE+"/-");
        txtEntryFee_dialog.setText("Entry Fee: ₹ "+entryfee+"/-");
        txtMatchTitle.setText("Title: "+title);

        // Example: entryfee "50" and a balance of 30 give 50 > 30, so the error text shows and the
        // button reads "Add Money". With a balance of 50 the fee is not greater, so the button
        // keeps its layout text and books the seat.
        if(Integer.parseInt(entryfee)>WALLET_BALANCE){
            txtErrorMessege.setVisibility(View.VISIBLE);
            txtErrorMessege.setText("Insufficient balance in wallet, Add money in wallet first");
            btnProceed.setText("Add Money");
        }

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same comparison runs again at tap time on the same fields, so the action
                // matches the label chosen above unless WALLET_BALANCE has changed in between.
                if(Integer.parseInt(entryfee)>WALLET_BALANCE){

                    Intent intent = new Intent(getContext(), WalletActivity.class);
                    // The balance goes to WalletActivity as a String extra, not as an int.
                    intent.putExtra("WALLET_BALANCE",String.valueOf(WALLET_BALANCE));
                    startActivity(intent);

                }else{

                    // Only an exactly empty string is refused; whitespace alone passes and is sent
                    // as typed.
                    if(edtPubgUserName.getText().toString().equals(""))
                        Toast.makeText(getContext(), "please Enter your Pubg UserName", Toast.LENGTH_SHORT).show();
                    else {
                        bookingRequestToServer();
                    }
                }
            }
        });
    }

    /**
     * Posts the user id, match id, entry fee and entered username, and reads back only the boolean
     * "success". The dialog stays open while the request runs and is dismissed in onPostExecute
     * whatever the result.
     */
    private void bookingRequestToServer() {
        ConstantMethods.loaderDialog(getContext());
        new AsyncTask<Integer, Void, Void>() {
            // Stays false on an IOException or a JSONException and when the server answers false,
            // so all three cases end in the same "Failed" alert.
            public boolean success;

            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body=new FormBody.Builder()
                        .add("user_id", Profile_SharedPref.getInstance(getContext()).getUserId())
                        .add("match_id", match_id)
                        .add("match_entry_fee", entryfee)
                        .add("pubg_username", edtPubgUserName.getText().toString())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.SEAT_BOOKING_REQUEST)
                        .post(body)
                        .build();

                try {
                    Response response=client.newCall(request).execute();
                    JSONObject object = new JSONObject(response.body().string());
                    success=object.getBoolean("success");

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ConstantMethods.hideLoaderDialog(getContext());
                confirmBookSeatDialog.dismiss();
                // On success, a separate transaction removes this fragment, and then the top entry
                // is popped from the back stack.
                if (success){
                    ConstantMethods.showAlertMessege(getContext(),"Success","Seat booked successfully");

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(frag_join_match_details.this);
                    ft.commit();
                    fm.popBackStack();
                } else
                    ConstantMethods.showAlertMessege(getContext(),"Failed","Seat booking failed, please try again");
            }
        }.execute();
    }

    @Override
    public void onDetach() {
        // Pairs with hidesupportActionBar in onCreateView. It also runs when a successful booking
        // removes this fragment.
        super.onDetach();
        ((MainActivity) getActivity()).showSupportActionBar();

    }


}
