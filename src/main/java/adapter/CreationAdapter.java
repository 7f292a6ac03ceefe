/*
 * Binds a list of image file paths to RecyclerView cells and decodes each file into its cell's
 * ImageView when the cell is bound. The adapter keeps the path list it was given, not a copy, so a
 * delete also shrinks the caller's list. The delete handler finds the row's current position,
 * removes that path, deletes the file, and notifies the removal before it checks whether the list
 * is now empty.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.MyCreation_fragment;

import java.io.File;
import java.util.ArrayList;

/**
 * A cell per saved picture with a delete control. Deleting removes the file and its path, and
 * shows MyCreation_fragment.noImageLayout once none is left.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> imagePaths;

    public CreationAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The whole file is decoded on every bind, with no scaling. If decoding fails, the cell
        // gets a null bitmap and shows no picture.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift the rows. For
                // example, after row 0 is removed, the row bound at 2 sits at index 1, so the
                // position captured in onBindViewHolder would point at the wrong path.
                int index = holder.getAdapterPosition();
                new File(imagePaths.remove(index)).delete();
                notifyItemRemoved(index);
                if (imagePaths.isEmpty()) {
                    MyCreation_fragment.noImageLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.creation_image);
            delete = itemView.findViewById(R.id.creation_delete);
        }
    }
}
