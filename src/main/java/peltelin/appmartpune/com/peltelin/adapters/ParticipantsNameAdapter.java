/*
 * Supplies list rows for a ListView-style widget from ParticipantNamesData, each row showing a
 * one-based serial number and the participant's username. getView reuses an old row when given one
 * and inflates participant_list_layout otherwise. It then overwrites both text fields, so no text
 * from a recycled row survives.
 */
package peltelin.appmartpune.com.peltelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.model.ParticipantNamesData;

public class ParticipantsNameAdapter extends BaseAdapter {
    Context context;
    List<ParticipantNamesData> data_list_model;


    public ParticipantsNameAdapter(Context context, List<ParticipantNamesData> data_list_model) {
        this.context = context;
        this.data_list_model = data_list_model;
    }

    @Override
    public int getCount() {
        return data_list_model.size();
    }

    @Override
    public Object getItem(int i) {
        return data_list_model.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Returns the first index of an element equal to item i, which is i itself unless an
        // earlier element is equal.
        return data_list_model.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = layoutInflater.inflate(R.layout.participant_list_layout, null);
        }

        final TextView txtSRNo = view.findViewById(R.id.txtSRNo);
        final TextView txtParticipantName = view.findViewById(R.id.txtParticipantName);

        txtSRNo.setText(String.valueOf(i+1));
        txtParticipantName.setText(data_list_model.get(i).getPubg_username());

        return view;
    }

}
