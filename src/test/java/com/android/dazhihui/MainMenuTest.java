/*
 * Launches the main menu under Robolectric and checks that it lists four entries starting with the
 * trade entry. It then taps the K-line and network entries and checks which screen each tap
 * starts. For the network entry it also checks the type extra.
 */
package com.android.dazhihui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.android.dazhihui.view.KlineScreen;
import com.android.dazhihui.view.MainMenuScreen;
import com.android.dazhihui.view.NetSelectScreen;
import com.huaanzq.dzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void launcherListsItsEntriesAndOpensThem() {
        MainMenuScreen screen = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
        ListView list = screen.findViewById(R.id.TradeMenu_ListView);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("委托交易", list.getAdapter().getItem(0));

        // The view argument is null because the menu uses only the position.
        list.performItemClick(null, 2, 2);
        // Each getNextStartedActivity call takes the next started intent in order.
        assertEquals(KlineScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 3, 3);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetSelectScreen.class.getName(), settings.getComponent().getClassName());
        // Type 1 is the value the menu sends, unlike the 0 sent after a failed connection.
        assertEquals(1, settings.getIntExtra("type", -1));
    }
}
