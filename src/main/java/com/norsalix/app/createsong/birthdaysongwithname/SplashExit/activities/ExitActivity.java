/*
 * Runs the exit screen: a three-column grid of promoted apps plus an exit dialog with no, yes and
 * more-apps buttons. A NetworkChangeReceiver registered in onResume drives onConnectivityChanged.
 * That method requests a fresh list through AdLoader, rebuilds one from the cached "exit_json"
 * text, or just shows the dialog. Fetched lists are stored in the shared AppConfig.exitItems and
 * reach the grid through showApps.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.app.createsong.birthdaysongwithname.R;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.AesHexDecryptor;
import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.Receiver.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.ExitAdapter;
import config.AppConfig;
import loader.AdLoader;
import model.AppItem;

public class ExitActivity extends AppCompatActivity implements AdLoader.AdLoadListener, View.OnClickListener {

    private NetworkChangeReceiver networkReceiver;
    private PercentFrameLayout exitDialog;
    private RecyclerView appList;
    private ExitAdapter exitAdapter;
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, because requestWindowFeature throws
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_exit);
        // Created in onCreate, before the receiver registered in onResume can lead to loadAds.
        adLoader = new AdLoader();
        initViews();
    }

    private void initViews() {

        appList = findViewById(R.id.rvApplist);
        appList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        appList.setLayoutManager(layoutManager);

        exitDialog = findViewById(R.id.exit_dialog);
        exitDialog.setSelected(true);
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen. The first press reveals the dialog, and later presses
        // while it is visible do nothing.
        if (exitDialog.getVisibility() == View.GONE) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_anim_left_slide));
        }
    }

    @Override
    public void onClick(View v) {

        // exit_no and exit_yes both finish this activity; only exit_yes opens ThankyouActivity
        // first.
        switch (v.getId()) {
            case R.id.exit_no:
                finish();
                break;
            case R.id.exit_yes:
                Intent it = new Intent(this, ThankyouActivity.class);
                startActivity(it);
                finish();
                break;
            case R.id.exit_more:
                try {
                    // loadCachedAds sets acLink from cached JSON; while it is null or empty, a
                    // toast shows instead of a view intent.
                    if (AppConfig.acLink != null && !AppConfig.acLink.equals("")) {
                        Uri uri = Uri.parse(AppConfig.acLink);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    } else {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A failure to parse or launch the link gets the same toast.
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
                break;
            default:

        }
    }

    private void loadCachedAds() {
        String exitJsonData = AppConfig.readCachedJson(this, "exit_json");
        if (!TextUtils.isEmpty(exitJsonData)) {
            try {
                JSONObject obj = new JSONObject(exitJsonData);
                // Each link replaces the shared AppConfig value only when the cached JSON holds a
                // non-empty string.
                if (obj.optString("ac_link") != null && !TextUtils.isEmpty(obj.optString("ac_link")))
                    AppConfig.acLink = obj.optString("ac_link");
                if (obj.optString("privacy_link") != null && !TextUtils.isEmpty(obj.optString("privacy_link")))
                    AppConfig.privacyLink = obj.optString("privacy_link");
                // A missing "data" array throws JSONException, which is printed and leaves the
                // grid untouched.
                JSONArray array = obj.getJSONArray("data");
                if (array.length() != 0) {
                    ArrayList<AppItem> appItems = adLoader.parseApps(array);
                    showApps(appItems);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no cached JSON there is nothing to show, so the dialog appears directly.
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_anim_left_slide));
        }
    }

    private void loadAds(boolean exit) {
        String url;
        // The exit flag chooses which encrypted URL is decrypted, and the same flag is passed on
        // to AdLoader.load; FirstSplashActivity uses the same two strings.
        if (exit) {
            url = "CA84623EAE2913047935D394AA7986DB46CBB7C1A2A384806B97D5C875E785F59DD2D53AC0D5C36EDC2404BD25A9D163";
        } else {
            url = "CA84623EAE2913047935D394AA7986DBF9A7A41149E6F8FDA520ADBEDF4CC2CB78AB9C1D562F63224993331EBCA508B2";
        }
        url = AesHexDecryptor.decrypt(url);
        adLoader.load(this, url, exit);
    }

    private void showApps(ArrayList<AppItem> appItems) {
        // An empty list still installs an adapter, which empties the grid, and it also shows the
        // dialog.
        if (appItems.size() <= 0) {
            exitDialog.setVisibility(View.VISIBLE);
            exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_anim_left_slide));
        }
        exitAdapter = new ExitAdapter(this, appItems);
        appList.setAdapter(exitAdapter);
    }

    @Override
    public void onAdsLoaded(ArrayList<AppItem> appItems, boolean exit) {
        // Splash-list results are ignored here. A null exit list is stored as an empty one, so
        // later size checks on AppConfig.exitItems keep working.
        if (exit) {
            if (appItems == null) appItems = new ArrayList<>();
            AppConfig.exitItems = appItems;
            showApps(AppConfig.exitItems);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a new receiver is made on each resume, so every
        // pause unregisters the one just registered.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * When online, a list already held is shown at once and then refreshed. When offline, a held
     * list is rebuilt from the cached JSON; if no list is held, the dialog is shown.
     */
    public void onConnectivityChanged() {
        if (AppConfig.isOnline(this)) {
            if (AppConfig.exitItems.size() > 0) {
                showApps(AppConfig.exitItems);
            }
            loadAds(true);
        } else {
            if (AppConfig.exitItems.size() > 0) {
                loadCachedAds();
            } else {
                exitDialog.setVisibility(View.VISIBLE);
                exitDialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_anim_left_slide));
            }
        }
    }
}
