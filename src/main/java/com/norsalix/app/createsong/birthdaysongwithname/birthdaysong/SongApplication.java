/*
 * Application class that the quote screen casts getApplication() to in order to ask for sayings.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.app.Application;

public class SongApplication extends Application {

    // Always throws a NullPointerException.
    public String[] getSayings() {
        throw null;
    }
}
