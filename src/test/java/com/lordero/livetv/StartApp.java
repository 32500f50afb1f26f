/*
 * Keeps its own back stack of Robolectric activity controllers and moves each screen through the
 * lifecycle steps that a phone would. After each tapped word it idles the main looper, drops the
 * top screen if it is finishing, pushes every screen started in that step and prints the top
 * window. An intent with no component opens no screen and is only printed. A dialog that is still
 * showing takes Back and button taps in place of the screen beneath it.
 */
package com.lordero.livetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start under Robolectric, the host here; not a test, it asserts nothing. It opens the
 * launcher activity as a phone's launcher does and prints what the screen shows. -Dtap="A,B"
 * then taps the buttons with those words in turn; "Back" presses Back, and "node=value" writes
 * that database node as its owner would from the console ("node=" removes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    // Each screen's lifecycle, the top one first: a phone stops the one beneath and starts it again on return.
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        show();
        // Without the property the split yields one empty word, which is skipped, so only the
        // first screen is printed.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> " + tap);
            // top is taken before the action, so afterwards the step can tell whether that very
            // screen is finishing.
            Activity top = screens.peek().get();
            Dialog dialog = shownDialog();
            if (tap.contains("=")) {
                // The limit of 2 keeps any further = in the value: a=b=c writes b=c to node a.
                String[] node = tap.split("=", 2);
                FirebaseDatabase.getInstance().getReference().child(node[0]).setValue(node[1].isEmpty() ? null : node[1]);
            } else if (tap.equals("Back")) {
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top.onBackPressed();
                }
            } else {
                // Searches only the dialog when one is showing, else the top screen's window.
                View button = find((dialog != null ? dialog.getWindow() : top.getWindow()).getDecorView(), tap);
                if (button == null) {
                    System.out.println("(nothing on the screen says " + tap + ")");
                } else {
                    button.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // For example, a Back that finishes the top screen without starting another destroys
            // it and restarts the screen beneath; if a screen was started, that one is pushed
            // instead and the one beneath stays stopped.
            if (top.isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (next == null && !screens.isEmpty()) {
                    screens.peek().restart().resume();
                }
            }
            // Drains every intent started in this step, pushing each in turn, so the last one
            // becomes the top.
            for (; next != null; next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                open(next);
            }
            show();
        }
    }

    private void open(Intent intent) throws Exception {
        // No component means another app would handle the intent, such as the share chooser or a
        // web address; the stack is left as it is.
        if (intent.getComponent() == null) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("(another app is asked: " + intent.getAction() + " " + intent.getData() + " " + intent.getExtras()
                    + (inner == null ? "" : " over " + inner.getType() + " " + inner.getExtras()) + ")");
            return;
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!screens.isEmpty()) {
            // The covered screen is paused and stopped, as on a phone, before the new one is
            // created.
            screens.peek().pause().stop();
        }
        // The intent is passed on, so the new screen's getIntent returns it.
        screens.push(Robolectric.buildActivity(screen, intent).setup());
    }

    // The dialog that is showing, or null.
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, and then it counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show() {
        Dialog dialog = shownDialog();
        if (screens.isEmpty()) {
            System.out.println("(the app is closed)");
        } else if (dialog != null) {
            System.out.println("[dialog over " + screens.peek().get().getLocalClassName() + "]");
            print(dialog.getWindow().getDecorView(), false);
        } else {
            System.out.println("[" + screens.peek().get().getLocalClassName() + "]");
            print(screens.peek().get().getWindow().getDecorView(), false);
        }
    }

    // Each view that draws something: its id, its text, and whether it is hidden.
    private static void print(View view, boolean hidden) {
        // Once an ancestor is not VISIBLE, every view below it is marked hidden too.
        hidden |= view.getVisibility() != View.VISIBLE;
        // A WebView is a ViewGroup, but it is printed as one leaf rather than walked.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), hidden);
            }
            return;
        }
        // Hidden views are left out, except TextViews, which still print with (hidden).
        if (hidden && !(view instanceof TextView)) {
            return;
        }
        // Only a view with a positive id gets a name; a view with no id, whose id is -1, prints
        // without one.
        String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
        System.out.println("  " + view.getClass().getSimpleName() + id + (hidden ? " (hidden)" : "") + text);
    }

    private static View find(View view, String text) {
        // Depth first, parent before children; the first exact, case-sensitive text match wins, so
        // a tap of Home does not find home.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
