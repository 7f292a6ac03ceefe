/*
 * Full-screen host that places a FindAgeFragment into its container view. When asked to refresh
 * through the Refreshable interface, it simply goes back, closing this screen.
 */
package com.norsalix.app.createsong.birthdaysongwithname.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.Refreshable;

import fragments.FindAgeFragment;

public class FindAgeActivity extends AppCompatActivity implements Refreshable {


    @Override
    public void refresh() {
        // Refreshing means leaving: the caller returns to the previous screen rather than
        // reloading this one.
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_age);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The inflated layout must contain a view with the container id, or the fragment manager
        // throws when this transaction runs.
        transaction.add(R.id.container, new FindAgeFragment(), "");
        transaction.commit();
    }
}
