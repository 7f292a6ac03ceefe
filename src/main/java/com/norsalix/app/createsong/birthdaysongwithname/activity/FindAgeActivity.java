package com.norsalix.app.createsong.birthdaysongwithname.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.Refreshable;

import fragments.FindAgeFragment;

/**
 * Hosts FindAgeFragment in R.id.container. As a Refreshable, a refresh request leaves this screen
 * the same way the back key does, instead of reloading it.
 */
public class FindAgeActivity extends AppCompatActivity implements Refreshable {


    @Override
    public void refresh() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_find_age);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, new FindAgeFragment(), "");
        transaction.commit();
    }
}
