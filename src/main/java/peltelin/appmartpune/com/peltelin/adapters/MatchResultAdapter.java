/*
 * Binds MatchResultData entries to match_result_list_card views in a RecyclerView, filling title,
 * date and time, fee, per-kill and prize amounts, map, type and version. onBindViewHolder stores
 * each position in pos, and the ViewHolder constructor reads it against lastPosition when
 * onCreateViewHolder builds a new holder, so only newly created holders animate. The list passed
 * in is kept by reference and read on every bind and count.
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
import android.widget.TextView;

import java.util.List;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.model.MatchResultData;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.ViewHolder> {

    private List<MatchResultData> my_data;
    private Context context;
    /**
     * These fields are shared between the adapter and its ViewHolder instances; the inner class is
     * non-static, so it reads and writes them directly.
     */
    private int pos,lastPosition;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle,txtDateTime,txtEntryFee,txtPerKill,txtWinPrize,
                txtMap, txtType, txtVersion;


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

            // Slide in from the direction of scrolling, based on the last bound position
            Animation animation = AnimationUtils.loadAnimation(context,(pos > lastPosition)?R.anim.load_down_anim:R.anim.load_up_anim);
            itemView.startAnimation(animation);
            lastPosition = pos;
        }
    }

    public MatchResultAdapter(Context context, List<MatchResultData> my_data) {
        this.context = context;
        this.my_data = my_data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated with attachToRoot false so RecyclerView adds the view itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_result_list_card,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        pos = i;

        viewHolder.txtTitle.setText(my_data.get(i).getMatch_title());
        // Date and time are joined into one line two spaces apart, giving "Date: X  Time: Y".
        viewHolder.txtDateTime.setText("Date: " + my_data.get(i).getDatee() + "  " + "Time: " + my_data.get(i).getTimee());
        // Money fields get the currency sign prefixed directly with no space, unlike the winning
        // amount in the full result row.
        viewHolder.txtEntryFee.setText("\u20B9" + my_data.get(i).getEntry_fee());
        viewHolder.txtPerKill.setText("\u20B9" + my_data.get(i).getPer_kill());
        viewHolder.txtWinPrize.setText("\u20B9" + my_data.get(i).getPrize());
        viewHolder.txtMap.setText(my_data.get(i).getMap());
        viewHolder.txtType.setText(my_data.get(i).getType());
        viewHolder.txtVersion.setText(my_data.get(i).getVersion());

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }
}
