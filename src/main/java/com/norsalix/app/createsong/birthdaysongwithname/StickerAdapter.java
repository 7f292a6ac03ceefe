/*
 * Supplies the asset sticker bitmaps to PhotoEditActivity's horizontal list as square image cells.
 * A cell is marked when its position equals PhotoEditActivity.selectedIndex. The adapter keeps a
 * reference to the list it was given, and item ids are simply positions.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class StickerAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private List<Bitmap> bitmaps;

    public StickerAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    public int getCount() {

        return bitmaps.size();
    }

    public Object getItem(int position) {

        return bitmaps.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    /**
     * Inflates a new cell on each call, shows imgSelecter only for the selected position, and
     * sizes the cell from the screen width.
     */
    public View getView(final int position, View view, ViewGroup parent) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.pfpe_bg_adapter_list, parent,
                false);

        ImageView imgGif = itemView
                .findViewById(R.id.img_gif);

        ImageView imgSelecter = itemView
                .findViewById(R.id.imgSelecter);

        if (position == PhotoEditActivity.selectedIndex) {
            imgSelecter.setVisibility(View.VISIBLE);
        } else {
            imgSelecter.setVisibility(View.GONE);
        }

        imgGif.setImageBitmap(bitmaps.get(position));

        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen each cell is 180×180; integer division drops any remainder.
        int width = metrics.widthPixels;

        // Each item is a square one sixth of the screen width
        int newWidth = width / 6;
        itemView.setLayoutParams(new AbsListView.LayoutParams(newWidth, newWidth));

        return itemView;
    }

}
