/*
 * Tests the My Passes tab. It covers the list loaded from get_my_passes_list.php for user 7, the
 * frag_passes_details fragment that a tapped pass opens, with room details from
 * get_room_id_password.php and participants from get_participants_names.php, and the alerts for an
 * empty or failed list. One test runs background work apart from main-thread work to show that
 * downloaded data reaches the adapters only once the main thread runs.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import peltelin.appmartpune.com.peltelin.AppTest;
import peltelin.appmartpune.com.peltelin.LocalServer;
import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;

public class MyPassesTest extends AppTest {

    @Test
    public void aTappedPassShowsItsRoomAndNumberedParticipants() throws Exception {
        LocalServer server = LocalServer.start()
                .reply("get_my_passes_list.php", "[" + match("4", "Squad Night #11", "20", "1", "88") + "]")
                .reply("get_room_id_password.php", "{\"success\":true,\"r_room_id\":\"7384921\",\"r_password\":\"night11\"}")
                .reply("get_participants_names.php", "[{\"pubg_username\":\"AshaX\"},{\"pubg_username\":\"VikramV\"}]");
        MainActivity activity = openMain(R.id.nav_my_passes);

        assertEquals("7", server.sent("get_my_passes_list.php").get("userid"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // getChildCount counts the rows RecyclerView has laid out, so this checks that the pass is
        // actually shown and not just held in the adapter.
        assertEquals(1, list.getChildCount());
        assertEquals("Squad Night #11", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        tap(list, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof frag_passes_details);
        assertEquals("4", server.sent("get_room_id_password.php").get("match_id"));
        assertEquals("7384921", text(activity, R.id.txtRoomId));
        assertEquals("night11", text(activity, R.id.txtRoomPassword));
        ListView participants = (ListView) activity.findViewById(R.id.listParticipants);
        assertEquals(2, participants.getAdapter().getCount());
        // Participant rows are numbered from their position, so position 1 shows 2 even though the
        // reply carries no number.
        View second = participants.getAdapter().getView(1, null, participants);
        assertEquals("2", ((TextView) second.findViewById(R.id.txtSRNo)).getText().toString());
        assertEquals("VikramV", ((TextView) second.findViewById(R.id.txtParticipantName)).getText().toString());

        // A success of false with empty room fields makes both detail fields fall back to the - -
        // - - placeholder.
        server.reply("get_room_id_password.php", "{\"success\":false,\"r_room_id\":\"\",\"r_password\":\"\"}");
        activity.onBackPressed();
        settle();
        tap((RecyclerView) activity.findViewById(R.id.recycler_view), 0);
        assertEquals("- - - -", text(activity, R.id.txtRoomId));
        assertEquals("- - - -", text(activity, R.id.txtRoomPassword));
    }

    @Test
    public void downloadedPassesAndParticipantsReachTheirListsOnTheMainThread() throws Exception {
        LocalServer.start()
                .reply("get_my_passes_list.php", "[" + match("4", "Squad Night #11", "20", "1", "88") + "]")
                .reply("get_participants_names.php", "[{\"pubg_username\":\"AshaX\"}]");
        MainActivity activity = openMain(R.id.nav_matches);

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_my_passes);
        // After background work alone the adapter still has no items; the pass appears only after
        // settle(), which shows the list is filled on the main thread.
        runBackgroundOnly();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        settle();
        assertEquals(1, list.getAdapter().getItemCount());

        touch(list, 0);
        runBackgroundOnly();
        // The same holds for participants: once fetched in the background, they have still not
        // reached the list.
        assertEquals(0, ((ListView) activity.findViewById(R.id.listParticipants)).getAdapter().getCount());
    }

    @Test
    public void noPassesShowsNotRegisteredButAFailedLoadSaysSo() throws Exception {
        LocalServer server = LocalServer.start();
        // With no reply set for get_my_passes_list.php the load fails and the Failed alert shows,
        // while an empty JSON array gives Not Registered instead.
        openMain(R.id.nav_my_passes);
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        server.reply("get_my_passes_list.php", "[]");
        openMain(R.id.nav_my_passes);
        assertEquals("Not Registered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
