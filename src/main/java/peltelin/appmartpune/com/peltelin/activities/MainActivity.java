/*
 * Hosts the app's bottom navigation. Each menu item builds a new screen fragment, and loadFragment
 * swaps it into the container with a fade. Fragments call back into this activity to set the
 * action-bar title, show or hide the bar, and check the menu item of the screen they show.
 */
package peltelin.appmartpune.com.peltelin.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import peltelin.appmartpune.com.peltelin.R;
import peltelin.appmartpune.com.peltelin.fragments.frag_Matches;
import peltelin.appmartpune.com.peltelin.fragments.frag_My_Passes;
import peltelin.appmartpune.com.peltelin.fragments.frag_OnGoing;
import peltelin.appmartpune.com.peltelin.fragments.frag_Results;
import peltelin.appmartpune.com.peltelin.fragments.frag_profile;

public class MainActivity extends AppCompatActivity {

    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A fresh fragment is built on every selection, so a screen reloads its data each
                // time its item is chosen.
                Fragment menu_Frag = null;
                switch (item.getItemId()) {
                    case R.id.nav_matches:
                        menu_Frag = new frag_Matches();
                        break;
                    case R.id.nav_ongoing:
                        menu_Frag = new frag_OnGoing();
                        break;
                    case R.id.nav_results:
                        menu_Frag = new frag_Results();
                        break;
                    case R.id.nav_my_passes:
                        menu_Frag = new frag_My_Passes();
                        break;
                    case R.id.nav_profile:
                        menu_Frag = new frag_profile();
                        break;
                }
                loadFragment(menu_Frag);
                // Returning true lets the tapped item show as selected.
                return true;
            }
        });

        // On first creation this fires the listener and loads Matches as the first screen. After
        // recreation the FragmentManager restores the shown fragment itself, and selecting again
        // would replace it and push another back-stack entry.
        if (savedInstanceState == null)
            navigation.setSelectedItemId(R.id.nav_matches);
    }

    /**
     * Public so that list screens can open detail screens, such as frag_join_match_details,
     * through the same container and back stack.
     */
    public void loadFragment(Fragment menu_Frag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
        )
                .replace(R.id.container, menu_Frag);
        // The first screen is the bottom of the back stack: back from it leaves the app
        if (fragmentManager.findFragmentById(R.id.container) != null)
            transaction.addToBackStack(String.valueOf(fragmentManager));
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    public void setActionBarTitle(String title) {
        // Called by each screen from its onCreateView, so the title follows the fragment shown.
        getSupportActionBar().setTitle(title);
    }

    public void hidesupportActionBar() {
        getSupportActionBar().hide();
    }

    public void showSupportActionBar() {
        getSupportActionBar().show();
    }

    /**
     * i is the item's index in the menu, not a resource id; frag_match_list passes 0, 1 or 2.
     */
    public void setmenuItem(int i) {
        navigation.getMenu().getItem(i).setChecked(true);
    }
}
