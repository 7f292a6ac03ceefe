package task;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the registration with the maker's server, which is not rebuilt here: it contacts
 * nothing and only logs the app name that it would have registered.
 */
public class GmRegistrationTask {
    private final Context context;

    public GmRegistrationTask(Context context) {
        this.context = context;
    }

    public void execute(String appName) {
        Log.i("GmRegistrationTask", "not registered (stand-in): " + appName + " " + context.getPackageName());
    }
}
