/*
 * Checks that the bottom tabs and the screens they show stay matched. There must be five tab
 * children in the order of screens. Each tab must show exactly one visible fragment of its class
 * in main_content and mark itself selected.
 */
package com.bravavel.hxg.twentysix;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bravavel.hxg.twentysix.activity.MainActivity;
import com.bravavel.hxg.twentysix.fragment.HomeFragment;
import com.bravavel.hxg.twentysix.fragment.HqFragment;
import com.bravavel.hxg.twentysix.fragment.ProfileFragment;
import com.bravavel.hxg.twentysix.fragment.RankingFragment;
import com.bravavel.hxg.twentysix.fragment.YhFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        Class<?>[] screens = {HomeFragment.class, HqFragment.class, YhFragment.class,
                RankingFragment.class, ProfileFragment.class};
        // A tab added or removed without updating screens fails here first.
        assertEquals(screens.length, tabs.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            tabs.getChildAt(i).performClick();
            // Flushes the main looper so the tab's fragment transaction is committed before the
            // fragments are read.
            waitFor(() -> true, 0);
            int visible = 0;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only visible fragments in main_content count; others the manager still holds are
                // ignored.
                if (fragment.getId() == R.id.main_content && fragment.isVisible()) {
                    visible++;
                    assertEquals(screens[i], fragment.getClass());
                    assertTrue(fragment.getView().isShown());
                }
            }
            // Any count other than one means either two screens overlap or none is shown.
            assertEquals(1, visible);
            assertTrue(tabs.getChildAt(i).isSelected());
        }
    }
}
