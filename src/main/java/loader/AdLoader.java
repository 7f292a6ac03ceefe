/*
 * load does the download, caching and parsing on a new thread and posts the result through a
 * Handler on the main looper. onAdsLoaded therefore always runs on the UI thread and gets a
 * non-null list. The caller must be both a Context, for the preferences, and an AdLoadListener,
 * for the answer. The body is cached in the preferences file named after the package, which is the
 * file AppConfig.readCachedJson reads.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppItem;

/**
 * Fetches a promoted-app feed off the main thread, caches its body under "exit_json" or
 * "splash_json", and answers on the main thread with the apps of its "data" array. Any failure
 * answers with an empty list.
 */
public class AdLoader {

    public interface AdLoadListener {
        void onAdsLoaded(ArrayList<AppItem> appItems, boolean exit);
    }

    public <T extends Context & AdLoadListener> void load(final T caller, final String url, final boolean exit) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppItem> appItems;
                try {
                    String body = read(url);
                    // The raw body is cached before parsing, so a body that fails to parse is
                    // still stored while the listener gets an empty list.
                    caller.getSharedPreferences(caller.getPackageName(), Context.MODE_PRIVATE).edit()
                            .putString(exit ? "exit_json" : "splash_json", body).commit();
                    appItems = parseApps(new JSONObject(body).getJSONArray("data"));
                } catch (Exception e) {
                    appItems = new ArrayList<>();
                }
                final ArrayList<AppItem> result = appItems;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // exit is passed back so a single listener can tell the two feeds apart.
                        caller.onAdsLoaded(result, exit);
                    }
                });
            }
        }).start();
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole body is buffered and decoded as UTF-8, whatever charset the server
            // declares.
            return out.toString("UTF-8");
        }
    }

    /**
     * One AppItem per object of the array, from its "name" and "link".
     */
    public ArrayList<AppItem> parseApps(JSONArray array) throws JSONException {
        ArrayList<AppItem> appItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            // getString throws JSONException when name or link is missing, and that fails the
            // whole list rather than one entry; load then answers with an empty list.
            appItems.add(new AppItem(app.getString("name"), app.getString("link")));
        }
        return appItems;
    }
}
