/*
 * Robolectric tests of the home screen. They check the theme colour on the toolbar and tabs, that
 * the what's-new dialog appears once, the help and exit dialogs, and that each drawer entry lists
 * its own source's statuses. Each test starts a fresh HomeActivity through its full lifecycle.
 */
package com.download.savestatuses;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.download.savestatuses.utility.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity start() {
        // setup() runs create, start and resume, so views and listeners are ready when the test
        // touches them.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startColoursToolbarAndTabsAndShowsWhatsNewOnce() {
        // Stored before start so that home reads it on create; "3" is the third colour in
        // SettingActivity's order, green.
        AdUtils.saveString(RuntimeEnvironment.getApplication(), "THEME_COLOR", "3");
        HomeActivity home = start();
        Statuses.idle();
        int green = home.getResources().getColor(R.color.colorGreen);
        // Both backgrounds must be ColorDrawables, or these casts throw ClassCastException.
        assertEquals(green, ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(green, ((ColorDrawable) tabs.getBackground()).getColor());
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Images", tabs.getTabAt(1).getText());
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertTrue(whatsNew instanceof AlertDialog && whatsNew.isShowing());
        whatsNew.dismiss();

        start();
        // A second HomeActivity shows no new dialog, so the latest dialog is still the dismissed
        // one; whether the dialog was already shown must outlive the activity.
        assertSame(whatsNew, ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpIconOpensInfoDialogThatItsButtonCloses() {
        start().findViewById(R.id.img_quetion).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.btn_send).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        HomeActivity home = start();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the activity; the second press confirms with btn_send
        // and the activity finishes.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerShowsEachSourcesListsAndOpensSettings() throws Exception {
        // The three arrays are index-aligned: drawer item, status folder under the storage root,
        // and the app name that the snackbar reports.
        int[] items = {R.id.ll_whats_app_gb, R.id.ll_business_whats_app, R.id.ll_parallel_space, R.id.ll_parallel_space_lite, R.id.ll_whats_app};
        String[] folders = {"/GBWhatsApp", "/WhatsApp Business", "/parallel_intl/0/WhatsApp", "/parallel_lite/0/WhatsApp", "/WhatsApp"};
        String[] apps = {"GBWhatsApp", "WhatsApp Business", "Parallel Space", "Parallel Space Lite", "WhatsApp"};
        HomeActivity home = start();
        Menu menu = ((NavigationView) home.findViewById(R.id.nv)).getMenu();
        for (int i = 0; i < items.length; i++) {
            // Names differ each round ("0.jpg", "1.mp4" and so on), and both files are deleted at
            // the end of the round, so each source must list exactly its own one image and one
            // video.
            File image = Statuses.make(folders[i] + "/Media/.Statuses", i + ".jpg");
            File video = Statuses.make(folders[i] + "/Media/.Statuses", i + ".mp4");
            menu.performIdentifierAction(items[i], 0);
            // None of these apps is installed under Robolectric, so each entry reports that in a
            // snackbar but still lists the folder.
            assertEquals(apps[i] + " not installed", Statuses.snackbar(home));
            assertEquals(1, Statuses.list(home, 1).getAdapter().getItemCount());
            assertEquals(1, Statuses.list(home, 0).getAdapter().getItemCount());
            image.delete();
            video.delete();
        }

        menu.performIdentifierAction(R.id.ll_setting, 0);
        // Robolectric records the started intent without starting SettingActivity, so only the
        // target class is checked.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
