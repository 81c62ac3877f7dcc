/*
 * Binds OnGoingMatchData entries to ongoing_match_list_card views in a RecyclerView, filling match
 * details and wiring a button that opens a fixed web address through an ACTION_VIEW intent. As in
 * the other lists, onBindViewHolder records the position in pos, and the ViewHolder constructor
 * compares it with lastPosition to choose load_down_anim or load_up_anim. That animation runs only
 * for newly created holders. The adapter's Context serves both for loading animations and for
 * starting the viewer activity.
 */
package peltelin.appmartpune.com.peltelin.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.model.OnGoingMatchData;

public class OnGoingMatchAdapter extends RecyclerView.Adapter<OnGoingMatchAdapter.ViewHolder> {

    private List<OnGoingMatchData> my_data;
    private Context context;
    private int pos,lastPosition;

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle,txtDateTime,txtEntryFee,txtPerKill,txtWinPrize,txtMap,txtType,txtVersion;
        /**
         * Private and final, yet still reachable from onBindViewHolder because the outer class can
         * access members of its inner class.
         */
        private final Button btnLiveOnYoutube;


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

            btnLiveOnYoutube = itemView.findViewById(R.id.btnLiveOnYoutube);

            // Slide in from the direction of scrolling, based on the last bound position
            Animation animation = AnimationUtils.loadAnimation(context,(pos > lastPosition)?R.anim.load_down_anim:R.anim.load_up_anim);
            itemView.startAnimation(animation);
            lastPosition = pos;
        }
    }

    public OnGoingMatchAdapter(Context context, List<OnGoingMatchData> my_data) {
        this.context = context;
        this.my_data = my_data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ongoing_match_list_card,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Set first so that the field already holds this position before any later holder
        // construction reads it.
        pos = i;

        viewHolder.txtTitle.setText(my_data.get(i).getMatch_title());
        viewHolder.txtDateTime.setText("Date: " + my_data.get(i).getDatee() + "  " + "Time: " + my_data.get(i).getTimee());
        viewHolder.txtEntryFee.setText("\u20B9" + my_data.get(i).getEntry_fee());
        viewHolder.txtPerKill.setText("\u20B9" + my_data.get(i).getPer_kill());
        viewHolder.txtWinPrize.setText("\u20B9" + my_data.get(i).getPrize());
        viewHolder.txtMap.setText(my_data.get(i).getMap());
        viewHolder.txtType.setText(my_data.get(i).getType());
        viewHolder.txtVersion.setText(my_data.get(i).getVersion());

        // A new listener replaces the previous one on each bind. It captures nothing from the row,
        // so every row opens the same address.
        viewHolder.btnLiveOnYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URI lets the system pick an app that can handle it; if
                // none is installed, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }
}
