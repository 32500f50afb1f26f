/*
 * Checks that the package's launch intent opens MainActivity and that each of its seven buttons
 * starts the matching screen.
 */
package com.lordero.livetv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theLauncherOpensHomeWhoseButtonsStartEachScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, as a phone's launcher gets
        // it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        int[] buttons = {R.id.news24, R.id.ntv, R.id.rtv, R.id.tsport, R.id.somoy_tv, R.id.news18bangla, R.id.sideber};
        Class<?>[] screens = {news24.class, ntv.class, rtv.class, tsport.class, somoy_tv.class, news18bangla.class, sideber.class};
        // buttons and screens pair by index; getNextStartedActivity removes the intent it returns,
        // so each click is checked on its own.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
