/*
 * Displays the .mp4 files found in a status folder on external storage as a two-column staggered
 * grid, or the txt_no_found text when there are none. onCreateView performs the view lookups,
 * scans via getListFiles and sets a VideoViewMediaAdapter. The refresh listener and onResume redo
 * the scan and set a new adapter each time. The folder is an instance field read at every scan,
 * and getListFiles also flips the visibility of the grid and the text.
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

public class WhatsAppGBVideoFragment extends Fragment {
    /**
     * The status folder. Screens of other sources set their own.
     */
    String WHATSAPP_STATUSES_LOCATION = "/GBWhatsApp/Media/.Statuses";
    RecyclerView mRecyclerViewMediaList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_no_found;
    VideoViewMediaAdapter videoViewMediaAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_fragment, container, false);
        this.mRecyclerViewMediaList = view.findViewById(R.id.recyclerViewMedia);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        this.txt_no_found = view.findViewById(R.id.txt_no_found);

        // Lays items out in two vertical columns whose item heights may differ.
        this.mRecyclerViewMediaList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Comes after the lookups because getListFiles changes the grid's and the text's
        // visibility.
        this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
        this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
        this.videoViewMediaAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                if (WhatsAppGBVideoFragment.this.videoViewMediaAdapter != null) {
                    // The folder is read through the outer instance at the moment of refresh.
                    WhatsAppGBVideoFragment.this.videoViewMediaAdapter = new VideoViewMediaAdapter(WhatsAppGBVideoFragment.this.getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WhatsAppGBVideoFragment.this.WHATSAPP_STATUSES_LOCATION)), WhatsAppGBVideoFragment.this.getActivity(), true);
                    WhatsAppGBVideoFragment.this.mRecyclerViewMediaList.setAdapter(WhatsAppGBVideoFragment.this.videoViewMediaAdapter);
                    WhatsAppGBVideoFragment.this.videoViewMediaAdapter.notifyDataSetChanged();
                    // Stops the pull-to-refresh spinner once the new list is attached.
                    WhatsAppGBVideoFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    public void onResume() {
        super.onResume();
        // Set by onCreateView earlier in the lifecycle, so each resume, the first included,
        // repeats the scan.
        if (this.videoViewMediaAdapter != null) {
            this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
            // setAdapter discards the previous adapter's item views and recycled pool, so the
            // items are bound afresh.
            this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
            this.videoViewMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the direct children of parentDir ending in .mp4, in listFiles order, returning them
     * and setting which of the grid and the text is visible.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // null if the folder is missing, not a directory or cannot be read, which leads to an
        // empty list and the text.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Exact-case suffix test: clip.mp4 is kept, but clip.MP4 and clip.mkv are not.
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
        // An existing folder holding no .mp4 was shown as a grid above; this switches to the text.
        if (inFiles.isEmpty()) {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        return inFiles;
    }
}
