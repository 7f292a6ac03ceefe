/*
 * Shows a thank-you layout and posts a delayed task to the main thread's queue. After 1.5 seconds,
 * finishAffinity closes this activity and every activity below it in the same task.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.app.createsong.birthdaysongwithname.R;

/**
 * Says thank you, then closes the app.
 */
public class ThankyouActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 1500L);
    }
}
