/*
 * A static screen inside MainActivity. It inflates frag_contact_us and sets the action-bar title
 * to "About Us". The cast means it works only when hosted by MainActivity.
 */
package peltelin.appmartpune.com.peltelin.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.activities.MainActivity;

public class frag_ContactUs extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setActionBarTitle("About Us");
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.frag_contact_us, container, false);
    }
}
