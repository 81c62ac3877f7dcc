/*
 * Binds MyPassesListData entries to passes_list_card views in a RecyclerView, showing only title,
 * date and time, entry fee, per-kill amount and prize. The slide-in animation is chosen in the
 * ViewHolder constructor from pos, which onBindViewHolder sets, and lastPosition, which the
 * constructor updates. It therefore plays only when onCreateViewHolder builds a new holder. The
 * list is kept by reference and read at each bind and count.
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
import peltelin.appmartpune.com.peltelin.model.MyPassesListData;

public class MyPassesListAdapter extends RecyclerView.Adapter<MyPassesListAdapter.ViewHolder> {

    private List<MyPassesListData> my_data;
    private Context context;
    private int pos,lastPosition;

    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txtTitle,txtDateTime,txtEntryFee,txtPerKill,txtWinPrize;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDateTime = itemView.findViewById(R.id.txtDateTime);
            txtEntryFee = itemView.findViewById(R.id.txtEntryFee);
            txtPerKill = itemView.findViewById(R.id.txtPerKill);
            txtWinPrize = itemView.findViewById(R.id.txtWinPrize);

            // Slide in from the direction of scrolling, based on the last bound position
            Animation animation = AnimationUtils.loadAnimation(context,(pos > lastPosition)?R.anim.load_down_anim:R.anim.load_up_anim);
            itemView.startAnimation(animation);
            // Recorded so the next constructed holder compares against this value; a larger pos
            // picks load_down_anim, and any other value picks load_up_anim.
            lastPosition = pos;
        }
    }

    public MyPassesListAdapter(Context context, List<MyPassesListData> my_data) {
        this.context = context;
        this.my_data = my_data;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passes_list_card,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Set here because the constructor has no position argument and reads this field instead.
        pos = i;

        viewHolder.txtTitle.setText(my_data.get(i).getMatch_title());
        viewHolder.txtDateTime.setText("Date: " + my_data.get(i).getDatee() + "  " + "Time: " + my_data.get(i).getTimee());
        viewHolder.txtEntryFee.setText("\u20B9" + my_data.get(i).getEntry_fee());
        viewHolder.txtPerKill.setText("\u20B9" + my_data.get(i).getPer_kill());
        viewHolder.txtWinPrize.setText("\u20B9" + my_data.get(i).getPrize());

    }

    @Override
    public int getItemCount() {
        return my_data.size();
    }
}
