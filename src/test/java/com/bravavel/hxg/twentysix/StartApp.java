/*
 * Starts MainActivity, clicks each child of main_tabs in order, and prints that tab's label
 * between ==== markers, then the text main_content shows.
 */
package com.bravavel.hxg.twentysix;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bravavel.hxg.twentysix.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: MainActivity against the backend stand-in, each tab opened in turn
 * and what it shows printed.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // The condition never holds, so each tab gets the full 2000 bound to load before its
            // text is read.
            waitFor(() -> false, 2000);
            System.out.println("==== " + ((TextView) tabs.getChildAt(i)).getText() + " ====");
            System.out.print(shownText(activity.findViewById(R.id.main_content)));
        }
    }
}
