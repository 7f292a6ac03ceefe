/*
 * Holds static state read by several screens: two link strings that start as null and two app
 * lists that start empty. It also checks connectivity through ConnectivityManager's active network
 * and looks up cached feed text in the preferences file named after the package.
 */
package config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * Links and promoted-app lists shared by the splash and exit screens. The lists are never null.
 */
public class AppConfig {
    public static String acLink;
    public static String privacyLink;
    public static ArrayList<AppItem> splashItems = new ArrayList<>();
    public static ArrayList<AppItem> exitItems = new ArrayList<>();

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    /**
     * The JSON body that AdLoader cached under key, or "" when none was cached.
     */
    public static String readCachedJson(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }
}
