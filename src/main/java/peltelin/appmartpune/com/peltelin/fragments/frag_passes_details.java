/*
 * Shows a booked match's details from Bundle arguments, along with its room id, room password and
 * the usernames of everyone registered. onCreateView fills the labels from the keys frag_My_Passes
 * puts in the Bundle. It then starts two requests keyed by match_id without waiting for either:
 * getRoomId_Password fills the two room fields, and load_participants appends names to a list
 * shared with ParticipantsNameAdapter. The action bar is hidden when the view is built and shown
 * again in onDetach.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import peltelin.appmartpune.com.peltelin.adapters.ParticipantsNameAdapter;
import peltelin.appmartpune.com.peltelin.model.ParticipantNamesData;
import peltelin.appmartpune.com.peltelin.utils.ConstantMethods;
import peltelin.appmartpune.com.peltelin.utils.ServerAddress;

public class frag_passes_details extends Fragment {
    TextView txtTitle, txtType, txtVersion, txtMap, txtEntryFee, txtWinPrize, txtPerKill;
    private TextView txtRoomId, txtRoomPassword;
    String match_id, title, date, time, entryfee, perkill, winprize, map, type, version, seats;
    /**
     * Written on the room request's background thread and read in its onPostExecute; it is reset
     * to false each time that request starts.
     */
    private boolean success;
    private String room_id, room_password;
    private ListView listParticipants;
    /**
     * Shared by reference with participantsNameAdapter and filled in place by load_participants,
     * so it must never be reassigned after the adapter is built.
     */
    private List<ParticipantNamesData> data_list = null;
    ParticipantsNameAdapter participantsNameAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_passes_details, container, false);
        ((MainActivity) getActivity()).hidesupportActionBar();

        txtTitle = view.findViewById(R.id.txtTitle);
        txtType = view.findViewById(R.id.txtType);
        txtVersion = view.findViewById(R.id.txtVersion);
        txtMap = view.findViewById(R.id.txtMap);
        txtEntryFee = view.findViewById(R.id.txtEntryFee);
        txtWinPrize = view.findViewById(R.id.txtWinPrize);
        txtPerKill = view.findViewById(R.id.txtPerKill);
        txtRoomId = view.findViewById(R.id.txtRoomId);
        txtRoomPassword = view.findViewById(R.id.txtRoomPassword);

        match_id = getArguments().getString("match_id");
        title = getArguments().getString("title");
        date = getArguments().getString("date");
        time = getArguments().getString("time");
        entryfee = getArguments().getString("entryfee");
        perkill = getArguments().getString("perkill");
        winprize = getArguments().getString("winprize");
        map = getArguments().getString("map");
        type = getArguments().getString("type");
        version = getArguments().getString("version");
        seats = getArguments().getString("seats");

        txtTitle.setText("Match Title: " + title);
        txtType.setText("Type: " + type);
        txtVersion.setText("Version: " + version);
        txtMap.setText("Map: " + map);
        txtEntryFee.setText("Entry Fee: ₹ " + entryfee);
        txtWinPrize.setText("Win Prize: ₹ " + winprize);
        txtPerKill.setText("Per Kill: ₹ " + perkill);

        // Started before the list is set up; it touches only txtRoomId and txtRoomPassword, which
        // are found above.
        getRoomId_Password();

        listParticipants = view.findViewById(R.id.listParticipants);
        // A fresh list each time the view is built, so names from an earlier view are not kept.
        data_list = new ArrayList<>();
        participantsNameAdapter = new ParticipantsNameAdapter(getContext(), data_list);
        // The adapter is attached before the load starts, so notifyDataSetChanged in onPostExecute
        // redraws the list that is on screen.
        listParticipants.setAdapter(participantsNameAdapter);
        load_participants();

        return view;
    }

    private void load_participants() {

        new AsyncTask<Integer, Void, Void>() {
            // filled here and handed to the adapter's list on the main thread
            private final List<ParticipantNamesData> names = new ArrayList<>();
            // Set only after every entry yielded a username, so one bad entry discards all the
            // names gathered so far.
            private boolean loaded;

            @Override
            protected Void doInBackground(Integer... voids) {

                final OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("match_id", match_id)
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_PARTICIPANT_NAMES)
                        .post(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    JSONArray jsonArray = new JSONArray(response.body().string());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each entry gives only its "pubg_username" string; any other fields in
                        // the object are ignored.
                        names.add(new ParticipantNamesData(
                                object.getString("pubg_username")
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
                // On failure data_list is left untouched, so the list stays empty and an alert
                // appears; the adapter is refreshed on both paths.
                if (loaded)
                    data_list.addAll(names);
                else
                    ConstantMethods.showAlertMessege(getContext(),"Failed","Could not load the participants");
                participantsNameAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    private void getRoomId_Password() {
        // onCreateView can run again on the same fragment instance, so success is cleared first
        // and an earlier true can't carry over.
        success = false;
        new AsyncTask<Integer, Void, Void>() {


            @Override
            protected Void doInBackground(Integer... voids) {

                OkHttpClient client = new OkHttpClient();
                FormBody body = new FormBody.Builder()
                        .add("match_id", match_id)
                        .build();
                Request request = new Request.Builder()
                        .url(ServerAddress.GET_ROOM_ID_PASSWORD)
                        .post(body)
                        .build();

                // A body that is not a JSON object throws before success is read, leaving it
                // false.
                try {
                    Response response = client.newCall(request).execute();
                    JSONObject object = new JSONObject(response.body().string());
                    success = object.getBoolean("success");
                    room_id = object.getString("r_room_id");
                    room_password = object.getString("r_password");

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
                // Example: after a network error, or when the server answers false, both fields
                // show the placeholder "- - - -" instead of the room values.
                if (success) {
                    txtRoomPassword.setText(room_password);
                    txtRoomId.setText(room_id);
                } else {
                    txtRoomPassword.setText("- - - -");
                    txtRoomId.setText("- - - -");
                }
            }
        }.execute();
    }


    @Override
    public void onDetach() {
        // Pairs with hidesupportActionBar in onCreateView, and so restores the action bar when
        // this screen is popped.
        super.onDetach();
        ((MainActivity) getActivity()).showSupportActionBar();

    }
}
