/*
 * Lists the passes the signed-in user has booked and opens a details screen for the one tapped.
 * onCreateView creates an empty list that is shared by reference with MyPassesListAdapter, then
 * starts load_data_from_server. That method posts the user id, parses the returned JSON array on a
 * background thread and, only if every entry parsed, appends the entries to the shared list on the
 * main thread. A tap copies the tapped entry's fields into a Bundle, under the keys
 * frag_passes_details reads back, and loadFragment swaps that fragment into R.id.container on the
 * back stack.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import peltelin.appmartpune.com.peltelin.adapters.MyPassesListAdapter;
import peltelin.appmartpune.com.peltelin.adapters.RecyclerItemTap;
import peltelin.appmartpune.com.peltelin.model.MyPassesListData;
import peltelin.appmartpune.com.peltelin.sharedPreference.Profile_SharedPref;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_My_Passes extends Fragment {

    /**
     * The adapter holds this same object, so it has to be changed in place with addAll. Assigning
     * a new list here would leave the adapter drawing the old, empty one.
     */
    private List<MyPassesListData> data_list = null;
    /**
     * Set by a tap just before loadFragment reads it; loadFragment does nothing while it is null.
     */
    private Fragment menu_Frag;
    private RecyclerView recyclerView;
    private MyPassesListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.frag_my_passes,container,false);
        ((MainActivity) getActivity()).setActionBarTitle("My Passes/Bookings");


        recyclerView=view.findViewById(R.id.recycler_view);
        // A fresh list each time the view is built, so entries from an earlier view don't add to
        // the new load.
        data_list=new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list created above; load_data_from_server later appends to this
        // very object.
        adapter=new MyPassesListAdapter(getContext(),data_list);
        recyclerView.setAdapter(adapter);
        // The request runs asynchronously, so the view is returned with an empty list and rows
        // appear only when onPostExecute appends them.
        load_data_from_server();


        // position indexes data_list directly; this matches the rows because the adapter draws
        // from the same list.
        recyclerView.addOnItemTouchListener(new RecyclerItemTap(getContext()) {
            @Override
            public void onItemTap(int position) {
                    Bundle bundle = new Bundle();
                    // Each key must match a getArguments().getString key in
                    // frag_passes_details.onCreateView, or that value comes back null there.
                    bundle.putString("match_id", data_list.get(position).getMatch_id());
                    bundle.putString("title", data_list.get(position).getMatch_title());
                    bundle.putString("date", data_list.get(position).getDatee());
                    bundle.putString("time", data_list.get(position).getTimee());
                    bundle.putString("entryfee", data_list.get(position).getEntry_fee());
                    bundle.putString("perkill", data_list.get(position).getPer_kill());
                    bundle.putString("winprize", data_list.get(position).getPrize());
                    bundle.putString("map", data_list.get(position).getMap());
                    bundle.putString("type", data_list.get(position).getType());
                    bundle.putString("version", data_list.get(position).getVersion());
                    bundle.putString("seats", data_list.get(position).getSeat_status());


                    menu_Frag=new frag_passes_details();
                    menu_Frag.setArguments(bundle);
                    // menu_Frag is assigned first because loadFragment takes no parameter and
                    // reads the field.
                    loadFragment();
            }
        });
        return view;
    }




    private void loadFragment() {


        if (menu_Frag != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // Because the replace is added to the back stack, Back pops the details screen and
            // rebuilds this fragment's view. That runs onCreateView again, which starts a new
            // server load.
            fragmentManager.beginTransaction().setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
            )
                    //setCustomAnimations must be called before replace

                    .replace(R.id.container, menu_Frag)
                    .addToBackStack(String.valueOf(fragmentManager))
                    .commit();
        }
    }



    private void load_data_from_server() {

        // The loader shown here is hidden in onPostExecute on both the success and the failure
        // path.
        ConstantMethods.loaderDialog(getContext());
        new AsyncTask<Integer, Void, Void>() {

            // filled here and handed to the adapter's list on the main thread, whole or not at all
            private final List<MyPassesListData> passes = new ArrayList<>();
            // Set only after the whole array has parsed. An IOException, or a JSONException from
            // any entry, leaves it false, so a half-read list never reaches data_list.
            private boolean loaded;

            @Override
            protected Void doInBackground(Integer... voids) {

                final OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("userid", Profile_SharedPref.getInstance(getContext()).getUserId())
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_MY_PASSES_LIST)
                        .post(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    // A body that is not a JSON array throws JSONException here and ends in the
                    // Failed alert.
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i=0 ; i<jsonArray.length(); i++){

                        JSONObject object=jsonArray.getJSONObject(i);
                        // Every field is read with getString, so an object missing any of these
                        // twelve keys aborts the load. Example: entries 0 and 1 parse but entry 2
                        // lacks "map". passes then holds two items, loaded stays false, and the
                        // user gets the Failed alert and an empty list.
                        passes.add(new MyPassesListData(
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
                    loaded = true;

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
                if (loaded)
                    data_list.addAll(passes);
                adapter.notifyDataSetChanged();

                // A failed load and an empty result are told apart. Not loaded gives "Failed";
                // loaded with zero entries in data_list gives "Not Registered".
                if (!loaded)
                    ConstantMethods.showAlertMessege(getContext(),"Failed","Could not load your passes, please try again");
                else if (data_list.size()<=0)
                    ConstantMethods.showAlertMessege(getContext(),"Not Registered","You have not registered for any upcoming matches");

            }
        }.execute();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including when Back returns here from the details screen.
        super.onResume();
        ((MainActivity) getActivity()).setmenuItem(3);

    }



}
