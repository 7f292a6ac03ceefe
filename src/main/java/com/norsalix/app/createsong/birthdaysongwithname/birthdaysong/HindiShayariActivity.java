/*
 * Shows a vertical list of birthday quotes that come from string resources. onCreate fills
 * sayingTexts through loadSayings. populateList then wraps each string in a Shayari, appends it to
 * the static items list and gives that list to a ShayariAdapter on the RecyclerView. Because items
 * is static, other code that holds it sees the same list, and each onCreate replaces it with a
 * fresh one before filling it. Tapping a row plays a 400 ms fade on that row and then calls into
 * the application object after the same delay.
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

import adapters.ShayariAdapter;
import dmax.dialog.SpotsDialog;
import listeners.RecyclerItemClickListener;
import models.Shayari;

import java.util.ArrayList;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class HindiShayariActivity extends AppCompatActivity {
    /**
     * Public and static, so it is shared by every instance of this screen and visible to other
     * classes; it holds the quotes from the most recent onCreate.
     */
    public static ArrayList<Shayari> items = new ArrayList<>();
    Context context;
    SongApplication application;
    ShayariAdapter adapter;
    RecyclerView recyclerView;
    String[] sayingTexts;
    ImageView backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        items.clear();
        this.context = this;
        this.application = (SongApplication) getApplication();
        setContentView(R.layout.activity_hindi_shayari);
        setTitle("Birthday Quotes");

        // A fresh list is assigned before loading, so rows from an earlier visit are not carried
        // into this adapter.
        items = new ArrayList<>();
        // loadSayings must run before populateList, which iterates sayingTexts and cannot work
        // with a null array.
        loadSayings();

        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                HindiShayariActivity.this.onBackPressed();
            }
        });

        new SpotsDialog(this.context, R.style.Custom);

        this.recyclerView = findViewById(R.id.cat_list);

        // populateList sets the adapter on recyclerView, so it has to come after the view lookup
        // above.
        populateList();
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.context, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // The fade-in lasts 400 ms and plays on the tapped row only; repeat(0) adds no
                // extra runs.
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(view);
                // The delay matches the 400 ms fade, so this task starts after the animation has
                // ended. An exception from getSayings makes the task return quietly.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            HindiShayariActivity.this.application.getSayings();
                        } catch (Exception e) {
                            return;
                        }
                        throw null;
                    }
                }, 400);
            }
        }));


        // setHasFixedSize tells RecyclerView that adapter changes do not resize the view itself;
        // the LinearLayoutManager stacks one quote per row vertically.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button is handled the same as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void populateList() {
        // Builds one Shayari per string, in array order, and appends each to the shared static
        // list.
        for (String sayingText : this.sayingTexts) {
            Shayari item = new Shayari();
            item.setText(sayingText);
            items.add(item);
        }
        // The adapter receives the static list object itself, not a copy made here.
        this.adapter = new ShayariAdapter(items, this.context);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void loadSayings() {
        // The array holds thirty resource strings, and its order is the row order on screen. The
        // resource numbering has gaps, so only the names listed here appear. getString needs a
        // Context, so this can only run once the activity exists.
        this.sayingTexts = new String[]{getString(R.string.hindi_cat3_s1), getString(R.string.hindi_cat3_s2), getString(R.string.hindi_cat3_s3), getString(R.string.hindi_cat3_s4), getString(R.string.hindi_cat3_s5), getString(R.string.hindi_cat3_s6), getString(R.string.hindi_cat3_s7), getString(R.string.hindi_cat3_s9), getString(R.string.hindi_cat3_s10), getString(R.string.hindi_cat3_s12), getString(R.string.hindi_cat3_s13), getString(R.string.hindi_cat3_s15), getString(R.string.hindi_cat3_s17), getString(R.string.hindi_cat3_s19), getString(R.string.hindi_cat3_s22), getString(R.string.hindi_cat3_s23), getString(R.string.hindi_cat3_s25), getString(R.string.hindi_cat3_s29), getString(R.string.hindi_cat3_s30), getString(R.string.hindi_cat3_s33), getString(R.string.hindi_cat3_s37), getString(R.string.hindi_cat3_s40), getString(R.string.hindi_cat3_s43), getString(R.string.hindi_cat3_s47), getString(R.string.hindi_cat3_s48), getString(R.string.hindi_cat3_s50), getString(R.string.hindi_cat3_s52), getString(R.string.hindi_cat3_s53), getString(R.string.hindi_cat3_s54), getString(R.string.hindi_cat3_s55)};
    }
}
