/*
 * Tests check that NetSelectScreen saves the chosen connection type and the proxy host and port,
 * and shows them again when reopened. They also check that a fresh MainMenuScreen start reads the
 * stored type back into Globals.connectionType.
 */
package com.android.dazhihui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.dazhihui.Globals;
import com.huaanzq.dzh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetSelectScreenTest {
    private static NetSelectScreen open() {
        // Opens the screen with type 1 and the current connection type as the "gprs" extra.
        Intent intent = new Intent().putExtra("type", 1).putExtra("gprs", Globals.connectionType);
        return Robolectric.buildActivity(NetSelectScreen.class, intent).setup().get();
    }

    @Test
    public void proxyIsSavedAndShownOnTheNextOpening() {
        Globals.connectionType = 1;
        NetSelectScreen screen = open();
        CheckBox proxy = screen.findViewById(R.id.login_CheckBox);
        EditText host = screen.findViewById(R.id.login_editText1);
        // Host and port stay hidden until the proxy box is ticked.
        assertEquals(View.GONE, host.getVisibility());
        proxy.performClick();
        assertEquals(View.VISIBLE, host.getVisibility());
        host.setText("localhost");
        ((EditText) screen.findViewById(R.id.login_editText2)).setText("8080");
        // Button01 saves the choices and finishes the screen.
        screen.findViewById(R.id.Button01).performClick();
        assertTrue(screen.isFinishing());

        NetSelectScreen again = open();
        assertTrue(((CheckBox) again.findViewById(R.id.login_CheckBox)).isChecked());
        assertEquals("localhost", ((EditText) again.findViewById(R.id.login_editText1)).getText().toString());
        assertEquals("8080", ((EditText) again.findViewById(R.id.login_editText2)).getText().toString());
        // Unticking the box hides the proxy fields again.
        again.findViewById(R.id.login_CheckBox).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.login_editText2).getVisibility());
    }

    @Test
    public void chosenTypeIsStoredAndChecked() {
        Globals.connectionType = 1;
        NetSelectScreen screen = open();
        ((RadioGroup) screen.findViewById(R.id.RadioGroup01)).check(R.id.RadioButton02);
        screen.findViewById(R.id.Button01).performClick();
        // Saving sets Globals.connectionType at once to the chosen button's type.
        assertEquals(2, Globals.connectionType);
        assertEquals(R.id.RadioButton02, ((RadioGroup) open().findViewById(R.id.RadioGroup01)).getCheckedRadioButtonId());
        // A new start reads the stored type back.
        Globals.connectionType = 1;
        // Resetting the global first shows that the start reads the stored type rather than
        // keeping the old value.
        Robolectric.buildActivity(MainMenuScreen.class).setup();
        assertEquals(2, Globals.connectionType);
    }
}
