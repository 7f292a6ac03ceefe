/*
 * Shows one drawable resource full screen, its id taken from the "Image" extra, and offers saving
 * and sharing it. Saving decodes the resource to a bitmap, writes it as a JPEG with a
 * random-number name into an app folder in external storage, asks the media scanner to index it,
 * and runs a four-second progress animation before the button switches to a done icon. Sharing
 * writes a PNG named after the resource entry into that same folder and hands its file URI to a
 * chooser.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.norsalix.app.createsong.birthdaysongwithname.R;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class FullImageViewActivity extends AppCompatActivity {

    ImageView imageView, shareButton, downloadButton, backButton;
    Bitmap bitmap;
    Context context;
    /**
     * Zero until onCreate reads the extra; callers must pass a valid drawable id, since with the
     * default 0 getResourceEntryName throws.
     */
    int imageResId = 0;
    /**
     * Resource entry name, used only to build the shared file's name.
     */
    String imageName;
    private CircleProgressBar progressBar;


    /**
     * Animates the progress bar from 0 to 100 over 4000 ms, once; the 4100 ms delays elsewhere
     * fall just after its end, so the bar is hidden only after it reaches 100.
     */
    private void startProgressAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns a boxed Integer because the animator was built with
                // ofInt.
                FullImageViewActivity.this.progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.setRepeatCount(0);
        valueAnimator.setDuration(4000L);
        valueAnimator.start();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_image_view);
        this.context = this;
        new SpotsDialog(this.context, R.style.Custom);
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullImageViewActivity.this.onBackPressed();
            }
        });
        this.imageView = findViewById(R.id.img);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // With no extra the default 0 is used, which the next line cannot resolve.
        this.imageResId = getIntent().getIntExtra("Image", 0);
        this.imageName = getResources().getResourceEntryName(this.imageResId);
        this.imageView.setImageResource(this.imageResId);
        this.shareButton = findViewById(R.id.btnShare);
        this.progressBar = findViewById(R.id.progresss);
        this.downloadButton = findViewById(R.id.iv_download);
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                // A failed save says so and leaves the button to try again.
                if (!FullImageViewActivity.this.saveImageToGallery()) {
                    Toast.makeText(FullImageViewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays hidden until the delayed runnable shows it again.
                FullImageViewActivity.this.progressBar.setVisibility(View.VISIBLE);
                // saveImageToGallery has already shown the bar and started one animation; this
                // starts a second animator on the same bar.
                FullImageViewActivity.this.startProgressAnimation();
                FullImageViewActivity.this.downloadButton.setVisibility(View.GONE);
                // 4100 ms sits just past the 4000 ms animation, so the bar reaches 100 before the
                // done icon appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FullImageViewActivity.this.progressBar.setVisibility(View.GONE);
                        FullImageViewActivity.this.downloadButton.setImageResource(R.drawable.btn_done);
                        FullImageViewActivity.this.downloadButton.setVisibility(View.VISIBLE);
                        // After one save the button shows the done icon and stops taking clicks,
                        // so this screen saves at most once.
                        FullImageViewActivity.this.downloadButton.setClickable(false);
                        Toast.makeText(FullImageViewActivity.this, "Download Successfully", Toast.LENGTH_SHORT).show();
                    }
                }, 4100L);
            }
        });


        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
                composer.duration(400L);
                composer.repeat(0);
                composer.playOn(v);
                // Decoded afresh on each share rather than reusing the bitmap field set by a save.
                Bitmap bitmap = BitmapFactory.decodeResource(FullImageViewActivity.this.getResources(), FullImageViewActivity.this.imageResId);
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                // Fixed name per resource, so repeated shares overwrite one file; an entry named
                // cake gives BirthdayWishcake.PNG in the app folder.
                File file = new File(extStorageDirectory + "/Birthday Song with Name/BirthdayWish" + FullImageViewActivity.this.imageName + ".PNG");
                // The mkdirs result is ignored; a folder that cannot be made shows up as an
                // exception from the stream below.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FullImageViewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse("file://" + file.getPath());
                Intent share = new Intent(Intent.ACTION_SEND);
                // Starts the chooser in a new task.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Adds a text extra built from this app's package name alongside the image stream.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + FullImageViewActivity.this.getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/png");
                FullImageViewActivity.this.startActivity(Intent.createChooser(share, "Share with"));
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the decoded drawable as a JPEG at quality 100. The name carries a random number from
     * 0 to 9999, so one draw of 4821 gives BirthdayWish-4821.jpg; repeated saves usually make new
     * files, and a file that already has the drawn name is deleted first.
     */
    public boolean saveImageToGallery() {
        startProgressAnimation();
        this.progressBar.setVisibility(View.VISIBLE);
        // Uses the absolute path of the external storage root, so the folder sits at its top
        // level.
        String extr = Environment.getExternalStorageDirectory().getAbsolutePath();
        File myDir = new File(extr + "/Birthday Song with Name/");
        this.bitmap = BitmapFactory.decodeResource(getResources(), this.imageResId);
        String fname = "BirthdayWish-" + new Random().nextInt(10000) + ".jpg";
        myDir.mkdirs();
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        // Returns whether the file was written. The progress bar hides after 4100 ms either way;
        // the media scanner is asked only once the file is there.
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            saved = true;
            // The path and JPEG type let the media store index the new file; the null means no
            // completion callback.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        } catch (Exception e) {
        }
        // Hides the bar after 4100 ms, past the 4000 ms animation started at the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FullImageViewActivity.this.progressBar.setVisibility(View.GONE);
            }
        }, 4100L);
        return saved;
    }
}
