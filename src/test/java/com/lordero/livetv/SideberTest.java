/*
 * Clicks each button of the sideber menu and checks the intent it starts, the dialog it shows, or
 * that the menu finishes.
 */
package com.lordero.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The side menu. */
@RunWith(RobolectricTestRunner.class)
public class SideberTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets a freshly set-up menu.
     */
    private final sideber menu = Robolectric.buildActivity(sideber.class).setup().get();

    @Test
    public void homeAndBackOpenHomeAndCloseTheMenu() {
        menu.Home.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());

        // A second menu is needed, since the first is already finishing after Home.
        sideber other = Robolectric.buildActivity(sideber.class).setup().get();
        // Back is expected to act like Home: start MainActivity and finish.
        other.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLinkAsTextInAChooser() {
        // The share click must wrap the ACTION_SEND text in a chooser, so the user picks the app
        // that sends it.
        menu.Share1.performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("App Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Application Link : https://play.google.com/store/apps/details?id=com.example.livetv",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyrightAndContactShowDialogsThatOnlyTheirButtonCloses() {
        menu.copyright.performClick();
        assertOnlyItsButtonCloses(menu.dialog2, R.id.copy);
        menu.Contact.performClick();
        assertOnlyItsButtonCloses(menu.dialog, R.id.contactbutton);
    }

    private static void assertOnlyItsButtonCloses(Dialog dialog, int button) {
        // The dialog must be the one shown last and must still be on screen.
        assertTrue(dialog == ShadowDialog.getLatestDialog() && dialog.isShowing());
        // Back must leave it showing; only the click on its own button may dismiss it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyAndMoreAppsOpenTheirPages() {
        menu.Privacy.performClick();
        assertView("https://www.livetv-apps.example/p/all-live-tv-channel-privacy-policy.html?m=1");
        menu.More_app.performClick();
        assertView("https://play.google.com/store/apps/dev?id=0000000000000000000");
    }

    private void assertView(String address) {
        // Each click is expected to start a plain ACTION_VIEW of the page's address, for whatever
        // app opens it.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(address), intent.getData());
    }

    @Test
    public void exitClosesTheMenu() {
        // Exit is expected to finish the menu itself.
        menu.Exit.performClick();
        assertTrue(menu.isFinishing());
    }
}
