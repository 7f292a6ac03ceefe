/*
 * Shows fourteen birthday wish card images in a two-column grid. The drawable IDs are listed once
 * in wishCardIds and passed, with the context, to a WishCardAdapter, which builds the cells. The
 * back button and the action bar Up button both route to onBackPressed.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import adapters.WishCardAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class WishPhotoActivity extends AppCompatActivity {
    ImageView backButton;
    Context context;
    /**
     * List order is display order: with two columns, cards 1 and 2 fill the first row and cards 13
     * and 14 fill the seventh.
     */
    ArrayList<Integer> wishCardIds = new ArrayList<>(Arrays.asList(R.drawable.wish_card_1, R.drawable.wish_card_2, R.drawable.wish_card_3, R.drawable.wish_card_4, R.drawable.wish_card_5, R.drawable.wish_card_6, R.drawable.wish_card_7, R.drawable.wish_card_8, R.drawable.wish_card_9, R.drawable.wish_card_10, R.drawable.wish_card_11, R.drawable.wish_card_12, R.drawable.wish_card_13, R.drawable.wish_card_14));

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;
        setContentView(R.layout.activity_wish_photo);
        setTitle("Birthday Wish");

        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                WishPhotoActivity.this.onBackPressed();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
        // Two spans per row, so the fourteen cards make seven rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 2));
        recyclerView.setAdapter(new WishCardAdapter(this.context, this.wishCardIds));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar is treated like Back; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
