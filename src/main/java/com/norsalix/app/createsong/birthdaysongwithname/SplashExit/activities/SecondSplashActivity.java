/*
 * Sets up a three-column grid and three ways out, and leaves the grid empty until
 * onConnectivityChanged runs. A NetworkChangeReceiver built with this activity is registered in
 * onResume and unregistered in onPause, so broadcasts arrive only while the screen is in front.
 * The two calls must stay paired: onPause unregisters exactly the instance that the last onResume
 * created. Each call to onConnectivityChanged builds a new SplashAdapter over
 * AppConfig.splashItems.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.MyCreation_fragment;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.Receiver.NetworkChangeReceiver;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;

import adapter.SplashAdapter;
import config.AppConfig;

/**
 * Second splash screen: Start opens the home screen, My Creation the saved pictures, and Back the
 * exit screen. Its promoted-app grid shows AppConfig.splashItems on each connectivity broadcast.
 */
public class SecondSplashActivity extends AppCompatActivity {

    private NetworkChangeReceiver networkReceiver;
    private RecyclerView appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_splash);
        appList = findViewById(R.id.rvApplist);
        appList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondSplashActivity.this, MainActivity.class));
            }
        });
        findViewById(R.id.btn_mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondSplashActivity.this, MyCreation_fragment.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing removes this screen from the back stack, so it is not left underneath the exit
        // screen.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on every resume. CONNECTIVITY_ACTION is a sticky broadcast, so a
        // newly registered receiver normally gets the current state at once.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onConnectivityChanged() {
        // Rebinds whatever AppConfig.splashItems holds at this moment, which is an empty list
        // until something fills it. Repeated calls just replace the adapter.
        appList.setAdapter(new SplashAdapter(this, AppConfig.splashItems));
    }
}
