/*
 * Base screen whose creation step builds an AdManager from the application context before any
 * subclass sets up its own views, without keeping the instance.
 */
package com.norsalix.app.createsong.birthdaysongwithname.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

public class AppBaseActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdManager(getApplicationContext());

    }


}
