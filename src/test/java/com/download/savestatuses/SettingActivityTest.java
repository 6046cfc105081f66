/*
 * Tests the settings screen with Robolectric. Picking pink repaints the settings toolbar, the home
 * toolbar after a resume, and About. About shows its version and disclaimer, and its back arrow
 * closes it. Turning both switches off hides the viewer's menu bar and delete button.
 */
package com.download.savestatuses;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static int color(View view) {
        // The view's background must be a ColorDrawable, or the cast throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void chosenColourShowsOnReturnHomeAndOnAbout() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clicking the radio button checks it and fires the group's listener; rb_pink is index 3,
        // so THEME_COLOR becomes "4".
        settings.findViewById(R.id.rb_pink).performClick();
        int pink = settings.getResources().getColor(R.color.colorPink);
        assertEquals(pink, color(settings.findViewById(R.id.toolbar)));
        // Only a pause and resume, with no new create, so home must reapply the colour when it
        // resumes.
        home.pause().resume();
        assertEquals(pink, color(home.get().findViewById(R.id.toolbar)));

        settings.findViewById(R.id.tv_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(pink, color(aboutActivity.findViewById(R.id.toolbar)));
        assertEquals("Version 1.0", ((TextView) aboutActivity.findViewById(R.id.text_view_version)).getText().toString());
        assertTrue(((TextView) aboutActivity.findViewById(R.id.disclaimar_details)).getText().toString().contains("not affiliated"));
        aboutActivity.findViewById(R.id.iv_back).performClick();
        assertTrue(aboutActivity.isFinishing());
    }

    @Test
    public void switchedOffMenuAndDeleteButtonAreHiddenInTheViewer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each click flips its switch from the default true to false, and the switch's listener
        // stores that value.
        settings.findViewById(R.id.sw_floating_button).performClick();
        settings.findViewById(R.id.sw_delete_button).performClick();
        Statuses.make("/WhatsApp/Media/.Statuses", "a.jpg");
        // One file and pageID "0" are enough to open the viewer; "Wstatus" points it at the
        // WhatsApp folder that the file was made in.
        Intent intent = new Intent().putExtra("pageID", "0").putExtra("StType", "Wstatus");
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.tapBarMenu).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_delete).getVisibility());
    }
}
