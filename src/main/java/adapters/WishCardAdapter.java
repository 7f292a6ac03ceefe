/*
 * Binds a list of drawable resource ids to image cells whose inflated root view is the ImageView.
 * Each bind sets the image and attaches a new click listener that captures that position's id, so
 * a recycled cell always opens the card it currently shows. The drawable id itself is sent, not a
 * list position, so the opened screen needs nothing from this list.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.FullImageViewActivity;

import java.util.ArrayList;

/**
 * A cell per wish card drawable; a tap opens FullImageViewActivity with the card's id as the int
 * extra "Image".
 */
public class WishCardAdapter extends RecyclerView.Adapter<WishCardAdapter.Holder> {
    private final Context context;
    private final ArrayList<Integer> cardIds;

    public WishCardAdapter(Context context, ArrayList<Integer> cardIds) {
        this.context = context;
        this.cardIds = cardIds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_wish_card must be an ImageView, or this cast throws
        // ClassCastException.
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_wish_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Auto-unboxed from Integer, so a null entry in the list throws NullPointerException here.
        final int cardId = cardIds.get(position);
        holder.card.setImageResource(cardId);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FullImageViewActivity.class).putExtra("Image", cardId));
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardIds.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView card;

        Holder(ImageView card) {
            super(card);
            this.card = card;
        }
    }
}
