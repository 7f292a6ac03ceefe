/*
 * Full-screen list of English birthday sayings. Texts come from string resources into an array,
 * each is wrapped in a Shayari model, and the models fill a static list shown through a
 * ShayariAdapter in a vertical RecyclerView. A tap on a row plays a short fade and, 400 ms later,
 * calls getSayings on the SongApplication. In onCreate the texts must be loaded and the
 * RecyclerView found before the list is populated.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import adapters.ShayariAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import listeners.RecyclerItemClickListener;
import models.Shayari;

public class EnglishShayariActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance in the process; onCreate clears it and then swaps
     * in a new list, so each opening starts from an empty list.
     */
    public static ArrayList<Shayari> shayariItems = new ArrayList<>();
    Context context;
    ShayariAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Filled by loadShayariTexts and read by populateList, so it must be loaded first or the loop
     * throws on null.
     */
    public String[] shayariTexts;
    /**
     * Cast from getApplication, so the manifest's application class must be SongApplication or
     * onCreate throws a ClassCastException.
     */
    SongApplication application;
    ImageView backButton;

    /**
     * Builds one Shayari per text in array order and appends it to the static list, then hands the
     * list to a new adapter. With 103 texts one call adds 103 items; a second call without
     * clearing would show each saying twice.
     */
    private void populateList() {
        for (String text : this.shayariTexts) {
            Shayari item = new Shayari();
            item.setText(text);
            shayariItems.add(item);
        }
        adapter = new ShayariAdapter(shayariItems, context);
        // recyclerView must already be looked up here, or this line throws a NullPointerException.
        this.recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing empties the old list in place, which also empties it for any adapter still
        // holding it; a new list replaces it below.
        shayariItems.clear();
        this.context = this;
        // Kept so the delayed row-click runnable can reach the application without looking it up
        // again.
        this.application = (SongApplication) getApplication();
        setContentView(R.layout.activity_english_shayari);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnglishShayariActivity.this.onBackPressed();
            }
        });
        new SpotsDialog(this.context, R.style.Custom);
        shayariItems = new ArrayList<>();
        // Must run before populateList, which iterates over the array this fills.
        loadShayariTexts();
        setTitle("Birthday Quotes");
        this.recyclerView = findViewById(R.id.cat_list);
        populateList();
        // The listener reports a row tap through onItemClick with the row view, which the fade
        // below is played on.
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                // Waits 400 ms, the fade's duration, so the fade ends before the application is
                // called. Any exception from getSayings ends the runnable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EnglishShayariActivity.this.application.getSayings();
                        } catch (Exception e) {
                            return;
                        }
                        throw null;
                    }
                }, 400L);
            }
        }));
        // Tells the RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself.
        this.recyclerView.setHasFixedSize(true);
        // LinearLayoutManager defaults to a vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, then the superclass still sees the item and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    public void loadShayariTexts() {
        // Reads 103 string resources, english_cat5_s1 to english_cat5_s103, in order; the array
        // index plus one matches the suffix, so index 0 holds s1 and index 102 holds s103.
        this.shayariTexts = new String[]{getString(R.string.english_cat5_s1), getString(R.string.english_cat5_s2), getString(R.string.english_cat5_s3), getString(R.string.english_cat5_s4), getString(R.string.english_cat5_s5), getString(R.string.english_cat5_s6), getString(R.string.english_cat5_s7), getString(R.string.english_cat5_s8), getString(R.string.english_cat5_s9), getString(R.string.english_cat5_s10), getString(R.string.english_cat5_s11), getString(R.string.english_cat5_s12), getString(R.string.english_cat5_s13), getString(R.string.english_cat5_s14), getString(R.string.english_cat5_s15), getString(R.string.english_cat5_s16), getString(R.string.english_cat5_s17), getString(R.string.english_cat5_s18), getString(R.string.english_cat5_s19), getString(R.string.english_cat5_s20), getString(R.string.english_cat5_s21), getString(R.string.english_cat5_s22), getString(R.string.english_cat5_s23), getString(R.string.english_cat5_s24), getString(R.string.english_cat5_s25), getString(R.string.english_cat5_s26), getString(R.string.english_cat5_s27), getString(R.string.english_cat5_s28), getString(R.string.english_cat5_s29), getString(R.string.english_cat5_s30), getString(R.string.english_cat5_s31), getString(R.string.english_cat5_s32), getString(R.string.english_cat5_s33), getString(R.string.english_cat5_s34), getString(R.string.english_cat5_s35), getString(R.string.english_cat5_s36), getString(R.string.english_cat5_s37), getString(R.string.english_cat5_s38), getString(R.string.english_cat5_s39), getString(R.string.english_cat5_s40), getString(R.string.english_cat5_s41), getString(R.string.english_cat5_s42), getString(R.string.english_cat5_s43), getString(R.string.english_cat5_s44), getString(R.string.english_cat5_s45), getString(R.string.english_cat5_s46), getString(R.string.english_cat5_s47), getString(R.string.english_cat5_s48), getString(R.string.english_cat5_s49), getString(R.string.english_cat5_s50), getString(R.string.english_cat5_s51), getString(R.string.english_cat5_s52), getString(R.string.english_cat5_s53), getString(R.string.english_cat5_s54), getString(R.string.english_cat5_s55), getString(R.string.english_cat5_s56), getString(R.string.english_cat5_s57), getString(R.string.english_cat5_s58), getString(R.string.english_cat5_s59), getString(R.string.english_cat5_s60), getString(R.string.english_cat5_s61), getString(R.string.english_cat5_s62), getString(R.string.english_cat5_s63), getString(R.string.english_cat5_s64), getString(R.string.english_cat5_s65), getString(R.string.english_cat5_s66), getString(R.string.english_cat5_s67), getString(R.string.english_cat5_s68), getString(R.string.english_cat5_s69), getString(R.string.english_cat5_s70), getString(R.string.english_cat5_s71), getString(R.string.english_cat5_s72), getString(R.string.english_cat5_s73), getString(R.string.english_cat5_s74), getString(R.string.english_cat5_s75), getString(R.string.english_cat5_s76), getString(R.string.english_cat5_s77), getString(R.string.english_cat5_s78), getString(R.string.english_cat5_s79), getString(R.string.english_cat5_s80), getString(R.string.english_cat5_s81), getString(R.string.english_cat5_s82), getString(R.string.english_cat5_s83), getString(R.string.english_cat5_s84), getString(R.string.english_cat5_s85), getString(R.string.english_cat5_s86), getString(R.string.english_cat5_s87), getString(R.string.english_cat5_s88), getString(R.string.english_cat5_s89), getString(R.string.english_cat5_s90), getString(R.string.english_cat5_s91), getString(R.string.english_cat5_s92), getString(R.string.english_cat5_s93), getString(R.string.english_cat5_s94), getString(R.string.english_cat5_s95), getString(R.string.english_cat5_s96), getString(R.string.english_cat5_s97), getString(R.string.english_cat5_s98), getString(R.string.english_cat5_s99), getString(R.string.english_cat5_s100), getString(R.string.english_cat5_s101), getString(R.string.english_cat5_s102), getString(R.string.english_cat5_s103)};
    }
}
