package peltelin.appmartpune.com.peltelin.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;
import peltelin.appmartpune.com.peltelin.adapters.MatchListAdapter;
import peltelin.appmartpune.com.peltelin.adapters.RecyclerItemTap;
import peltelin.appmartpune.com.peltelin.model.MatchListData;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_Matches extends Fragment {

    private List<MatchListData> data_list = null;
    private RecyclerView recyclerView;
    private MatchListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_passes, container, false);
        ((MainActivity) getActivity()).setActionBarTitle("Matches");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        data_list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchListAdapter(getContext(), data_list);
        recyclerView.setAdapter(adapter);
        load_data_from_server();

        recyclerView.addOnItemTouchListener(new RecyclerItemTap(getContext()) {
            @Override
            public void onItemTap(int position) {
                MatchListData match = data_list.get(position);
                Bundle bundle = new Bundle();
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
        });
        return view;
    }

    private void load_data_from_server() {

        ConstantMethods.loaderDialog(getContext());
        new AsyncTask<Integer, Void, Void>() {

            @Override
            protected Void doInBackground(Integer... voids) {

                final OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_ALL_MATCHES)
                        .post(new FormBody.Builder().build())
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        data_list.add(new MatchListData(
                                object.getString("match_id"),
                                object.getString("match_title"),
                                object.getString("datee"),
                                object.getString("timee"),
                                object.getString("prize"),
                                object.getString("per_kill"),
                                object.getString("entry_fee"),
                                object.getString("type"),
                                object.getString("version"),
                                object.getString("map"),
                                object.getString("match_status"),
                                object.getString("seat_status")
                        ));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    System.out.println("End of content");
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                ConstantMethods.hideLoaderDialog(getContext());
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setmenuItem(0);
    }
}
