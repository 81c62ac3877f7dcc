/*
 * Tests frag_Matches and the join flow that follows it inside MainActivity. It covers the match
 * list from get_all_matches.php, the detail fragment opened by tapping a card, and the confirm
 * dialog that either books a seat through seat_booking_request.php or sends the user to
 * WalletActivity. Each test sets its server replies before openMain, and replies can be changed on
 * the running server to steer a second pass. Dialogs are reached through ShadowDialog and
 * ShadowAlertDialog, so each check reads the newest dialog shown.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.activities.WalletActivity;

public class MatchesTest extends AppTest {

    /**
     * Creates a view holder of view type 0 whatever the position and binds it to that position, so
     * a card's text can be read whether or not RecyclerView has laid the row out.
     */
    private static String cardText(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowSeatsAndWhetherTheMatchCanBeJoined() throws Exception {
        // The match() values serve as id, title, entry fee, status and a count. The expectations
        // below tie count 37 to 63 seats available and count 100 to a full match, which makes 100
        // the seat total, while status 2 shows On Running.
        LocalServer.start().reply("get_all_matches.php", "[" + match("1", "Squad Showdown", "20", "1", "37") + ","
                + match("2", "Duo Clash", "30", "1", "100") + "," + match("3", "Squad Night", "20", "2", "37") + "]");
        MainActivity activity = openMain(R.id.nav_matches);

        assertEquals("Matches", activity.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Squad Showdown", cardText(list, 0, R.id.txtTitle));
        assertEquals("63 Seats Available", cardText(list, 0, R.id.txtMessege));
        assertEquals("Join Match", cardText(list, 0, R.id.btnChangeMatchStatus));
        assertEquals("Match Full", cardText(list, 1, R.id.btnChangeMatchStatus));
        assertEquals("On Running", cardText(list, 2, R.id.btnChangeMatchStatus));
    }

    @Test
    public void aTappedMatchIsBookedWithAGameUserName() throws Exception {
        LocalServer server = LocalServer.start()
                .reply("get_all_matches.php", "[" + match("1", "Squad Showdown", "20", "1", "37") + "]")
                .reply("get_wallet_balance.php", "{\"wallet_balance\":80}");
        MainActivity activity = openMain(R.id.nav_matches);

        // Tapping the card swaps the container to frag_join_match_details and asks
        // get_wallet_balance.php for user 7's balance.
        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof frag_join_match_details);
        assertEquals("Match Title: Squad Showdown", text(activity, R.id.txtTitle));
        assertEquals("7", server.sent("get_wallet_balance.php").get("userid"));

        activity.findViewById(R.id.btnJoinMatch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Wallet Balance: ₹ 80/-", ((TextView) confirm.findViewById(R.id.txtCurrentWalleteBalance)).getText().toString());
        // Proceeding with an empty game user name shows a toast and books nothing.
        confirm.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals("please Enter your Pubg UserName", ShadowToast.getTextOfLatestToast());
        assertNull(server.sent("seat_booking_request.php"));

        ((EditText) confirm.findViewById(R.id.edtPubgUserName)).setText("AshaX");
        // No reply is set yet for seat_booking_request.php, so this attempt fails and the failure
        // message is shown.
        confirm.findViewById(R.id.btnProceed).performClick();
        settle();
        assertEquals("Seat booking failed, please try again", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Adding the reply to the same server lets the next attempt succeed. The join button is
        // pressed again, the newest dialog is fetched afresh, and the name is typed into it again.
        server.reply("seat_booking_request.php", "{\"success\":true}");
        activity.findViewById(R.id.btnJoinMatch).performClick();
        confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.edtPubgUserName)).setText("AshaX");
        confirm.findViewById(R.id.btnProceed).performClick();
        settle();
        Map<String, String> sent = server.sent("seat_booking_request.php");
        assertEquals("7", sent.get("user_id"));
        assertEquals("1", sent.get("match_id"));
        assertEquals("20", sent.get("match_entry_fee"));
        assertEquals("AshaX", sent.get("pubg_username"));
        assertEquals("Seat booked successfully", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // After a successful booking the container is back on the match list.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof frag_Matches);
    }

    @Test
    public void aFeeAboveTheBalanceSendsTheUserToTheWallet() throws Exception {
        // An entry fee of 150 against a balance of 80 is too high, so the dialog turns its proceed
        // button into Add Money and shows the error text.
        LocalServer server = LocalServer.start()
                .reply("get_all_matches.php", "[" + match("2", "Solo Rush", "150", "1", "12") + "]")
                .reply("get_wallet_balance.php", "{\"wallet_balance\":80}");
        MainActivity activity = openMain(R.id.nav_matches);

        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        activity.findViewById(R.id.btnJoinMatch).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Button proceed = (Button) confirm.findViewById(R.id.btnProceed);
        assertEquals("Add Money", proceed.getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.txtErrorMessege).getVisibility());
        // Clicking it opens WalletActivity with the balance, 80, as a string extra, and books
        // nothing.
        proceed.performClick();

        Intent wallet = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("80", wallet.getStringExtra("WALLET_BALANCE"));
        assertNull(server.sent("seat_booking_request.php"));
    }

    @Test
    public void aFullMatchOrAnUnknownBalanceCannotBeBooked() throws Exception {
        LocalServer server = LocalServer.start()
                .reply("get_all_matches.php", "[" + match("3", "Duo Clash", "30", "1", "100") + "]")
                .reply("get_wallet_balance.php", "{\"wallet_balance\":80}");
        MainActivity activity = openMain(R.id.nav_matches);

        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        // Status 1 with count 100 is a full match, so the join button is disabled.
        assertFalse(activity.findViewById(R.id.btnJoinMatch).isEnabled());

        // The list is switched to a joinable match with fee 20 while the balance reply has no
        // content, so the second disabled button can come only from the balance that could not be
        // read.
        server.reply("get_all_matches.php", "[" + match("1", "Squad Showdown", "20", "1", "37") + "]").reply("get_wallet_balance.php", "");
        activity.onBackPressed();
        settle();
        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        assertFalse(activity.findViewById(R.id.btnJoinMatch).isEnabled());
    }
}
