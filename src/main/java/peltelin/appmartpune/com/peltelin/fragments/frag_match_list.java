/*
 * Drives each match-list screen. onCreateView sets the title, creates an empty data_list and the
 * subclass's adapter over it, starts one load, and routes row taps to onMatchTap. The load posts
 * an empty form to the subclass's url and reads a JSON array. Each object's twelve FIELDS become a
 * string array for the subclass's match, and the whole batch is added to data_list only in
 * onPostExecute. onResume checks this screen's navigation item in MainActivity.
 */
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
import peltelin.appmartpune.com.peltelin.adapters.RecyclerItemTap;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;

/**
 * A screen of MainActivity's navigation that lists the server's matches in cards. Matches, Ongoing
 * and Results differ in their title, server call, model, card adapter and what a tap does.
 */
public abstract class frag_match_list<T> extends Fragment {

    /**
     * The order is a contract: index k of the array passed to match holds the value of FIELDS[k].
     * Every object in the reply needs all twelve keys.
     */
    private static final String[] FIELDS = {"match_id", "match_title", "datee", "timee", "prize", "per_kill",
            "entry_fee", "type", "version", "map", "match_status", "seat_status"};

    private final String title, url;
    /**
     * The index of the bottom-navigation item, not a menu id; for example 2 for Results.
     */
    private final int menuItem;
    /**
     * Null until onCreateView. Adapters made by createAdapter hold this list, and later loads fill
     * it in place.
     */
    protected List<T> data_list = null;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    frag_match_list(String title, String url, int menuItem) {
        this.title = title;
        this.url = url;
        this.menuItem = menuItem;
    }

    /** The card adapter over data_list. */
    abstract RecyclerView.Adapter createAdapter();

    /** The model of one match, its fields in the order of FIELDS. */
    abstract T match(String[] f);

    /**
     * Does nothing by default; screens with a detail view override it.
     */
    void onMatchTap(T match) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All three list screens share the frag_my_passes layout, which must contain
        // recycler_view.
        View view = inflater.inflate(R.layout.frag_my_passes, container, false);
        ((MainActivity) getActivity()).setActionBarTitle(title);

        recyclerView = view.findViewById(R.id.recycler_view);
        // A new list each time the view is made, so returning by back reloads the matches without
        // duplicating rows.
        data_list = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must come after data_list is created, because subclass adapters take data_list when they
        // are built.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        load_data_from_server();

        recyclerView.addOnItemTouchListener(new RecyclerItemTap(getContext()) {
            @Override
            public void onItemTap(int position) {
                // The position comes from the adapter that shows data_list, so it indexes the same
                // list.
                onMatchTap(data_list.get(position));
            }
        });
        return view;
    }

    private void load_data_from_server() {

        ConstantMethods.loaderDialog(getContext());
        new AsyncTask<Integer, Void, Void>() {
            // filled here and handed to the adapter's list on the main thread, whole or not at all
            private final List<T> matches = new ArrayList<>();
            private boolean loaded;

            @Override
            protected Void doInBackground(Integer... voids) {

                final OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .post(new FormBody.Builder().build())
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        String[] f = new String[FIELDS.length];
                        for (int k = 0; k < FIELDS.length; k++)
                            f[k] = object.getString(FIELDS[k]);
                        // match runs on the background thread, so subclass implementations must
                        // only build the model and must not touch views.
                        matches.add(match(f));
                    }
                    // Set only after every row has parsed, so a reply that fails partway adds
                    // nothing.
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
                // Hidden on every path before the result is judged.
                ConstantMethods.hideLoaderDialog(getContext());
                if (loaded)
                    data_list.addAll(matches);
                else
                    ConstantMethods.showAlertMessege(getContext(), "Failed", "Could not load the matches, please try again");
                // Also runs after a failure, leaving the list as it was.
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onResume() {
        // Marks this screen's item whenever it shows again, such as after back from a detail
        // screen, because back does not pass through the navigation listener.
        super.onResume();
        ((MainActivity) getActivity()).setmenuItem(menuItem);
    }
}
