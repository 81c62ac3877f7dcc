/*
 * Covers the ongoing and results tabs of MainActivity. An ongoing card's live button starts a view
 * intent, and a tapped finished match requests get_fill_result.php for its id and shows the rows
 * in a list inside a dialog. The first row is checked field by field against the reply, including
 * the rupee prefix the amount gains.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;

public class OngoingAndResultsTest extends AppTest {

    @Test
    public void anOngoingCardOpensTheLiveChannel() throws Exception {
        // Status 2 is the value that shows On Running in the matches list, and here it places the
        // match in the ongoing tab.
        LocalServer.start().reply("get_ongoing_matches.php", "[" + match("4", "Squad Night", "20", "2", "88") + "]");
        MainActivity activity = openMain(R.id.nav_ongoing);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals("Squad Night", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        // The button is clicked on the first laid-out child, so the card must already have been
        // bound and shown.
        list.getChildAt(0).findViewById(R.id.btnLiveOnYoutube).performClick();

        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", live.getDataString());
    }

    @Test
    public void aTappedResultShowsTheFullResult() throws Exception {
        LocalServer server = LocalServer.start()
                .reply("get_finished_matches.php", "[" + match("5", "Solo Rush #6", "25", "3", "100") + "]")
                .reply("get_fill_result.php", "[{\"result_id\":\"1\",\"res_username\":\"VikramV\",\"res_winning_status\":\"Winner\","
                        + "\"res_kills\":\"9\",\"res_winning_amt\":\"345\"},{\"result_id\":\"2\",\"res_username\":\"AshaX\","
                        + "\"res_winning_status\":\"2nd\",\"res_kills\":\"6\",\"res_winning_amt\":\"30\"}]");
        MainActivity activity = openMain(R.id.nav_results);

        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        assertEquals("5", server.sent("get_fill_result.php").get("match_id"));
        // The results appear in a dialog, so the list is looked up in the newest dialog rather
        // than in the activity.
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listResult);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1", ((TextView) first.findViewById(R.id.txtSRNo)).getText().toString());
        assertEquals("VikramV", ((TextView) first.findViewById(R.id.txtPlayerName)).getText().toString());
        assertEquals("Winner", ((TextView) first.findViewById(R.id.txtRank)).getText().toString());
        assertEquals("9", ((TextView) first.findViewById(R.id.txtKills)).getText().toString());
        // The winning amount 345 is shown as ₹ 345, with the symbol and a space added in front.
        assertEquals("₹ 345", ((TextView) first.findViewById(R.id.txtWinAmt)).getText().toString());
    }
}
