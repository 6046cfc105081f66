/*
 * Tests the WhatsApp status lists on home's default tabs. They check which file names each tab
 * accepts, that a refresh picks up new files, that tapping an image opens the viewer at its
 * position, and that a video plays and saves. They also check when the not-found text replaces the
 * list. Page 1 is Images and page 0 is Videos.
 */
package com.download.savestatuses;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    private static final String FOLDER = "/WhatsApp/Media/.Statuses";

    @Test
    public void imagesTabListsJpgAndGifAndOpensTheViewerAtTheTappedOne() throws Exception {
        // Only lowercase .jpg and .gif count as images here: "c.JPG", "d.png" and "e.mp4" are left
        // out, so 2 of the 5 files are listed.
        for (String name : new String[]{"a.jpg", "b.gif", "c.JPG", "d.png", "e.mp4"}) {
            Statuses.make(FOLDER, name);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView images = Statuses.list(home, 1);
        assertEquals(2, images.getAdapter().getItemCount());

        Statuses.make(FOLDER, "f.jpg");
        // The new file appears only after the refresh, which brings the count to 3; the list is
        // looked up again after the refresh.
        Statuses.pull(home, 1);
        images = Statuses.list(home, 1);
        assertEquals(3, images.getAdapter().getItemCount());

        images.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Position 2 is the third cell in adapter order, so the viewer gets "2" as a string.
        assertEquals("2", viewer.getStringExtra("pageID"));
        assertEquals("Wstatus", viewer.getStringExtra("StType"));
    }

    @Test
    public void videosTabListsMp4AndPlaysAndSavesIt() throws Exception {
        File video = Statuses.make(FOLDER, "v.mp4");
        // The uppercase "w.MP4" is not matched, so only v.mp4 is listed and the count is 1.
        Statuses.make(FOLDER, "w.MP4");
        Statuses.make(FOLDER, "i.jpg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView videos = Statuses.list(home, 0);
        assertEquals(1, videos.getAdapter().getItemCount());
        View item = videos.findViewHolderForAdapterPosition(0).itemView;

        item.findViewById(R.id.iv_media).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(FileProvider.getUriForFile(home, "com.download.savestatuses.provider", video), play.getData());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        item.findViewById(R.id.iv_save).performClick();
        // The copy has the same bytes as the source, whose content is its own name.
        assertEquals("v.mp4", new String(java.nio.file.Files.readAllBytes(Statuses.saved("v.mp4").toPath())));
        assertEquals(home.getString(R.string.save_successful_message), Statuses.snackbar(home));
    }

    @Test
    public void notFoundTextShowsForMissingFolderAndForNoMatchingFile() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotFound(home, 1, true);
        assertNotFound(home, 0, true);

        // The folder exists now, but a file that matches neither tab keeps both tabs on the
        // not-found text.
        Statuses.make(FOLDER, "notes.txt");
        Statuses.pull(home, 1);
        Statuses.pull(home, 0);
        assertNotFound(home, 1, true);
        assertNotFound(home, 0, true);

        Statuses.make(FOLDER, "a.gif");
        Statuses.pull(home, 1);
        Statuses.pull(home, 0);
        assertNotFound(home, 1, false);
        // A .gif counts only for Images, so only that page changes.
        assertNotFound(home, 0, true);
    }

    private void assertNotFound(HomeActivity home, int page, boolean notFound) {
        View view = Statuses.page(home, page);
        // The not-found text and the list are never shown together: one is VISIBLE and the other
        // GONE.
        assertEquals(notFound ? View.VISIBLE : View.GONE, view.findViewById(R.id.txt_no_found).getVisibility());
        assertEquals(notFound ? View.GONE : View.VISIBLE, view.findViewById(R.id.recyclerViewMedia).getVisibility());
    }
}
