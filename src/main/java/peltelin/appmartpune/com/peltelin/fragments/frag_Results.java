/*
 * The finished-match screen of frag_match_list, with the title "Results" and menu index 2. A tap
 * opens a dialog with an empty list at once. A background task then posts the match id to the
 * full-result call and parses a JSON array of per-player rows. On the main thread the rows join
 * the dialog's list, or an alert says they could not be loaded.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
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
import peltelin.appmartpune.com.peltelin.adapters.FullResultAdapter;
import peltelin.appmartpune.com.peltelin.adapters.MatchResultAdapter;
import peltelin.appmartpune.com.peltelin.model.FullResultData;
import peltelin.appmartpune.com.peltelin.model.MatchResultData;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_Results extends frag_match_list<MatchResultData> {

    public frag_Results() {
        super("Results", ServerAddress.GET_FINISHED_MATCHES, 2);
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new MatchResultAdapter(getContext(), data_list);
    }

    @Override
    MatchResultData match(String[] f) {
        return new MatchResultData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]);
    }

    /** Shows the full result of that match. */
    @Override
    void onMatchTap(final MatchResultData match) {

        // The dialog is shown before loading starts and stays empty until onPostExecute fills it.
        Dialog resultDialog = new Dialog(getContext());
        resultDialog.setTitle(match.getMatch_title());
        resultDialog.setContentView(R.layout.full_result);
        ListView listResult = resultDialog.findViewById(R.id.listResult);
        // Final so the anonymous task can reach the list and its adapter. Only onPostExecute
        // changes the list, on the main thread from which the adapter reads it.
        final List<FullResultData> result_list = new ArrayList<>();
        final FullResultAdapter resultAdapter = new FullResultAdapter(getContext(), result_list);
        listResult.setAdapter(resultAdapter);
        resultDialog.show();

        new AsyncTask<Integer, Void, Void>() {
            // filled here and handed to the adapter's list on the main thread
            private final List<FullResultData> rows = new ArrayList<>();
            private boolean loaded;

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

                    // Each element must be an object with all five keys. One missing key throws
                    // JSONException, and the whole result is dropped because loaded stays false.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        rows.add(new FullResultData(
                                object.getString("result_id"),
                                object.getString("res_username"),
                                object.getString("res_winning_status"),
                                object.getString("res_kills"),
                                object.getString("res_winning_amt")
                        ));
                    }
                    // Set only after every row has parsed, so a partial result never reaches the
                    // dialog.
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
                if (loaded)
                    result_list.addAll(rows);
                else
                    ConstantMethods.showAlertMessege(getContext(), "Failed", "Could not load the result");
                // Called on both paths; after a failure the list is unchanged and the dialog stays
                // empty.
                resultAdapter.notifyDataSetChanged();
            }
        }.execute();
    }
}
