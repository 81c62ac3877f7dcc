/*
 * The ongoing-match screen of frag_match_list, with the title "Ongoing Matches", the
 * ongoing-matches call, menu index 1 and cards from OnGoingMatchAdapter. It keeps the base class's
 * empty onMatchTap, so tapping a card does nothing.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.support.v7.widget.RecyclerView;

import peltelin.appmartpune.com.peltelin.adapters.OnGoingMatchAdapter;
import peltelin.appmartpune.com.peltelin.model.OnGoingMatchData;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_OnGoing extends frag_match_list<OnGoingMatchData> {

    public frag_OnGoing() {
        super("Ongoing Matches", ServerAddress.GET_ONGOING_MATCHES, 1);
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new OnGoingMatchAdapter(getContext(), data_list);
    }

    @Override
    OnGoingMatchData match(String[] f) {
        return new OnGoingMatchData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]);
    }
}
