/*
 * Tests the image viewer as ImageViewMediaAdapter would open it for GB WhatsApp, using pageID and
 * StType. Setup makes two files in the GB status folder and opens the viewer on b.gif. The tests
 * check that save, share and send to WhatsApp all act on the shown file, that delete removes the
 * file and its page and finishes on the last one, and that the menu bar toggles the buttons.
 */
package com.download.savestatuses;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The viewer opened from GB WhatsApp's Images tab, on the second of its images.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    private File other;
    private File shown;
    private ImageViewActivity viewer;

    @Before
    public void openViewer() throws Exception {
        other = Statuses.make("/GBWhatsApp/Media/.Statuses", "a.jpg");
        shown = Statuses.make("/GBWhatsApp/Media/.Statuses", "b.gif");
        // listFiles order is not guaranteed, so the index of b.gif is looked up rather than
        // assumed to be 1.
        int position = Arrays.asList(shown.getParentFile().listFiles()).indexOf(shown);
        // "WGstatus" is the GB WhatsApp tag, so the viewer lists the same folder that the files
        // were made in.
        Intent intent = new Intent().putExtra("pageID", String.valueOf(position)).putExtra("StType", "WGstatus");
        viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        Statuses.idle();
    }

    @Test
    public void savesSharesAndSendsTheShownImage() throws Exception {
        // The test reads imgFiles and viewPager directly, so they must stay visible to the
        // package.
        assertEquals(shown, viewer.imgFiles.get(viewer.viewPager.getCurrentItem()));
        // Built with the same authority that the adapters use, so it must equal the URI the viewer
        // sends.
        Uri uri = FileProvider.getUriForFile(viewer, "com.download.savestatuses.provider", shown);

        viewer.findViewById(R.id.btn_download).performClick();
        assertTrue(Statuses.saved("b.gif").exists());
        assertEquals(viewer.getString(R.string.save_successful_message), Statuses.snackbar(viewer));

        viewer.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // Share wraps its intent in a chooser, and the real intent is the EXTRA_INTENT inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getType().startsWith("image/"));

        viewer.findViewById(R.id.btn_whatsapp).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Send sets the com.whatsapp package itself, so no chooser appears.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getType().startsWith("image/"));
    }

    @Test
    public void deleteRemovesTheShownImageAndItsPage() {
        viewer.findViewById(R.id.btn_delete).performClick();
        assertFalse(shown.exists());
        assertTrue(other.exists());
        assertEquals("Image Deleted", Statuses.snackbar(viewer));
        // After one delete, both the adapter count and the pager's child views drop to 1, and the
        // viewer stays open on the remaining image.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getChildCount());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.btn_delete).performClick();
        assertFalse(other.exists());
        // Deleting the last image leaves nothing to show, so the viewer finishes.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void barOpensAndClosesAndBackCloses() {
        View bar = viewer.findViewById(R.id.tapBarMenu);
        View delete = viewer.findViewById(R.id.btn_delete);
        // With the settings at their default of on, the delete button starts INVISIBLE, and each
        // tap on the bar flips it.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        bar.performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        bar.performClick();
        assertEquals(View.INVISIBLE, delete.getVisibility());

        viewer.findViewById(R.id.img_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
