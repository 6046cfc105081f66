package com.download.savestatuses;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' status files, and what they read off the screen.
 */
class Statuses {

    static File make(String folder, String name) throws Exception {
        // FileProvider keeps the storage root of the first test that asked, and each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "/WSDownloader/" + name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String snackbar(Activity activity) {
        idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /**
     * The shown source's tab page: 0 is Videos, 1 is Images.
     */
    static View page(Activity activity, int position) {
        idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    static RecyclerView list(Activity activity, int position) {
        return page(activity, position).findViewById(R.id.recyclerViewMedia);
    }

    /**
     * What a pull on the page's list does once it lets go.
     */
    static void pull(Activity activity, int position) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(activity, position).findViewById(R.id.swipeRefresh))).onRefresh();
        idle();
    }
}
