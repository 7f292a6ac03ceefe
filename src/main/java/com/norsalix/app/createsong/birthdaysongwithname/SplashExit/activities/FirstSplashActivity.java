/*
 * Runs the first splash screen: it records a one-time install registration, asks for storage
 * permissions and fills a three-column grid with promoted apps. Broadcasts from the receiver
 * registered in onResume call onConnectivityChanged. When online, that method fetches the splash
 * list and prefetches the exit list through AdLoader; when offline, it rebuilds the splash list
 * from the cached "splash_json" text. Both lists are kept in AppConfig, so ExitActivity can show
 * the exit list fetched here. The get-started button leads to SecondSplashActivity.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.AesHexDecryptor;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.Receiver.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SplashAdapter;
import config.AppConfig;
import loader.AdLoader;
import model.AppItem;
import task.GmRegistrationTask;

public class FirstSplashActivity extends AppCompatActivity implements AdLoader.AdLoadListener, View.OnClickListener {

    private RecyclerView splashList;
    private NetworkChangeReceiver networkReceiver;
    private SplashAdapter splashAdapter;
    private AdLoader adLoader;
    /**
     * Static preferences handle and editor, set by registerInstall from the preference file named
     * after the package.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    String gmState;
    private int launchState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);
        adLoader = new AdLoader();
        registerInstall(getResources().getString(R.string.app_name));


        splashList = findViewById(R.id.rvApplist);
        initRecycler();


        // Runtime permission requests exist only from API 23 (M); older versions grant permissions
        // at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
    }

    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();

            final List<String> permissionsList = new ArrayList<String>();
            // Each missing permission goes into permissionsList. One request with code 111 covers
            // both, and no request is made when both are already held.
            if (!collectMissingPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!collectMissingPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write Storage");

            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
            }
        }
    }

    /**
     * Returns false only when the permission is missing and no rationale should be shown, as on a
     * first request or after the user chose not to be asked again. Returns true when the
     * permission is granted or a rationale is due.
     */
    private boolean collectMissingPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {

            // Both entries start at 0, the value of PERMISSION_GRANTED, so a permission absent
            // from the result counts as granted and an empty result passes.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            // Example: read granted (0) and write denied (-1) fails this check, so the toast shows
            // and the screen closes.
            if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // The "gm" preference makes the registration task run only once while online
    private void registerInstall(String appName) {
        // gm is "" on a first launch, "0" once seeded and "1" after the task has been started.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gmState = prefs.getString("gm", "");
        if (launchState == 0 && gmState.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            // commit writes synchronously, so the re-read on the next line sees "0".
            editor.commit();
            gmState = prefs.getString("gm", "");
        }
        // An offline launch leaves gm at "0", so the task is tried again on a later online launch.
        if (AppConfig.isOnline(this)) {
            // An exception from starting the task is swallowed; if it is thrown before the commit,
            // gm stays "0".
            try {
                if (gmState.equals("0")) {
                    new GmRegistrationTask(getApplicationContext()).execute(appName);
                    // The flag is set once execute returns, not when the task finishes.
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void initRecycler() {
        splashList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        splashList.setLayoutManager(layoutManager);

    }


    private void loadCachedSplash() {
        String splashJsonData = AppConfig.readCachedJson(this, "splash_json");
        if (!TextUtils.isEmpty(splashJsonData)) {
            try {
                JSONObject obj = new JSONObject(splashJsonData);
                // Only a cached object with "status" true is used; a missing "status" or "data"
                // throws JSONException, which is printed.
                if (obj.getBoolean("status")) {
                    // As in ExitActivity, each link replaces the shared AppConfig value only when
                    // it is non-empty.
                    if (obj.optString("ac_link") != null && !TextUtils.isEmpty(obj.optString("ac_link")))
                        AppConfig.acLink = obj.optString("ac_link");
                    if (obj.optString("privacy_link") != null && !TextUtils.isEmpty(obj.optString("privacy_link")))
                        AppConfig.privacyLink = obj.optString("privacy_link");
                    JSONArray array = obj.getJSONArray("data");
                    if (array.length() != 0) {
                        ArrayList<AppItem> appItems = adLoader.parseApps(array);
                        showSplashItems(appItems);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Decrypts the splash-list URL and loads it with exit=false; loadSecondAds loads the exit list
     * with exit=true.
     */
    private void loadFirstAds() {
        String url = "CA84623EAE2913047935D394AA7986DBF9A7A41149E6F8FDA520ADBEDF4CC2CB78AB9C1D562F63224993331EBCA508B2";
        url = AesHexDecryptor.decrypt(url);
        adLoader.load(this, url, false);
    }

    private void loadSecondAds() {
        String url = "CA84623EAE2913047935D394AA7986DB46CBB7C1A2A384806B97D5C875E785F59DD2D53AC0D5C36EDC2404BD25A9D163";
        url = AesHexDecryptor.decrypt(url);
        adLoader.load(this, url, true);
    }

    private void showSplashItems(ArrayList<AppItem> appItems) {
        // The grid is made visible even for an empty list.
        splashList.setVisibility(View.VISIBLE);
        splashAdapter = new SplashAdapter(this, appItems);
        splashList.setAdapter(splashAdapter);
    }

    @Override
    public void onAdsLoaded(ArrayList<AppItem> appItems, boolean exit) {
        // Splash results are always stored and shown, with null or empty replaced by a new empty
        // list. Exit results are only stored in AppConfig.exitItems, for ExitActivity.
        if (!exit) {
            if (appItems != null && appItems.size() > 0) {
                AppConfig.splashItems = appItems;
                showSplashItems(AppConfig.splashItems);
            } else {
                AppConfig.splashItems = new ArrayList<>();
                showSplashItems(AppConfig.splashItems);
            }
        } else {
            if (appItems == null || appItems.size() <= 0) {
                appItems = new ArrayList<>();
            }
            AppConfig.exitItems = appItems;
        }
    }

    /**
     * Empty override, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Leaving through get-started finishes this screen, so back cannot return to it.
        if (v.getId() == R.id.getstarted) {
            Intent it = new Intent(this, SecondSplashActivity.class);
            startActivity(it);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen on an OK result for request code 1020 or 1023; other results are
        // ignored.
        if ((requestCode == 1020 && resultCode == RESULT_OK) || (requestCode == 1023 && resultCode == RESULT_OK)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which creates and registers a new receiver each time.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * When online, it always requests the splash list, fetches the exit list only while
     * AppConfig.exitItems is empty, and shows the held splash list if it has entries. When
     * offline, it rebuilds the splash list from the cache and leaves the grid unchanged when
     * nothing is cached.
     */
    public void onConnectivityChanged() {
        if (AppConfig.isOnline(this)) {
            loadFirstAds();
            if (AppConfig.exitItems.size() <= 0) loadSecondAds();
            if (AppConfig.splashItems.size() > 0) {
                showSplashItems(AppConfig.splashItems);
            } else {
                loadFirstAds();
            }
        } else {
            loadCachedSplash();
        }
    }
}
