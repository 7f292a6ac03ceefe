package com.norsalix.app.createsong.birthdaysongwithname;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.norsalix.app.createsong.birthdaysongwithname.SplashExit.activities.SecondSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherRecordsInstallAndGetStartedOpensSecondSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(StartApp.launcher()).setup().get();
        assertEquals("1", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));

        splash.findViewById(R.id.getstarted).performClick();
        assertEquals(SecondSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
