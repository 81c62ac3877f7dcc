package peltelin.appmartpune.com.peltelin.fragments;

import android.app.Dialog;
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
import android.widget.ListView;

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
import peltelin.appmartpune.com.peltelin.adapters.FullResultAdapter;
import peltelin.appmartpune.com.peltelin.adapters.MatchResultAdapter;
import peltelin.appmartpune.com.peltelin.adapters.RecyclerItemTap;
import peltelin.appmartpune.com.peltelin.model.FullResultData;
import peltelin.appmartpune.com.peltelin.model.MatchResultData;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_Results extends Fragment {

    private List<MatchResultData> data_list = null;
    private RecyclerView recyclerView;
    private MatchResultAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_passes, container, false);
        ((MainActivity) getActivity()).setActionBarTitle("Results");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        data_list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchResultAdapter(getContext(), data_list);
        recyclerView.setAdapter(adapter);
        load_data_from_server();

        recyclerView.addOnItemTouchListener(new RecyclerItemTap(getContext()) {
            @Override
            public void onItemTap(int position) {
                showFullResult(data_list.get(position));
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
                        .url(ServerAddress.GET_FINISHED_MATCHES)
                        .post(new FormBody.Builder().build())
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        data_list.add(new MatchResultData(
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

    private void showFullResult(final MatchResultData match) {

        Dialog resultDialog = new Dialog(getContext());
        resultDialog.setTitle(match.getMatch_title());
        resultDialog.setContentView(R.layout.full_result);
        ListView listResult = (ListView) resultDialog.findViewById(R.id.listResult);
        final List<FullResultData> result_list = new ArrayList<>();
        final FullResultAdapter resultAdapter = new FullResultAdapter(getContext(), result_list);
        listResult.setAdapter(resultAdapter);
        resultDialog.show();

        new AsyncTask<Integer, Void, Void>() {

            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("match_id", match.getMatch_id())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_FULL_RESULT)
                        .post(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        result_list.add(new FullResultData(
                                object.getString("result_id"),
                                object.getString("res_username"),
                                object.getString("res_winning_status"),
                                object.getString("res_kills"),
                                object.getString("res_winning_amt")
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
                resultAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setmenuItem(2);
    }
}
