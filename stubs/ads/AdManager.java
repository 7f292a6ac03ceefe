package ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad service, which is not rebuilt here: it keeps the settings that it is given
 * and shows no ads.
 */
public class AdManager {
    private final Map<String, String> settings = new HashMap<>();

    public AdManager(Context context) {
    }

    public void put(String key, String value) {
        settings.put(key, value);
    }
}
