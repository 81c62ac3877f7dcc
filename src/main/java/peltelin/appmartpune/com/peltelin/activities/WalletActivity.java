/*
 * Lets a user top up a wallet. The starting balance comes from the intent's "WALLET_BALANCE"
 * extra. A non-empty amount starts a PaymentGateway payment with an order map. Only when the
 * gateway reports the payment as paid does a background task post the user id and amount to the
 * add-money address. The server's reply carries the new balance, which replaces the shown one. A
 * failed payment and a failed wallet update show different alerts.
 */
package peltelin.appmartpune.com.peltelin.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import paymentgateway.PaymentGateway;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.P_G_Constants;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class WalletActivity extends AppCompatActivity {

    private TextView txtWalletBalance;
    private EditText edtAmount;
    private Button btnAddMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        txtWalletBalance = findViewById(R.id.txtWalletBalance);
        edtAmount = findViewById(R.id.edtAmount);
        btnAddMoney = findViewById(R.id.btnAddMoney);
        // The extra is shown as given; if it is absent, string concatenation prints "null".
        txtWalletBalance.setText("Balance: ₹ " + getIntent().getStringExtra("WALLET_BALANCE") + "/-");

        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; the text is sent unparsed, both as TXN_AMOUNT and as
                // the wallet amount.
                if (edtAmount.getText().toString().equals(""))
                    Toast.makeText(WalletActivity.this, "please Enter the amount", Toast.LENGTH_SHORT).show();
                else
                    startPayment(edtAmount.getText().toString());
            }
        });
    }

    /**
     * amount is final because the anonymous callback reads it to credit the same amount it
     * charged.
     */
    private void startPayment(final String amount) {
        HashMap<String, String> order = new HashMap<>();
        order.put("MID", P_G_Constants.M_ID);
        // The order id is "ORDER" followed by the clock in milliseconds; a clock of 1234 gives
        // "ORDER1234".
        order.put("ORDER_ID", "ORDER" + System.currentTimeMillis());
        // CUST_ID is the saved user id, the same value later posted as "userid".
        order.put("CUST_ID", Profile_SharedPref.getInstance(this).getUserId());
        order.put("CHANNEL_ID", P_G_Constants.CHANNEL_ID);
        order.put("TXN_AMOUNT", amount);
        order.put("WEBSITE", P_G_Constants.WEBSITE);
        order.put("INDUSTRY_TYPE_ID", P_G_Constants.INDUSTRY_TYPE_ID);
        order.put("CALLBACK_URL", P_G_Constants.CALLBACK_URL);

        PaymentGateway.startPayment(order, new PaymentGateway.Callback() {
            @Override
            public void onPaid(Map<String, String> order) {
                // The wallet is credited only after the gateway reports payment. The amount used
                // is the one typed at the start, not anything in the returned order.
                addMoneyToWallet(amount);
            }

            @Override
            public void onUnpaid(String reason) {
                ConstantMethods.showAlertMessege(WalletActivity.this, "Payment failed", reason);
            }
        });
    }

    private void addMoneyToWallet(final String amount) {
        ConstantMethods.loaderDialog(this);
        new AsyncTask<Integer, Void, Void>() {
            private boolean success;
            // Read from the reply before "success" and shown only when success is true.
            private int WALLET_BALANCE;

            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("userid", Profile_SharedPref.getInstance(WalletActivity.this).getUserId())
                        .add("amount", amount)
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.ADD_MONEY_TO_WALLETE)
                        .post(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONObject object = new JSONObject(response.body().string());
                    // getInt throws when the key is missing or not a number. A reply without
                    // "wallet_balance" therefore leaves success false, even if it said success.
                    WALLET_BALANCE = object.getInt("wallet_balance");
                    success = object.getBoolean("success");

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ConstantMethods.hideLoaderDialog(WalletActivity.this);
                if (success) {
                    // Replaces the intent's figure with the server's balance and clears the field
                    // for the next top-up.
                    txtWalletBalance.setText("Balance: ₹ " + WALLET_BALANCE + "/-");
                    edtAmount.setText("");
                } else
                    ConstantMethods.showAlertMessege(WalletActivity.this, "Failed", "The money was paid but not added to the wallet");
            }
        }.execute();
    }
}
