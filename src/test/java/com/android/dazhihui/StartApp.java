/*
 * Runs the app end to end under Robolectric and prints what each screen shows. A TradeServer is
 * started on a free port, and that port is put in Globals before any screen is built, so the app's
 * connections reach it. The launcher menu is built and printed. Each item of its trade list is
 * then clicked, and every activity that click starts is built with open, given time to settle, and
 * printed. print and printTexts walk a screen's view tree depth-first and print each non-empty
 * visible text.
 */
package com.android.dazhihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dazhihui.view.MainMenuScreen;
import com.huaanzq.dzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tradeserver.TradeServer;

/**
 * The start example (not part of the tests): Robolectric hosts the app as Android would. Starts the
 * stand-in trade server, launches the launcher screen, prints what it shows, then opens each entry
 * and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; getPort reads back the one actually bound.
        TradeServer server = TradeServer.start(0);
        Globals.serverPort = server.getPort();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity menu = Robolectric.buildActivity(MainMenuScreen.class, launch).setup().get();
        print(menu);
        AdapterView<?> list = menu.findViewById(R.id.TradeMenu_ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // No item view is passed; the position and the id are both the index.
            list.performItemClick(null, i, i);
            // A screen that hands over to another at once (TradeLogin before registration) is followed.
            for (Intent next = shadowOf(menu).getNextStartedActivity(); next != null; ) {
                Activity opened = open(next);
                print(opened);
                // The chain continues only while the opened screen has finished itself; a screen
                // that stays open ends it, and so does a finished one that started nothing (null).
                next = opened.isFinishing() ? shadowOf(opened).getNextStartedActivity() : null;
            }
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, or getComponent() is null and this throws;
        // asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Twenty rounds of a 50 ms sleep followed by idling give network replies about one second
        // to be posted and then run on the main looper.
        for (int k = 0; k < 20; k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return opened;
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, so texts inside it are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
