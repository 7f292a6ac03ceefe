/*
 * Home screen that fans out to the other features. The wish and quotes buttons open the wish and
 * photo screens, find-age opens the age screen, and the gallery button starts an image picker. A
 * picked image is decoded into the static selectedBitmap before PhotoEditActivity is started.
 * During creation two ad settings are put into an AdManager, after the base class has built its
 * own.
 */
package com.norsalix.app.createsong.birthdaysongwithname.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsalix.app.createsong.birthdaysongwithname.PhotoEditActivity;
import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.BirthdayWishActivity;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.WishPhotoActivity;

import java.io.IOException;
import java.io.InputStream;

import ads.AdConfig;
import ads.AdManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class MainActivity extends AppBaseActivity {

    /**
     * Static, so it outlives this activity and is visible to any other screen in the process; each
     * successful pick overwrites it.
     */
    public static Bitmap selectedBitmap;
    /**
     * Holds the last intent built by a click listener and is reassigned on each click.
     */
    Intent intent;

    ImageView wishButton, quotesButton, backButton;

    private AdManager adManager;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Default message, replaced only when reading the picked image throws.
        String text = "You haven't picked Image";
        // Any other result code skips to the "not picked" toast.
        if (resultCode == RESULT_OK) {
            // finish() does not return, so the stream read below still runs for this request code
            // as well.
            if (requestCode == 3) {
                setResult(RESULT_OK);
                finish();
            }
            // Any OK result is read as an image pick through data.getData(); try-with-resources
            // closes the stream once decoding ends or fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null if the data is not a decodable image; that null is
                // stored and the edit screen still starts.
                selectedBitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, PhotoEditActivity.class));
                // Returning here means the toast below shows only for a non-OK result or a read
                // error.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                text = "Something went wrong";
            }
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Kept in a field, unlike the base class's instance, so the two settings below go to this
        // screen's manager.
        this.adManager = new AdManager(getApplicationContext());
        this.adManager.put(AdConfig.PRIMARY_KEY, AdConfig.PRIMARY_VALUE);
        this.adManager.put(AdConfig.SECONDARY_KEY, AdConfig.SECONDARY_VALUE);
        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.onBackPressed();
            }
        });
        this.wishButton = findViewById(R.id.btn_wish);
        this.wishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays one 400 ms fade-in on the tapped button; the next screen starts at once,
                // without waiting for it.
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                intent = new Intent(MainActivity.this, BirthdayWishActivity.class);
                startActivity(intent);
            }
        });

        this.quotesButton = findViewById(R.id.btn_quotes);
        this.quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                intent = new Intent(MainActivity.this, WishPhotoActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ButterKnife routes clicks on these two ids here; ButterKnife.bind in onCreate must run first
     * for the binding to exist.
     */
    @OnClick({R.id.findage, R.id.gallary})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.findage) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
            composer.duration(400L);
            composer.repeat(0);
            composer.playOn(view);
            startActivity(new Intent(this, FindAgeActivity.class));
        } else if (id == R.id.gallary) {
            YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
            composer.duration(400L);
            composer.repeat(0);
            composer.playOn(view);
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            // The picked image comes back through onActivityResult, which takes its URI from the
            // result intent's data.
            startActivityForResult(pickIntent, 123);
        }
    }
}
