/*
 * Reads two statics that PhotoEditActivity sets: resultBitmap for the preview and savedPath for
 * the file to share. Both must be set before this screen starts, and a null bitmap leaves the
 * preview blank. Each share tap builds a fresh file uri from savedPath and sends it as image/jpeg
 * through a system chooser titled "Share with".
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.app.createsong.birthdaysongwithname.PhotoEditActivity;
import com.norsalix.app.createsong.birthdaysongwithname.R;

import java.io.File;

/**
 * Shows the picture that PhotoEditActivity saved, and shares the saved file through a chooser.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Lets the file:// uri of the saved picture go to other apps, as FullImageViewActivity does.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(PhotoEditActivity.resultBitmap);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does the same as the system back action, which closes this screen.
                onBackPressed();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(PhotoEditActivity.savedPath)));
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });
    }
}
