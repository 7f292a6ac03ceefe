/*
 * Runs a photo editor that lays stickers and text images over the bitmap held in
 * MainActivity.selectedBitmap, then saves the composed canvas as a JPEG and opens ShareActivity.
 * onCreate wires the views and loads bitmaps from the Sticker asset folder into a StickerAdapter
 * list. It also builds a gallery from the drawable array, and each gallery item calls addSticker.
 * Text comes back from AddTextActivity through onActivityResult, where it is faded and doubled in
 * size, and enters the canvas through addBitmapSticker. Every sticker path goes through the static
 * selectedSticker, so selecting one releases the previous one. clearSelection runs before capture,
 * and saveAndShare reports success through the static savedPath.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.ShareActivity;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.AddTextActivity;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.HorizontalListView;
import com.norsalix.app.createsong.birthdaysongwithname.TextDemo.TextResultHolder;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;
import gesture.StickerTouchListener;
import sticker.EditableView;
import sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoEditActivity extends AppCompatActivity {

    /**
     * Shared across instances. selectSticker and the onEdit callbacks set it, editResetListener
     * and clearSelection read it, and onDestroy nulls it.
     */
    public static StickerView selectedSticker;
    /**
     * Position last tapped in stickerList. StickerAdapter compares each row's position with it to
     * decide whether to show the selector image.
     */
    public static int selectedIndex;
    /**
     * Static copy of the canvas captured by saveAndShare, still reachable from other classes after
     * this screen finishes.
     */
    public static Bitmap resultBitmap;
    /**
     * Absolute path of the last saved JPEG, or null when the write failed. The save button
     * finishes the activity only when it is non-null.
     */
    public static String savedPath;
    static List<View> stickerViews = new ArrayList<>();
    /**
     * Lets code outside this activity turn off the selected sticker's edit state without an
     * activity reference. It does nothing when no sticker is selected.
     */
    public static EditResetListener editResetListener = new EditResetListener() {
        @Override
        public void clearEdit() {
            if (PhotoEditActivity.selectedSticker != null) {
                PhotoEditActivity.selectedSticker.setInEdit(false);
            }
        }
    };
    private EditableView selectedText;
    ImageView backButton;
    FrameLayout canvasLayout;
    ImageView editImageView;
    LinearLayout hairLayout;
    ImageView hairButton;
    HorizontalScrollView hairScrollView;
    private LayoutInflater inflater;
    /**
     * Drawable ids filled by initStickerResources. An index into this array is what the gallery
     * clicks pass to addSticker.
     */
    private int[] stickerResIds;
    /**
     * Stickers on the canvas in the order this class tracks them; onTop moves an entry to the end.
     */
    private ArrayList<View> stickerViewList;
    ImageView previewImage;
    ImageView saveButton;
    ImageView stickerButton;
    HorizontalListView stickerList;
    RelativeLayout stickerListLayout;
    /**
     * Bitmaps decoded from the Sticker asset folder. The same list object is handed to
     * StickerAdapter, so the adapter reads it directly.
     */
    public ArrayList<Bitmap> stickerBitmaps;
    StickerAdapter stickerAdapter;


    ImageView textButton;
    StickerView newSticker;

    private Animation zoomInAnimation, zoomOutAnimation;

    public Bitmap scaledBitmap;


    public PhotoEditActivity() {
        stickerBitmaps = new ArrayList<>();
    }

    /**
     * Turns edit state off on the previously selected sticker and text before marking the new
     * sticker, so the old selection is released first.
     */
    private void selectSticker(StickerView sticker) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (this.selectedText != null) {
            this.selectedText.setInEdit(false);
        }
        selectedSticker = sticker;
        selectedSticker.setInEdit(true);
    }


    private void saveBitmap(Bitmap bitmap) {
        // The target folder under external storage is named after the app. The mkdirs result is
        // not checked, so a missing folder shows up as a failure of the write below.
        File storagePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        storagePath.mkdirs();
        // The file name is the current time to the second, plus .jpeg.
        String mImageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File childFile = new File(storagePath, mImageName);
        String fileUri = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + mImageName;
        // Set before the write, and cleared again when writing fails.
        savedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + mImageName;
        try (FileOutputStream out = new FileOutputStream(childFile)) {
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps can list it. This runs
            // only after compress and flush have not thrown.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileUri))));
        } catch (Exception e) {
            e.printStackTrace();
            savedPath = null;
        }
    }

    /**
     * Creates a sticker from stickerResIds[position], puts it on the canvas and selects it.
     * Position comes from a gallery item, so it lies in 0..19 for the 20-entry array.
     */
    private void addSticker(final int position) {
        StickerView sticker = new StickerView(this);
        sticker.setImageResource(this.stickerResIds[position]);
        sticker.setOperationListener(new StickerView.OperationListener() {

            // Removes this sticker from both the tracking list and the canvas at once, with no
            // animation.
            public void onDeleteClick() {

                stickerViewList.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            // Reads selectedSticker without a null test; it is non-null once addSticker's
            // selectSticker call has run and until onDestroy clears it.
            public void onEdit(final StickerView stickerView) {
                if (PhotoEditActivity.this.selectedText != null) {
                    PhotoEditActivity.this.selectedText.setInEdit(false);
                }
                PhotoEditActivity.selectedSticker.setInEdit(false);
                PhotoEditActivity.selectedSticker = stickerView;
                PhotoEditActivity.selectedSticker.setInEdit(true);
            }

            // Moves the sticker to the end of stickerViewList: with [a, b, c], onTop(a) gives [b,
            // c, a]. The child order inside canvasLayout is not changed.
            public void onTop(StickerView sticker) {
                int position = PhotoEditActivity.this.stickerViewList.indexOf(sticker);
                if (position != PhotoEditActivity.this.stickerViewList.size() - 1) {
                    PhotoEditActivity.this.stickerViewList.add(PhotoEditActivity.this.stickerViewList.remove(position));
                }
            }
        });
        // The sticker view spans the whole canvas.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        this.canvasLayout.addView(sticker, params);
        this.stickerViewList.add(sticker);
        // Selecting last makes the newest sticker the one in edit state.
        selectSticker(sticker);
    }

    private void saveAndShare() {

        // The drawing cache is filled only while it is enabled. createBitmap copies it because
        // disabling the cache on the next line releases it.
        canvasLayout.setDrawingCacheEnabled(true);
        resultBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        canvasLayout.setDrawingCacheEnabled(false);

        // saveBitmap reports failure only by leaving savedPath null, so the check must come right
        // after it.
        saveBitmap(resultBitmap);
        if (savedPath == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            return;
        }

        // ShareActivity opens only after a successful write.
        startActivity(new Intent(this, ShareActivity.class));


    }

    /**
     * An entry's index is what addSticker receives. The array length sets how many gallery items
     * populateHairStyles builds.
     */
    private void initStickerResources() {
        this.stickerResIds = new int[]{
                R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
                R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10,
                R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14, R.drawable.s15,
                R.drawable.s16, R.drawable.s17, R.drawable.s18, R.drawable.s19, R.drawable.s20
        };
    }

    /**
     * Builds one gallery item per entry in stickerResIds, so initStickerResources must run first.
     * Clicking an item adds that drawable as a sticker.
     */
    private void populateHairStyles() {


        this.hairLayout = findViewById(R.id.HairLayout);

        for (int i = 0; i < this.stickerResIds.length; i++) {

            // Passing the parent with attachToRoot false applies the parent's layout params; the
            // addView below attaches the view.
            View view = this.inflater.inflate(R.layout.hair_style_gallery, this.hairLayout, false);
            ImageView stickerImage = view.findViewById(R.id.HairStyleImageView);
            stickerImage.setImageResource(this.stickerResIds[i]);

            // Copied into a final local because the anonymous listener needs a fixed value for
            // each item, and the loop variable changes.
            final int index = i;
            stickerImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    PhotoEditActivity.this.addSticker(index);
                }
            });


            TextView infoText = view.findViewById(R.id.HairStyleTextView);
            infoText.setText("info " + i);
            this.hairLayout.addView(view);
        }

    }

    /**
     * Scales each pixel's alpha by alpha/255 and returns the result. A mutable input is changed in
     * place and returned. An immutable one is first copied into a mutable ARGB_8888 bitmap,
     * because a Canvas can only draw into a mutable bitmap.
     */
    public Bitmap withAlpha(Bitmap bitmap, int alpha) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Only the low 8 bits of alpha are kept and shifted into the alpha byte, with the color
        // channels zero. DST_IN keeps the bitmap's colors and multiplies its alpha by that value:
        // alpha 128 gives 0x80000000, so a fully opaque pixel ends up about half transparent.
        new Canvas(bitmap).drawColor((0xFF & alpha) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Adds a text bitmap as a sticker sized to editImageView and centered.
     * editImageView must already be laid out, or the size is 0×0.
     */
    public void addBitmapSticker(Bitmap bitmap) {


        // Stored in the newSticker field as well as in stickerViewList; each call replaces the
        // field with the newest sticker.
        this.newSticker = new StickerView(this);
        this.newSticker.setBitmap(bitmap);
        this.newSticker.setOperationListener(new StickerView.OperationListener() {
            // Acts on the current selectedSticker. It drops it from the list at once and removes
            // its view from the canvas only when zoomInAnimation ends. Exceptions from starting
            // the animation are swallowed.
            public void onDeleteClick() {
                PhotoEditActivity.this.stickerViewList.remove(PhotoEditActivity.this.selectedSticker);
                try {
                    PhotoEditActivity.selectedSticker.startAnimation(PhotoEditActivity.this.zoomInAnimation);
                } catch (Exception e) {
                }
                // zoomInAnimation is a single shared object, so each delete replaces the listener
                // set by the previous one.
                PhotoEditActivity.this.zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {

                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        PhotoEditActivity.this.canvasLayout.removeView(PhotoEditActivity.this.selectedSticker);
                    }
                });
            }

            // Unlike the onEdit in addSticker, this one tests selectedSticker for null before
            // releasing it.
            public void onEdit(final StickerView stickerView) {

                if (PhotoEditActivity.this.selectedText != null) {
                    PhotoEditActivity.this.selectedText.setInEdit(false);
                }
                if (PhotoEditActivity.this.selectedSticker != null) {
                    PhotoEditActivity.this.selectedSticker.setInEdit(false);
                }
                PhotoEditActivity.this.selectedSticker = stickerView;
                PhotoEditActivity.this.selectedSticker.setInEdit(true);
            }


            public void onTop(StickerView sticker) {
                int position = PhotoEditActivity.this.stickerViewList.indexOf(sticker);
                if (position != PhotoEditActivity.this.stickerViewList.size() - 1) {
                    PhotoEditActivity.this.stickerViewList.add(PhotoEditActivity.this.stickerViewList.remove(position));
                }
            }
        });
        this.canvasLayout.addView(this.newSticker, new FrameLayout.LayoutParams(this.editImageView.getWidth(), this.editImageView.getHeight(), Gravity.CENTER));
        this.stickerViewList.add(this.newSticker);


        selectSticker(this.newSticker);

        // Plays the zoom-out animation as an entry effect; the listener attached to it does
        // nothing.
        this.newSticker.startAnimation(this.zoomOutAnimation);
        this.zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });

    }

    /**
     * Acts only on a successful return from the text screen; any other result leaves the canvas
     * unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request sent by textButton.
        if (resultCode == RESULT_OK && requestCode == 111) {
            // Replaces the shared screenshot with its faded version before scaling.
            TextResultHolder.screenshot = withAlpha(TextResultHolder.screenshot, TextResultHolder.opacity);
            // Doubles both sides without filtering: a 300×100 text image becomes 600×200 with hard
            // pixel edges.
            this.scaledBitmap = Bitmap.createScaledBitmap(TextResultHolder.screenshot, TextResultHolder.screenshot.getWidth() * 2, TextResultHolder.screenshot.getHeight() * 2, false);
            addBitmapSticker(this.scaledBitmap);
        }

    }

    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Order matters here. editImageView and canvasLayout are found before listeners use them,
     * stickerViewList is created before any sticker can be added, and initStickerResources runs
     * before populateHairStyles reads the array.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        editImageView = findViewById(R.id.imageviewbitmap);
        editImageView.setOnTouchListener(new StickerTouchListener());
        editImageView.setImageBitmap(MainActivity.selectedBitmap);


        hairScrollView = findViewById(R.id.HairHoriZontalView);
        hairLayout = findViewById(R.id.HairLayout);

        backButton = findViewById(R.id.btnBack);
        saveButton = findViewById(R.id.btnSave);

        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_zoom_out);

        textButton = findViewById(R.id.btnTextDemo);
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotoEditActivity.this.startActivityForResult(new Intent(PhotoEditActivity.this, AddTextActivity.class), 111);
            }
        });

        canvasLayout = findViewById(R.id.frameLayout);
        // Any touch reaching the canvas drops the current selection. Returning false leaves the
        // event unconsumed, so other handling still runs.
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                PhotoEditActivity.this.clearSelection();
                return false;
            }
        });


        hairButton = findViewById(R.id.btnHair);
        previewImage = findViewById(R.id.image);
        stickerButton = findViewById(R.id.btnSticker);

        inflater = LayoutInflater.from(this);
        stickerViewList = new ArrayList<View>();

        AssetManager am = getAssets();

        stickerListLayout = findViewById(R.id.rel_sticker_list);
        stickerList = findViewById(R.id.ho_sticker_list);


        this.stickerBitmaps.clear();

        // Starts empty, so a failed asset listing leaves the loop below nothing to decode.
        String[] files = new String[0];

        try
        {
            files = am.list("Sticker");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Decodes each file under the Sticker asset folder in listing order. A file that fails to
        // open is logged and skipped, and the adapter shows the rest.
        for (String file : files)
        {
            String fullPath = "Sticker/" + file;
            InputStream stream;
            try
            {
                stream = am.open(fullPath);
                stickerBitmaps.add(BitmapFactory.decodeStream(stream));
                stream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        if (this.stickerBitmaps != null)
        {
            this.stickerAdapter = new StickerAdapter(this,
                    this.stickerBitmaps);
            this.stickerList.setAdapter(this.stickerAdapter);

        }

        this.stickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                // Shows the tapped asset bitmap in previewImage and records its position.
                // notifyDataSetChanged then redraws the rows so the selector moves to that
                // position.
                previewImage.setImageBitmap(stickerBitmaps.get(position));
                selectedIndex = position;
                stickerAdapter.notifyDataSetChanged();
            }
        });


        // Shows the asset sticker list and hides the drawable gallery; stickerButton below does
        // the reverse.
        hairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerListLayout.setVisibility(View.VISIBLE);
                hairScrollView.setVisibility(View.GONE);

            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stickerListLayout.setVisibility(View.GONE);
                hairScrollView.setVisibility(View.VISIBLE);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoEditActivity.this.onBackPressed();
            }
        });
        // Clears the selection first so no sticker is in edit state on the captured canvas. The
        // screen closes only after a successful save.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearSelection();
                PhotoEditActivity.this.saveAndShare();
                if (savedPath != null) {
                    finish();
                }
            }
        });

        // Enables the canvas drawing cache at startup; saveAndShare enables it again before its
        // own capture and disables it afterwards.
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();
        canvasLayout.getDrawingCache();


        initStickerResources();
        populateHairStyles();


    }

    protected void onResume() {
        super.onResume();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Lets the static selection go, so it keeps no sticker of this screen alive.
        selectedSticker = null;
    }


    /**
     * Turns edit state off on the selected sticker and text but keeps both references, so a later
     * onEdit can still release the old selection.
     */
    public void clearSelection() {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (selectedText != null) {
            selectedText.setInEdit(false);
        }
    }

}
