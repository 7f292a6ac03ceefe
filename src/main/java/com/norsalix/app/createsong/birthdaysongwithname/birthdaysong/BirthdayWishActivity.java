/*
 * Full-screen menu with two buttons, each of which fades in briefly and opens a list of sayings,
 * one in English and one in Hindi. The on-screen back button and the action bar home item both
 * return to the previous screen.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import dmax.dialog.SpotsDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class BirthdayWishActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate so the anonymous listeners can build intents from it.
     */
    Context context;
    /**
     * Shared by both click listeners; each click builds a fresh intent here, so only the most
     * recent one is kept.
     */
    Intent intent;
    ImageView englishButton, hindiButton, backButton;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must be set before the listeners run, since they pass it to each new Intent.
        this.context = this;
        setContentView(R.layout.activity_birthday_wish);
        new SpotsDialog(this.context, R.style.Custom);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BirthdayWishActivity.this.onBackPressed();
            }
        });

        this.englishButton = findViewById(R.id.english);
        this.hindiButton = findViewById(R.id.hindi);
        setTitle("Birthday Quotes");
        this.englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                // Same fade then launch as the Hindi button below; only the target screen differs.
                intent = new Intent(context, EnglishShayariActivity.class);
                startActivity(intent);

            }
        });
        this.hindiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                intent = new Intent(context, HindiShayariActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled by going back, and the call still falls through to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
