/*
 * Covers adding money in WalletActivity, where the amount goes to PaymentGateway first and only a
 * paid answer leads to a call to add_money_to_wallet.php. The wallet helper stores user 7, opens
 * the activity with a WALLET_BALANCE extra of 80 and checks that this balance shows before the
 * test continues.
 */
package peltelin.appmartpune.com.peltelin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import paymentgateway.PaymentGateway;
import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;

public class WalletTest extends AppTest {

    private WalletActivity wallet() {
        Profile_SharedPref.getInstance(app).saveProfile("7", "Asha Rao", "9876543210", "asha@example.com", "asha7");
        Intent intent = new Intent(app, WalletActivity.class).putExtra("WALLET_BALANCE", "80");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        assertEquals("Balance: ₹ 80/-", text(activity, R.id.txtWalletBalance));
        return activity;
    }

    private void addMoney(WalletActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.edtAmount)).setText(amount);
        activity.findViewById(R.id.btnAddMoney).performClick();
        settle();
    }

    @Test
    public void anUnpaidAnswerReportsTheFailureAndAddsNothing() throws Exception {
        LocalServer server = LocalServer.start();
        WalletActivity activity = wallet();

        // This test relies on the gateway answering unpaid, as it does while
        // answerPaidForTest(true) has not been called, so the balance must stay at the 80 it
        // opened with.
        addMoney(activity, "50");
        assertEquals("Payment failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(server.sent("add_money_to_wallet.php"));
        assertEquals("Balance: ₹ 80/-", text(activity, R.id.txtWalletBalance));
    }

    @Test
    public void aPaidAmountIsAddedAndAnEmptyOneAsksForIt() throws Exception {
        LocalServer server = LocalServer.start().reply("add_money_to_wallet.php", "{\"success\":true,\"wallet_balance\":130}");
        PaymentGateway.answerPaidForTest(true);
        WalletActivity activity = wallet();

        // An empty amount is refused with a toast before any payment or request takes place.
        addMoney(activity, "");
        assertEquals("please Enter the amount", ShadowToast.getTextOfLatestToast());
        assertNull(server.sent("add_money_to_wallet.php"));

        addMoney(activity, "50");
        Map<String, String> sent = server.sent("add_money_to_wallet.php");
        assertEquals("7", sent.get("userid"));
        assertEquals("50", sent.get("amount"));
        // 80 plus the 50 paid gives 130, the same value the reply carries, so this check holds
        // whether the screen adds the amount itself or shows wallet_balance.
        assertEquals("Balance: ₹ 130/-", text(activity, R.id.txtWalletBalance));
    }
}
