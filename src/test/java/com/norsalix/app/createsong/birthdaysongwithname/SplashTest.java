/*
 * Checks the splash and exit screens and the loader that fills their app lists under Robolectric.
 * The app lists live in static AppConfig fields, so they are reset before every test. The install
 * flag and the cached JSON feeds live in the app's default-named SharedPreferences, which the
 * helpers read and write. Most tests follow the same order: set the connectivity state, create the
 * activity, fire a connectivity broadcast so the activity reacts, and then lay out the list so
 * that its rows exist. One test also serves a JSON feed from a local HTTP server to exercise the
 * real network path.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.MyCreation_fragment;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.ExitActivity;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.FirstSplashActivity;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.SecondSplashActivity;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.ThankyouActivity;
import com.norsalix.app.createsong.birthdaysongwithname.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import config.AppConfig;
import loader.AdLoader;
import model.AppItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The Robolectric application that every helper below uses for preferences, connectivity and
     * broadcasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetConfig() {
        // AppConfig holds static state that outlives a single test, so both lists and the "more
        // apps" link are cleared here. Without this, items set by one test would leak into the
        // next.
        AppConfig.splashItems = new ArrayList<>();
        AppConfig.exitItems = new ArrayList<>();
        AppConfig.acLink = null;
    }

    private String pref(String key) {
        // Reads from the preferences file named after the package. A missing key gives "", so
        // asserting "" means the code never wrote that key.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    private void cache(String key, String json) {
        // commit() writes synchronously, so the activity sees the cached JSON when the next
        // connectivity broadcast is handled.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, json).commit();
    }

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. When online, the network is a
        // connected Wi-Fi one.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    private void connectivityChanged() {
        // The receiver runs only when the main looper is idled, so every check made after this
        // helper sees the activity's reaction.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.rvApplist);
        // Without an explicit measure and layout, the RecyclerView creates no rows and getChildAt
        // would return null.
        Support.layout(grid, 480, 800);
        return grid;
    }

    private static String nextActivity(Activity activity) {
        // Takes the next started activity off the shadow's queue and returns its class name, so
        // repeated calls see successive launches.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherRecordsInstallLoadsGridAndGetStartedOpensSecondSplash() throws Exception {
        // Resolves the manifest's launcher activity rather than naming a class. The checks show
        // that, by default in this environment, the install flag "gm" becomes "1" and storage
        // permission is asked for with request code 111.
        Activity splash = Robolectric.buildActivity(StartApp.launcher()).setup().get();
        assertEquals("1", pref("gm"));
        assertEquals(111, shadowOf(splash).getLastRequestedPermission().requestCode);

        connectivityChanged();
        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        // The list is loaded off the main thread, so this waits until the grid is shown, which
        // happens even though no items are set here.
        Support.waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());

        splash.findViewById(R.id.getstarted).performClick();
        assertEquals(SecondSplashActivity.class.getName(), nextActivity(splash));
    }

    @Test
    public void installIsRecordedAsZeroOfflineAndRegisteredOnceOnline() {
        // Offline, the install is recorded as "0". A second splash created once online moves it to
        // "1".
        setOnline(false);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        assertEquals("0", pref("gm"));
        setOnline(true);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        assertEquals("1", pref("gm"));
    }

    @Test
    public void deniedStorageToastsAndCloses() {
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // Grant results -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED. One denied
        // permission out of the two is enough for the toast and for the activity to finish.
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, 0});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashShowsCachedAppsOnlyWithStatusAndData() {
        setOnline(false);
        FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // The cache is filled after the activity is created and is then read when the broadcast
        // arrives. A feed with status false keeps the grid hidden even though it has data.
        cache("splash_json", "{\"status\":false,\"data\":[{\"name\":\"Cake\",\"link\":\"http://cake\"}]}");
        connectivityChanged();
        assertEquals(View.GONE, splash.findViewById(R.id.rvApplist).getVisibility());

        // Status true without a data array still keeps the grid hidden, but its ac_link is copied
        // into AppConfig.acLink.
        cache("splash_json", "{\"status\":true,\"ac_link\":\"http://more\"}");
        connectivityChanged();
        assertEquals(View.GONE, splash.findViewById(R.id.rvApplist).getVisibility());
        assertEquals("http://more", AppConfig.acLink);

        // Only status true together with a non-empty data array shows the grid. The first row's
        // text is the item's name.
        cache("splash_json", "{\"status\":true,\"data\":[{\"name\":\"Cake\",\"link\":\"http://cake\"}]}");
        connectivityChanged();
        RecyclerView grid = grid(splash);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Cake", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void adLoaderFetchesCachesAndAnswersOnMainThreadOrAnswersEmpty() throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back into base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String feed = "{\"status\":true,\"data\":[{\"name\":\"Cake\",\"link\":\"http://cake\"},{\"name\":\"Song\",\"link\":\"http://song\"}]}";
        server.createContext("/apps.json", exchange -> {
            byte[] body = feed.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FirstSplashActivity splash = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
            // From the checks below, a false third argument fills splashItems and the splash_json
            // cache, while true fills exitItems and exit_json.
            new AdLoader().load(splash, base + "/apps.json", false);
            Support.waitFor(() -> AppConfig.splashItems.size() == 2);
            // The response body is cached byte for byte as the raw JSON string.
            assertEquals(feed, pref("splash_json"));
            RecyclerView grid = grid(splash);
            assertEquals("Song", ((TextView) grid.getChildAt(1)).getText().toString());
            // Tapping a row opens the item's link with ACTION_VIEW. Row 1 is the second feed
            // entry, "Song".
            grid.getChildAt(1).performClick();
            Intent open = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("http://song", open.getDataString());

            AppConfig.exitItems = new ArrayList<>(Arrays.asList(new AppItem("Old", "http://old")));
            ArrayList<AppItem> before = AppConfig.exitItems;
            // The local server has no handler at "/missing", so this fetch fails. The loader is
            // still expected to answer.
            new AdLoader().load(splash, base + "/missing", true);
            // Success is detected by reference: the loader must replace the list object, not empty
            // it in place. The check then requires that new list to be empty and exit_json to stay
            // unwritten.
            Support.waitFor(() -> AppConfig.exitItems != before);
            assertTrue(AppConfig.exitItems.isEmpty());
            assertEquals("", pref("exit_json"));
        } finally {
            // Stops the server with no grace delay, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void secondSplashShowsAppsAndOpensHomeCreationsAndExit() {
        // The list is preset instead of fetched, so the grid's count comes straight from
        // AppConfig.splashItems.
        AppConfig.splashItems = new ArrayList<>(Arrays.asList(new AppItem("Cake", "http://cake")));
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        connectivityChanged();
        assertEquals(1, grid(second).getAdapter().getItemCount());

        second.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(second));
        second.findViewById(R.id.btn_mycreation).performClick();
        assertEquals(MyCreation_fragment.class.getName(), nextActivity(second));
        // Back on the second splash opens the exit screen instead of only closing.
        second.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextActivity(second));
    }

    @Test
    public void exitDialogButtonsCloseThankOrOpenMore() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        View dialog = exit.findViewById(R.id.exit_dialog);
        // The exit dialog stays hidden until back is pressed. The list is empty here, so this
        // shows the dialog does not appear on its own right after setup.
        assertEquals(View.GONE, dialog.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, dialog.getVisibility());

        exit.findViewById(R.id.exit_more).performClick();
        // With acLink still null, "more" only shows a toast. Once acLink is set, it opens that
        // link.
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        AppConfig.acLink = "http://more";
        exit.findViewById(R.id.exit_more).performClick();
        assertEquals("http://more", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.findViewById(R.id.exit_yes).performClick();
        assertEquals(ThankyouActivity.class.getName(), nextActivity(exit));
        // "Yes" starts the thank-you screen and finishes the exit screen.
        assertTrue(exit.isFinishing());
        ThankyouActivity thanks = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
        assertFalse(thanks.isFinishing());
        // The thank-you screen closes itself after a delay of at most 1.5 s of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(thanks.isFinishing());

        ExitActivity other = Robolectric.buildActivity(ExitActivity.class).setup().get();
        other.findViewById(R.id.exit_no).performClick();
        assertTrue(other.isFinishing());
        // "No" only finishes the exit screen and starts nothing.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void exitListComesFromCacheOfflineAndDialogShowsWithoutApps() {
        setOnline(false);
        ExitActivity empty = Robolectric.buildActivity(ExitActivity.class).setup().get();
        connectivityChanged();
        // Offline with no exit_json cached, the list is empty and the dialog is shown at once.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.exit_dialog).getVisibility());
        empty.finish();

        AppConfig.exitItems = new ArrayList<>(Arrays.asList(new AppItem("Old", "http://old")));
        // Unlike the splash feed, this cached exit feed has no status field and is still used. Its
        // two items replace the preset "Old" item, and because the list is not empty the dialog
        // stays hidden.
        cache("exit_json", "{\"data\":[{\"name\":\"Cake\",\"link\":\"http://cake\"},{\"name\":\"Song\",\"link\":\"http://song\"}]}");
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        connectivityChanged();
        RecyclerView grid = grid(exit);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, exit.findViewById(R.id.exit_dialog).getVisibility());
    }
}
