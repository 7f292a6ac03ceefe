/*
 * Reuses SplashAdapter as it is, so the exit grid binds its own list with the same layout and tap
 * behaviour.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.AppItem;

/**
 * The exit screen's promoted-app grid: the same cells as the splash grid.
 */
public class ExitAdapter extends SplashAdapter {
    public ExitAdapter(Context context, ArrayList<AppItem> appItems) {
        super(context, appItems);
    }
}
