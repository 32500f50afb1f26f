/*
 * Checks the six channel screens against the shared database and the embedded YouTube player, each
 * test looping over every channel in CHANNELS. A test writes a node, opens the screen with
 * Robolectric, then reads the videourl text or the WebView's last loaded URL. setValue hands each
 * write to the node's listeners before it returns, so the text checks need no looper idling.
 */
package com.lordero.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The six channel screens, each with the database node that it reads. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Column 0 is the screen's class and column 1 the node it reads; the node name need not match
     * the layout id, as somoy_tv reads somoytv.
     */
    private static final Object[][] CHANNELS = {
            {news24.class, "news24"}, {ntv.class, "ntv"}, {rtv.class, "rtv"},
            {tsport.class, "tsport"}, {somoy_tv.class, "somoytv"}, {news18bangla.class, "news18bangla"},
    };

    /**
     * getReference has an empty path, so child gives a path that is just the node's name, e.g.
     * news24.
     */
    private static DatabaseReference node(Object[] channel) {
        return FirebaseDatabase.getInstance().getReference().child((String) channel[1]);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] channel) {
        // setup runs the screen through create, start and resume, so whatever it sets up in those
        // steps is in place.
        return Robolectric.buildActivity((Class<? extends Activity>) channel[0]).setup().get();
    }

    private static String videourl(Activity screen) {
        return ((TextView) screen.findViewById(R.id.videourl)).getText().toString();
    }

    @Test
    public void eachChannelShowsItsNodeAndPlaysItFromZero() {
        for (Object[] channel : CHANNELS) {
            // Each test writes the node before opening the screen, so no value left by another
            // test decides the result.
            node(channel).setValue("id-" + channel[1]);
            Activity screen = open(channel);
            assertEquals("id-" + channel[1], videourl(screen));
            // The player is made ready first; the expected call passes the node's id with a start
            // of 0.0.
            assertEquals("javascript:loadVideo('id-" + channel[1] + "',0.0)", ready(screen).getLastLoadedUrl());
        }
    }

    @Test
    public void anIdThatArrivesAfterThePlayerIsReadyIsPlayed() {
        for (Object[] channel : CHANNELS) {
            node(channel).setValue(null);
            ShadowWebView page = ready(open(channel));
            node(channel).setValue("late");
            // Runs whatever the update queued on the main thread before the loaded URL is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:loadVideo('late',0.0)", page.getLastLoadedUrl());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aStoppedScreenStopsListeningAndCatchesUpWhenStartedAgain() {
        for (Object[] channel : CHANNELS) {
            node(channel).setValue("first");
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) channel[0]).setup().pause().stop();
            node(channel).setValue("second");
            // Still first: a write made while the screen is stopped must not reach it.
            assertEquals("first", videourl(controller.get()));
            // Back in the foreground, the screen is expected to read the node again and show the
            // value written while it was stopped.
            controller.restart().resume();
            assertEquals("second", videourl(controller.get()));
        }
    }

    @Test
    public void aNewValueReplacesTheTextAndAMissingNodeKeepsIt() {
        for (Object[] channel : CHANNELS) {
            node(channel).setValue("first");
            Activity screen = open(channel);
            node(channel).setValue("second");
            assertEquals("second", videourl(screen));
            node(channel).setValue(null);
            // A removed node gives a null String from the snapshot, and the shown text must stay.
            assertEquals("second", videourl(screen));
        }
    }

    @Test
    public void backClosesTheScreenOverHome() {
        for (Object[] channel : CHANNELS) {
            Activity screen = open(channel);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    // The YouTube page's part: the network is there, then the IFrame API and the player are ready.
    private static ShadowWebView ready(Activity screen) {
        // Firing onAvailable on every registered network callback tells the player that the
        // network is up.
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = shadowOf(webView(screen.findViewById(R.id.youtube_player_view)));
        // The page's JavaScript reaches Java through this interface; calling it directly plays the
        // part of the loaded page.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) page.getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled after each callback so that work it queued on the main thread runs
        // before the next step.
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webView(View view) {
        // Follows the first child down until a WebView; it assumes each level on the way is a
        // ViewGroup and throws otherwise.
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (WebView) view;
    }
}
