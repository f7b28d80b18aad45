/*
 * Checks under Robolectric that the launch intent for the app's package resolves to MainActivity,
 * and that the launcher's two buttons start the English menu and then the Hindi menu.
 */
package com.belvanix.kidspoems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belvanix.kidspoems.english.MainEnglish;
import com.belvanix.kidspoems.hindi.MainHindi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launcherOpensTheEnglishAndHindiMenus() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the merged manifest, as a device does it. If no launcher
        // is declared, launch is null and the next line fails with a NullPointerException rather
        // than a failed assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.belvanix.kidspoems");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        launcher.findViewById(R.id.btnenglish).performClick();
        assertEquals(MainEnglish.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns from the shadow's queue. After the
        // English intent has been taken, the next call sees only the Hindi one.
        launcher.findViewById(R.id.btnhindi).performClick();
        assertEquals(MainHindi.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
