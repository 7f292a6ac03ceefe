/*
 * An Android screen for typing text, styling it in a preview TextView and returning it to the
 * caller as a cropped bitmap. onCreate inflates the layout and calls bindViews, which wires every
 * control, loads the color arrays and builds the font, color, background and texture lists. The
 * tool buttons act like tabs: each one tints its own icon and shows its own panel in place of the
 * others. Typed text reaches the preview only through the tick button. The done button then
 * captures the preview's scroll content, crops away transparent margins, stores the result in
 * static TextResultHolder fields, resets the preview and finishes with RESULT_OK.
 */
package com.norsalix.app.createsong.birthdaysongwithname.TextDemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import adapters.BackgroundColorAdapter;
import adapters.FontListAdapter;
import adapters.TextColorAdapter;
import adapters.TextureAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("Range")
public class AddTextActivity extends AppCompatActivity {
    /**
     * Asset paths such as "font/a.ttf", built by setupFontList and indexed by list position when a
     * font is tapped; being static, it outlives each activity instance.
     */
    public static String[] fontFiles = null;
    /**
     * Set to true when the done button accepts non-empty text; this class only ever assigns true.
     */
    public static boolean textConfirmed = false;

    LinearLayout editTextLayout;
    EditText edittext;
    LinearLayout fontButton;
    LinearLayout colorButton;
    LinearLayout shadowButton;
    LinearLayout backgroundButton;
    LinearLayout opacityButton;
    LinearLayout textureButton;
    LinearLayout sizeButton;
    LinearLayout fontPanel;
    LinearLayout colorPanel;
    LinearLayout backgroundPanel;
    LinearLayout opacityPanel;
    LinearLayout texturePanel;

    LinearLayout sizePanel;
    HorizontalListView fontList;
    HorizontalListView colorList;
    HorizontalListView backgroundList;
    HorizontalListView textureList;

    ImageView fontIcon;
    ImageView colorIcon;
    ImageView shadowIcon;
    ImageView backgroundIcon;
    ImageView opacityIcon;
    ImageView sizeIcon;
    ImageView textureIcon;
    ImageView editDone;

    ScrollView previewScroll;

    public int[] rainbowColors;
    /**
     * Feeds both the text color list and the background list, so the same position in either list
     * refers to the same color.
     */
    public int[] textColors;
    TextView resultTextview;
    private SeekBar seekBar;
    private SeekBar sizeSeek;
    private ImageView cancelBtn;
    private ImageView doneBtn;
    private TextView addTextText;

    /**
     * True means the shadow is currently off and the next tap on the shadow button adds it; the
     * handler flips it on every tap.
     */
    boolean shadow = true;
    /**
     * Index of the last font tapped, recorded together with fontCheck in the font list's click
     * handler.
     */
    int fontposition;
    boolean fontCheck;

    /**
     * Lists the "font" asset folder and turns each name into a full asset path. If listing throws,
     * the stack trace is printed and the list is wired only when fontFiles is non-null.
     */
    private void setupFontList() {

        try {
            fontFiles = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++) {
                // Prefixing lets Typeface.createFromAsset take the entry directly; for example
                // "a.ttf" becomes "font/a.ttf".
                fontFiles[i] = "font/" + fontFiles[i];
            }
            FontListAdapter fontAdapter=new FontListAdapter(this, fontFiles);
            fontList.setAdapter(fontAdapter);
            fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The typeface is loaded from the asset again on every tap; nothing caches it.
                    resultTextview.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[position]));
                    fontCheck = true;
                    fontposition = position;
                    // selectedPosition is static on the adapter, and notifyDataSetChanged redraws
                    // the rows so the highlight moves to the tapped font.
                    FontListAdapter.selectedPosition = position;
                    fontAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void setupColorList() {
        TextColorAdapter colorAdapter = new TextColorAdapter(this, textColors);
        colorList.setAdapter(colorAdapter);

        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A paint shader takes precedence over the text color, so any texture chosen
                // earlier must be cleared or the new solid color would not show.
                resultTextview.getPaint().setShader(null);
                resultTextview.setTextColor(textColors[position]);
                resultTextview.setHintTextColor(textColors[position]);
                TextColorAdapter.selectedPosition = position; // Highlight the selected item
                colorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the texture list from ten pattern drawables. Tapping a pattern paints the preview
     * text with that bitmap in place of a solid color.
     */
    private void setupTextureList() {
        // Define the array of pattern drawable resources
        final int[] patternIds = {
                R.drawable.pattern_01,
                R.drawable.pattern_02,
                R.drawable.pattern_03,
                R.drawable.pattern_04,
                R.drawable.pattern_05,
                R.drawable.pattern_06,
                R.drawable.pattern_07,
                R.drawable.pattern_08,
                R.drawable.pattern_09,
                R.drawable.pattern_10
        };

        // Create the adapter and set it to the list
        final TextureAdapter textureAdapter = new TextureAdapter(this, patternIds);
        textureList.setAdapter(textureAdapter);

        // Set the item click listener
        textureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Decode the pattern drawable resource
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), patternIds[position]);
                // REPEAT in both directions tiles the pattern, so glyphs larger than the pattern
                // bitmap stay filled.
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                // Apply the bitmap shader to the text
                resultTextview.getPaint().setShader(bitmapShader);
                // Switches the preview to a software layer so the text and its shader are drawn
                // through the software pipeline.
                resultTextview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextureAdapter.selectedPosition = position; // Highlight the selected item
                textureAdapter.notifyDataSetChanged(); // Refresh the adapter
            }
        });
    }

    /**
     * Static so any activity can use it; every tool button calls it before changing panels.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flag 0 requests hiding without extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void bindViews() {
        fontIcon = findViewById(R.id.i1);
        colorIcon = findViewById(R.id.i2);
        backgroundIcon = findViewById(R.id.i4);
        opacityIcon = findViewById(R.id.i5);
        sizeIcon = findViewById(R.id.i6);
        textureIcon = findViewById(R.id.i7);
        edittext = findViewById(R.id.edittext);
        resultTextview = findViewById(R.id.resultTextview);
        previewScroll = findViewById(R.id.TextviewLinearr);

        editTextLayout = findViewById(R.id.edittextLL);
        // A tap anywhere in the edit area forces the keyboard and gives focus to the preview
        // TextView, not to the EditText.
        editTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(resultTextview.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                resultTextview.requestFocus();
            }
        });

        fontButton = findViewById(R.id.text_font);
        colorButton = findViewById(R.id.text_color);
        shadowButton = findViewById(R.id.text_shadow);
        shadowIcon = findViewById(R.id.ic_shadow);
        backgroundButton = findViewById(R.id.text_bg);
        sizeButton = findViewById(R.id.text_size);
        opacityButton = findViewById(R.id.text_opacity);
        textureButton = findViewById(R.id.text_bg_texture);
        fontPanel = findViewById(R.id.textfontLL);
        colorPanel = findViewById(R.id.textcolorLL);
        backgroundPanel = findViewById(R.id.textbgLL);
        texturePanel = findViewById(R.id.textureLL);
        opacityPanel = findViewById(R.id.textopacityLL);
        sizePanel = findViewById(R.id.textsizeLL);
        fontList = findViewById(R.id.fontGV);
        colorList = findViewById(R.id.colorGV);
        backgroundList = findViewById(R.id.bgGV);
        textureList = findViewById(R.id.textureGv);

        seekBar = findViewById(R.id.seek_opacity);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides progress by 255 to get a view alpha; for example progress 128 gives
                // about 0.5, and 255 gives full opacity.
                float alpha = progress / 255.0f;
                resultTextview.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sizeSeek = findViewById(R.id.seek_size);
        sizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as a pixel size, so progress 40 sets 40 px text.
                resultTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        cancelBtn = findViewById(R.id.close);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns the preview to plain black text on a transparent background
                // before finishing with RESULT_CANCELED.
                resultTextview.setText("");
                resultTextview.clearFocus();
                resultTextview.setAlpha(255);
                // Setting the progress back to 255 also runs the opacity listener when the value
                // changes, which sets alpha to 255 / 255 = 1.
                seekBar.setProgress(255);
                resultTextview.setBackgroundColor(Color.TRANSPARENT);
                resultTextview.setTextColor(Color.BLACK);
                setResult(RESULT_CANCELED);
                finish();

            }
        });

        addTextText = findViewById(R.id.titleAddText);
        // The title uses the typeface supplied by TextResultHolder.loadTypeface.
        addTextText.setTypeface(TextResultHolder.loadTypeface(AddTextActivity.this));

        editDone = findViewById(R.id.editDone);
        editDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text reaches the preview only here, so typing without tapping the tick
                // leaves the preview unchanged.
                resultTextview.setText(edittext.getText().toString());
                edittext.setCursorVisible(false);
                hideKeyboard(AddTextActivity.this);
            }
        });

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick appears only once the edit field has been tapped.
                editDone.setVisibility(View.VISIBLE);
                edittext.setCursorVisible(true);
            }
        });

        doneBtn = findViewById(R.id.done);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("Range")
            @Override
            public void onClick(View v) {
                // Checks the preview, not the EditText, so text must be applied with the tick
                // before done is accepted.
                if (resultTextview.length() != 0) {

                    textConfirmed = true;
                    // Stores the raw seek bar progress, not the float alpha that was applied to
                    // the view.
                    TextResultHolder.opacity = seekBar.getProgress();
                    resultTextview.setCursorVisible(false);
                    // The capture has to happen before the reset below, which clears the preview
                    // text.
                    TextResultHolder.screenshot = saveScreenshot(previewScroll);


                    // Crop the bitmap to remove transparent edges
                    Bitmap croppedBitmap = cropToContent(TextResultHolder.screenshot);

                    // cropToContent returns null when no pixel has alpha above zero, and in that
                    // case the holder receives null.
                    TextResultHolder.screenshot = croppedBitmap; // Update holder with cropped bitmap

                    // Resets the preview the same way cancel does, plus the hint color, before
                    // returning RESULT_OK.
                    resultTextview.setText("");
                    resultTextview.clearFocus();
                    resultTextview.setAlpha(255);
                    seekBar.setProgress(255);
                    resultTextview.setBackgroundColor(Color.TRANSPARENT);
                    resultTextview.setTextColor(Color.BLACK);
                    resultTextview.setHintTextColor(Color.BLACK);

                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddTextActivity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loadColorArrays();
        setupFontList();
        setupColorList();
        setupBackgroundList();
        setupTextureList();

        // At startup every panel except the font panel is hidden, and the font panel keeps the
        // visibility set by the layout.
        colorPanel.setVisibility(View.GONE);
        backgroundPanel.setVisibility(View.GONE);
        opacityPanel.setVisibility(View.GONE);
        sizePanel.setVisibility(View.GONE);
        texturePanel.setVisibility(View.GONE);

        // Panels are switched only when the tapped panel is hidden, so a second tap leaves it
        // open; the icon tint is reset and reapplied on every tap.
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                fontIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                if (fontPanel.getVisibility() == View.GONE) {
                    fontPanel.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                colorIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                if (colorPanel.getVisibility() == View.GONE) {
                    colorList.setVisibility(View.GONE);
                    colorList.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });

        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                backgroundIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                if (backgroundPanel.getVisibility() == View.GONE) {
                    backgroundPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });

        // Unlike the other tool buttons, this one switches no panels; it only toggles the shadow
        // and swaps the icon image.
        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                shadowIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                // Toggle the text shadow on and off
                if (shadow) {
                    // Radius 3 with offset (-1, 1) draws a small black shadow down and to the
                    // left.
                    resultTextview.setShadowLayer(3, -1, 1, Color.BLACK);
                    shadowIcon.setImageResource(R.drawable.ic_shdow2);
                    shadow = false;
                } else {
                    shadowIcon.setImageResource(R.drawable.ic_shadow_fill);
                    // A radius of 0 removes the shadow layer, so the white color has no visible
                    // effect.
                    resultTextview.setShadowLayer(0, 0, 0, Color.WHITE);
                    shadow = true;
                }
            }
        });

        opacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                opacityIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                if (opacityPanel.getVisibility() == View.GONE) {
                    opacityPanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    texturePanel.setVisibility(View.GONE);
                }
            }
        });

        sizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                sizeIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                // The texture panel is hidden on every tap here, even when the size panel is
                // already showing.
                texturePanel.setVisibility(View.GONE);

                if (sizePanel.getVisibility() == View.GONE) {

                    sizePanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                }
            }

        });

        textureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(AddTextActivity.this);

                resetIconColors();
                textureIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

                if (texturePanel.getVisibility() == View.GONE) {

                    texturePanel.setVisibility(View.VISIBLE);
                    fontPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    opacityPanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Shares textColors with the color list; the chosen color fills the preview's background and
     * therefore also appears in the captured bitmap.
     */
    private void setupBackgroundList() {
        BackgroundColorAdapter backgroundAdapter = new BackgroundColorAdapter(this, textColors);
        backgroundList.setAdapter(backgroundAdapter);

        backgroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                resultTextview.setBackgroundColor(textColors[position]);
                BackgroundColorAdapter.selectedPosition = position; // Highlight the selected item
                backgroundAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Finds the smallest rectangle holding every pixel with alpha above zero and returns it as a
     * new bitmap. For example, with non-transparent pixels only at (3,5) and (10,8), left=3,
     * right=10, top=5 and bottom=8, giving an 8 by 4 bitmap at (3,5). Each pixel is read with
     * getPixel, so the cost grows with width times height.
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The starting bounds are set past the image on purpose: any hit pulls left and top down
        // and pushes right and bottom up.
        int top = height;
        int bottom = -1;
        int left = width;
        int right = -1;

        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Shift binds tighter than the mask, so this is (pixel >> 24) & 0xFF, the alpha
                // byte of an ARGB int.
                if ((bitmap.getPixel(x, y) >> 24 & 0xFF) > 0) { // Check alpha channel
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }

        // With no hit, right stays -1 while left stays at width, so this catches an image with no
        // opaque pixel at all.
        if (right < left || bottom < top) {
            return null; // The image is completely transparent
        }

        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Measures previewScroll's first child, so the whole scrollable content is captured, not just
     * the visible part; the view parameter is not consulted.
     */
    public Bitmap saveScreenshot(View view) {
        int contentHeight = previewScroll.getChildAt(0).getHeight();
        int contentWidth = previewScroll.getChildAt(0).getWidth();
        Bitmap mybitmap = captureView(previewScroll, contentHeight, contentWidth);

        // Writes a JPEG copy to report.jpg under the external storage "Folder" directory and adds
        // it to MediaStore. JPEG has no alpha channel, so the file loses the transparency that the
        // returned bitmap keeps.
        String mPath = Environment.getExternalStorageDirectory() + "/Folder/";

        File imageFile = new File(mPath, "report.jpg");

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);

            mybitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            MediaStore.Images.Media.insertImage(getContentResolver(), mybitmap, "Screen", "screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mybitmap;
    }

    /**
     * Note the parameter order is height then width, while Bitmap.createBitmap takes width first.
     */
    public Bitmap captureView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Making the view's own background transparent means only the content's pixels end up
        // opaque, which cropToContent relies on; this changes the view itself, not just the
        // capture.
        view.setBackgroundColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the view at its current scroll state onto a canvas the size of the full content.
        view.draw(canvas);

        return bitmap;
    }



    /**
     * setContentView must run before bindViews, which looks up every view in this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.textdemolayout);

        bindViews();

        edittext.setCursorVisible(false);
        // Clears all icon tints and then marks the font icon, matching the font panel being the
        // one left visible.
        resetIconColors();

        fontIcon.setColorFilter(getResources().getColor(R.color.colorAccent));

    }

    /**
     * Reads two color arrays from resources, using 0 for any entry that does not resolve to a
     * color. bindViews calls this before setting up the color and background lists, which read
     * textColors.
     */
    public void loadColorArrays() {
        TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        rainbowColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            rainbowColors[i] = ta.getColor(i, 0);
        }
        // Each TypedArray is recycled as soon as it has been copied into a plain int array.
        ta.recycle();

        TypedArray taa = getApplication().getResources().obtainTypedArray(R.array.textcolorarr);
        textColors = new int[taa.length()];
        for (int i = 0; i < taa.length(); i++) {
            textColors[i] = taa.getColor(i, 0);
        }
        taa.recycle();
    }

    /**
     * Tints all seven tool icons white; each tool button calls this before tinting its own icon
     * with the accent color, so only one icon stays highlighted.
     */
    public void resetIconColors() {
        fontIcon.setColorFilter(getResources().getColor(R.color.white));
        colorIcon.setColorFilter(getResources().getColor(R.color.white));
        shadowIcon.setColorFilter(getResources().getColor(R.color.white));
        backgroundIcon.setColorFilter(getResources().getColor(R.color.white));
        opacityIcon.setColorFilter(getResources().getColor(R.color.white));
        sizeIcon.setColorFilter(getResources().getColor(R.color.white));
        textureIcon.setColorFilter(getResources().getColor(R.color.white));
    }
}
