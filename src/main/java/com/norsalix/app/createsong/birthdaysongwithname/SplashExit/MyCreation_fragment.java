/*
 * Shows a two-column grid of images saved in the app's folder on external storage, and lets the
 * user pick a new image from the gallery to edit. onCreate fills the static imagePaths list by
 * scanning that folder, shows or hides the empty-state layout by the list's size and hands the
 * same list to CreationAdapter. A picked image is decoded into MainActivity.selectedBitmap, then
 * PhotoEditActivity starts and this screen finishes.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.PhotoEditActivity;
import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import adapter.CreationAdapter;

public class MyCreation_fragment extends AppCompatActivity {

    /**
     * Static, so its contents outlive the activity; onCreate clears it before each scan so entries
     * are not added twice.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static LinearLayout noImageLayout;
    RecyclerView creationList;
    CreationAdapter creationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycreation_fragment);
        imagePaths.clear();
        collectSavedImages(new File(Environment.getExternalStorageDirectory().toString() + "/Birthday Song with Name/"));
        noImageLayout = findViewById(R.id.no_image);
        findViewById(R.id.btn_createnew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 123);
            }
        });
        if (imagePaths.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }
        creationList = findViewById(R.id.rv_mycreation);
        creationList.setHasFixedSize(true);
        // Two columns, vertical, not reversed.
        creationList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        creationAdapter = new CreationAdapter(this, imagePaths);
        creationList.setAdapter(creationAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg;
        // A cancelled pick falls through to the toast.
        if (resultCode == RESULT_OK) {
            // Any OK result is handled as a gallery pick; try-with-resources closes the stream
            // after decoding.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // The decoded bitmap is handed over through MainActivity's static field rather
                // than the intent.
                MainActivity.selectedBitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, PhotoEditActivity.class));
                finish();
                // Skips the toast when the pick succeeds.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                msg = "Something went wrong";
            }
        } else {
            msg = "You haven't picked Image";
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    // Collects saved images larger than 1 KB, newest name first
    private void collectSavedImages(File folder) {
        File[] folderEntries = folder.listFiles();

        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty and the empty-state layout shows.
        if (folderEntries != null) {
            // Walks the listing from back to front; the final order comes from the sort below, not
            // from this loop.
            for (int i = folderEntries.length - 1; i >= 0; i--) {

                String path = folderEntries[i].toString();
                File f = new File(path);
                Log.d(f.length() + "", f.length() + "");
                // Files of 1024 bytes or less are logged and left out of the list, not deleted.
                if (f.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");

                } else {
                    // Matches the extension anywhere in the path, so "a.jpg.bak" is also accepted.
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg"))
                        imagePaths.add(path);
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending path order: "img_1.jpg", "img_2.jpg"
            // become "img_2.jpg", "img_1.jpg".
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
