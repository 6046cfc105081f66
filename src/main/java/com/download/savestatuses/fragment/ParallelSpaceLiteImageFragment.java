/*
 * Shows the .jpg and .gif files of one status folder on external storage in a two-column staggered
 * grid, or the txt_no_found text when there are none. onCreateView finds the views and installs an
 * ImageViewMediaAdapter over the list from getListFiles. Pull-to-refresh and onResume rescan the
 * folder and install a new adapter. getListFiles also switches the grid and the text between
 * visible and gone, so the views must be found before it runs.
 */
package com.download.savestatuses.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.download.savestatuses.R;
import com.download.savestatuses.adapter.ImageViewMediaAdapter;

import java.io.File;
import java.util.ArrayList;

public class ParallelSpaceLiteImageFragment extends Fragment {
    /**
     * Appended to the external storage root path as a string, so it must begin with a slash.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "/parallel_lite/0/WhatsApp/Media/.Statuses";
    public static final String TAG = "Home";
    ImageViewMediaAdapter imageViewMediaAdapter;
    private RecyclerView mRecyclerViewMediaList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_no_found;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_fragment, container, false);
        this.mRecyclerViewMediaList = view.findViewById(R.id.recyclerViewMedia);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        this.txt_no_found = view.findViewById(R.id.txt_no_found);

        this.mRecyclerViewMediaList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Must follow the three lookups above, since getListFiles sets the visibility of the grid
        // and the text.
        this.imageViewMediaAdapter = new ImageViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), "PLstatus");
        this.mRecyclerViewMediaList.setAdapter(this.imageViewMediaAdapter);
        this.imageViewMediaAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                if (ParallelSpaceLiteImageFragment.this.imageViewMediaAdapter != null) {
                    ParallelSpaceLiteImageFragment.this.imageViewMediaAdapter = new ImageViewMediaAdapter(ParallelSpaceLiteImageFragment.this.getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), ParallelSpaceLiteImageFragment.this.getActivity(), "PLstatus");
                    ParallelSpaceLiteImageFragment.this.mRecyclerViewMediaList.setAdapter(ParallelSpaceLiteImageFragment.this.imageViewMediaAdapter);
                    ParallelSpaceLiteImageFragment.this.imageViewMediaAdapter.notifyDataSetChanged();
                    // Stops the spinner the swipe started, once the new list is in place.
                    ParallelSpaceLiteImageFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume and sets the adapter, so the folder is scanned again
        // on first display and on each return, picking up files added meanwhile.
        if (this.imageViewMediaAdapter != null) {
            this.imageViewMediaAdapter = new ImageViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), "PLstatus");
            // false leaves the current item views in place instead of recycling them all first.
            this.mRecyclerViewMediaList.swapAdapter(this.imageViewMediaAdapter, false);
            this.imageViewMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns matching files directly inside parentDir, not in subfolders, in the order listFiles
     * gives, which is not defined as sorted. The visibility changes are a side effect.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // null when the folder is missing, not a directory or unreadable; then the text shows and
        // the list is empty.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // endsWith is case sensitive, so a.JPG is skipped. A folder with a.jpg, b.gif,
                // c.mp4 and .nomedia yields [a.jpg, b.gif].
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")) && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
            this.txt_no_found.setVisibility(View.GONE);
            this.mRecyclerViewMediaList.setVisibility(View.VISIBLE);
        } else {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        // Overrides the branch above when the folder exists but nothing matches, e.g. only c.mp4:
        // the text shows and the grid hides.
        if (inFiles.isEmpty()) {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        return inFiles;
    }
}
