/*
 * Binds MatchListData entries to match_list_card views in a RecyclerView, showing match details, a
 * seat-fill bar and a join button whose label and enabled state follow the seat count and match
 * status. onBindViewHolder records each bound position in pos. The ViewHolder constructor runs
 * only when onCreateViewHolder makes a new holder, and it compares pos with lastPosition to pick
 * the slide-in animation, so recycled holders are not animated again. The list is held by
 * reference and read on each bind and count.
 */
package peltelin.appmartpune.com.peltelin.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.model.MatchListData;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ViewHolder> {

    private List<MatchListData> my_data;
    private Context context;
    /**
     * pos is written on every bind, while lastPosition is updated only when a holder is
     * constructed.
     */
    private int pos,lastPosition;

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle,txtDateTime,txtEntryFee,txtPerKill,txtWinPrize,
                txtMap, txtType, txtVersion, txtMessege;

        public SeekBar seekBarSeatAvailability;

        public Button btnChangeMatchStatus;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtEntryFee = itemView.findViewById(R.id.txtEntryFee);
            txtPerKill = itemView.findViewById(R.id.txtPerKill);
            txtWinPrize = itemView.findViewById(R.id.txtWinPrize);
            txtMap = itemView.findViewById(R.id.txtMap);
            txtType = itemView.findViewById(R.id.txtType);
            txtVersion = itemView.findViewById(R.id.txtVersion);
            txtMessege = itemView.findViewById(R.id.txtMessege);
            seekBarSeatAvailability = itemView.findViewById(R.id.seekBarSeatAvailability);
            btnChangeMatchStatus = itemView.findViewById(R.id.btnChangeMatchStatus);

            // Slide in from the direction of scrolling, based on the last bound position
            Animation animation = AnimationUtils.loadAnimation(context,(pos > lastPosition)?R.anim.load_down_anim:R.anim.load_up_anim);
            itemView.startAnimation(animation);
            lastPosition = pos;
        }
    }

    public MatchListAdapter(Context context, List<MatchListData> my_data) {
        this.context = context;
        this.my_data = my_data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_list_card,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Saved for the next ViewHolder constructor, which reads it when choosing between the two
        // animations.
        pos = i;

        viewHolder.txtTitle.setText(my_data.get(i).getMatch_title());
        viewHolder.txtDateTime.setText("Date: " + my_data.get(i).getDatee() + "  " + "Time: " + my_data.get(i).getTimee());
        viewHolder.txtEntryFee.setText("\u20B9" + my_data.get(i).getEntry_fee());
        viewHolder.txtPerKill.setText("\u20B9" + my_data.get(i).getPer_kill());
        viewHolder.txtWinPrize.setText("\u20B9" + my_data.get(i).getPrize());
        viewHolder.txtMap.setText(my_data.get(i).getMap());
        viewHolder.txtType.setText(my_data.get(i).getType());
        viewHolder.txtVersion.setText(my_data.get(i).getVersion());
        // seat_status is parsed as a whole number, and a non-numeric string makes Integer.parseInt
        // throw NumberFormatException here.
        viewHolder.seekBarSeatAvailability.setProgress(Integer.parseInt(my_data.get(i).getSeat_status()));
        // The status is treated as seats taken out of 100: a status of "37" sets the bar to 37 and
        // shows "63 Seats Available".
        int seatsAvailable = 100 - Integer.parseInt(my_data.get(i).getSeat_status());
        viewHolder.txtMessege.setText(seatsAvailable + " Seats Available");



        // Below 100 the button offers joining; at 100 or more it reads Match Full and is disabled.
        // Both branches set the enabled flag, so a recycled holder never keeps the button state of
        // a previous row.
        if (Integer.parseInt(my_data.get(i).getSeat_status()) < 100) {
            viewHolder.btnChangeMatchStatus.setText("Join Match");
            viewHolder.btnChangeMatchStatus.setEnabled(true);
        } else {
            viewHolder.btnChangeMatchStatus.setText("Match Full");
            viewHolder.btnChangeMatchStatus.setEnabled(false);
        }

        // Checked after the seat test so that a match status of "2" overrides either seat label,
        // showing On Running and disabling the button even when seats remain.
        if (my_data.get(i).getMatch_status().equals("2")) {
            viewHolder.btnChangeMatchStatus.setText("On Running");
            viewHolder.btnChangeMatchStatus.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }


}
