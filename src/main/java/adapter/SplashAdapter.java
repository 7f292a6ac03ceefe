/*
 * Adapts a list of AppItem records to grid cells whose inflated root view is itself the TextView.
 * Each bind sets the name and replaces the click listener with one that captures that position's
 * item, so a recycled cell opens the link of the app it currently shows. The adapter keeps the
 * caller's list, not a copy.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;

import java.util.ArrayList;

import model.AppItem;

/**
 * A grid cell per promoted app, with its name; a tap opens the app's link.
 */
public class SplashAdapter extends RecyclerView.Adapter<SplashAdapter.Holder> {
    private final Context context;
    private final ArrayList<AppItem> appItems;

    public SplashAdapter(Context context, ArrayList<AppItem> appItems) {
        this.context = context;
        this.appItems = appItems;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppItem app = appItems.get(position);
        holder.name.setText(app.name);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The root view of item_app must be a TextView, or this cast throws
            // ClassCastException.
            name = (TextView) itemView;
        }
    }
}
