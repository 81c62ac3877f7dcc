package peltelin.appmartpune.com.peltelin.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import peltelin.appmartpune.com.peltelin.R;

public class WalletActivity extends AppCompatActivity {

    private TextView txtWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        txtWalletBalance = (TextView) findViewById(R.id.txtWalletBalance);
        txtWalletBalance.setText("Balance: ₹ " + getIntent().getStringExtra("WALLET_BALANCE") + "/-");
    }
}
