/*
 * Shows the .mp4 files of one status folder on external storage in a two-column staggered grid, or
 * the txt_no_found text when the folder is missing or has none. onCreateView looks up the views,
 * then builds a VideoViewMediaAdapter from getListFiles. The pull-to-refresh listener and onResume
 * each rescan and set a fresh adapter. Because getListFiles changes the visibility of the grid and
 * the text, it can only run once those views are found.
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
import com.download.savestatuses.adapter.VideoViewMediaAdapter;

import java.io.File;
import java.util.ArrayList;

public class ParallelSpaceLiteVideoFragment extends Fragment {
    /**
     * Joined onto the external storage root path as a string, so it needs its leading slash.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "/parallel_lite/0/WhatsApp/Media/.Statuses";
    RecyclerView mRecyclerViewMediaList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_no_found;
    VideoViewMediaAdapter videoViewMediaAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_fragment, container, false);
        this.mRecyclerViewMediaList = view.findViewById(R.id.recyclerViewMedia);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        this.txt_no_found = view.findViewById(R.id.txt_no_found);
        this.mRecyclerViewMediaList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The list is built once per adapter; rescans replace the whole adapter rather than
        // editing this list.
        this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
        this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
        this.videoViewMediaAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                if (ParallelSpaceLiteVideoFragment.this.videoViewMediaAdapter != null) {
                    ParallelSpaceLiteVideoFragment.this.videoViewMediaAdapter = new VideoViewMediaAdapter(ParallelSpaceLiteVideoFragment.this.getListFiles(new File(Environment.getExternalStorageDirectory().toString() + ParallelSpaceLiteVideoFragment.WHATSAPP_STATUSES_LOCATION)), ParallelSpaceLiteVideoFragment.this.getActivity(), true);
                    ParallelSpaceLiteVideoFragment.this.mRecyclerViewMediaList.setAdapter(ParallelSpaceLiteVideoFragment.this.videoViewMediaAdapter);
                    ParallelSpaceLiteVideoFragment.this.videoViewMediaAdapter.notifyDataSetChanged();
                    // Hides the spinner started by the swipe gesture.
                    ParallelSpaceLiteVideoFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    public void onResume() {
        super.onResume();
        // Already set by onCreateView before the first resume, so the folder is scanned once more
        // when the screen first shows and again on each return.
        if (this.videoViewMediaAdapter != null) {
            this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
            // setAdapter, unlike swapAdapter, drops the old adapter's item views and recycled pool
            // before the new list is shown.
            this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
            this.videoViewMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Collects files directly in parentDir whose names end in .mp4, in listFiles order. As a side
     * effect it shows either the grid or the text.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles gives null for a missing, non-directory or unreadable path; that case returns
        // an empty list with the text shown.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Case sensitive: b.MP4 is left out. From a.jpg, b.mp4 and c.mp4 the result is
                // [b.mp4, c.mp4].
                if (file.getName().endsWith(".mp4") && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
            this.txt_no_found.setVisibility(View.GONE);
            this.mRecyclerViewMediaList.setVisibility(View.VISIBLE);
        } else {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        // An existing folder with no .mp4, e.g. only a.jpg, reaches here with the grid shown and
        // ends with the text instead.
        if (inFiles.isEmpty()) {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        return inFiles;
    }
}
