/*
 * The upcoming-match screen of frag_match_list, with the title "Matches", the all-matches call and
 * menu index 0. A tap copies the match's fields into a Bundle and opens frag_join_match_details
 * through MainActivity.loadFragment, which puts it on the back stack.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.adapters.MatchListAdapter;
import peltelin.appmartpune.com.peltelin.model.MatchListData;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_Matches extends frag_match_list<MatchListData> {

    public frag_Matches() {
        super("Matches", ServerAddress.GET_ALL_MATCHES, 0);
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new MatchListAdapter(getContext(), data_list);
    }

    @Override
    MatchListData match(String[] f) {
        // f holds the twelve values in the order of frag_match_list's FIELDS, from match_id
        // through seat_status. MatchListData's constructor must take them in that order.
        return new MatchListData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]);
    }

    @Override
    void onMatchTap(MatchListData match) {
        Bundle bundle = new Bundle();
        // The bundle keys differ from the server's field names: entry_fee goes under "entryfee"
        // and prize under "winprize". The receiving screen must read these keys.
        bundle.putString("match_id", match.getMatch_id());
        bundle.putString("title", match.getMatch_title());
        bundle.putString("date", match.getDatee());
        bundle.putString("time", match.getTimee());
        bundle.putString("entryfee", match.getEntry_fee());
        bundle.putString("perkill", match.getPer_kill());
        bundle.putString("winprize", match.getPrize());
        bundle.putString("map", match.getMap());
        bundle.putString("type", match.getType());
        bundle.putString("version", match.getVersion());
        bundle.putString("seats", match.getSeat_status());

        Fragment menu_Frag = new frag_join_match_details();
        menu_Frag.setArguments(bundle);
        ((MainActivity) getActivity()).loadFragment(menu_Frag);
    }
}
