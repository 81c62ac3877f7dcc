/*
 * Supplies rows for a ListView-style widget from a list of FullResultData, one row per entry
 * showing a serial number, player name, rank, kills and winning amount. The list passed to the
 * constructor is kept by reference and read on every getCount and getView call, so changes to it
 * appear once the owner notifies the adapter. Rows are recycled: getView inflates
 * result_list_layout only when no old row is handed in, then overwrites every text field.
 */
package peltelin.appmartpune.com.peltelin.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.model.FullResultData;

public class FullResultAdapter extends BaseAdapter {
    Context context;
    List<FullResultData> data_list_model;
    Fragment fragment;


    public FullResultAdapter(Context context, List<FullResultData> data_list_model) {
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
        // indexOf compares with equals, so the id is i unless an earlier element equals this one,
        // in which case that earlier index is returned.
        return data_list_model.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = layoutInflater.inflate(R.layout.result_list_layout, null);
        }

        final TextView txtSRNo = view.findViewById(R.id.txtSRNo);
        final TextView txtPlayerName = view.findViewById(R.id.txtPlayerName);
        final TextView txtRank = view.findViewById(R.id.txtRank);
        final TextView txtKills = view.findViewById(R.id.txtKills);
        final TextView txtWinAmt = view.findViewById(R.id.txtWinAmt);

        // Serial numbers are one-based, so position 0 shows 1.
        txtSRNo.setText(String.valueOf(i+1));
        txtPlayerName.setText(data_list_model.get(i).getRes_username());
        txtRank.setText(data_list_model.get(i).getRes_winning_status());
        txtKills.setText(data_list_model.get(i).getRes_kills());
        txtWinAmt.setText("\u20B9 " + data_list_model.get(i).getRes_winning_amt());

        return view;
    }


}
