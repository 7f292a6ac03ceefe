/*
 * Binds each Shayari's text into a row whose inflated root view is the TextView itself. The
 * adapter keeps the caller's list, not a copy. RecyclerView recycles the rows, and each bind
 * resets only the text.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import java.util.ArrayList;

import models.Shayari;

/**
 * A text row per quote.
 */
public class ShayariAdapter extends RecyclerView.Adapter<ShayariAdapter.Holder> {
    private final ArrayList<Shayari> items;
    private final Context context;

    public ShayariAdapter(ArrayList<Shayari> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_shayari must be a TextView, or creating a holder throws
        // ClassCastException.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_shayari, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
