/*
 * Lists the .mp4 files directly inside one status folder on external storage as a two-column
 * staggered grid, falling back to the txt_no_found text when nothing is there. Data flows from
 * onCreateView through getListFiles into a VideoViewMediaAdapter. Both pull-to-refresh and
 * onResume repeat the scan and put in a new adapter built from it. getListFiles writes the
 * visibility of the grid and the text, so it depends on the view lookups in onCreateView having
 * run.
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

public class ParallelSpaceVideoFragment extends Fragment {
    /**
     * Concatenated to the external storage root string, hence the leading slash.
     */
    private static final String WHATSAPP_STATUSES_LOCATION = "/parallel_intl/0/WhatsApp/Media/.Statuses";
    RecyclerView mRecyclerViewMediaList;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_no_found;
    VideoViewMediaAdapter videoViewMediaAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_fragment, container, false);
        this.mRecyclerViewMediaList = view.findViewById(R.id.recyclerViewMedia);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        this.txt_no_found = view.findViewById(R.id.txt_no_found);
        // Two columns with vertical scrolling; items may differ in height.
        this.mRecyclerViewMediaList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Placed after the lookups because getListFiles touches the grid and the text.
        this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
        this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
        this.videoViewMediaAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                // Rescans on each pull and rebuilds the adapter, so the new list reflects files
                // added or removed since the last scan.
                if (ParallelSpaceVideoFragment.this.videoViewMediaAdapter != null) {
                    ParallelSpaceVideoFragment.this.videoViewMediaAdapter = new VideoViewMediaAdapter(ParallelSpaceVideoFragment.this.getListFiles(new File(Environment.getExternalStorageDirectory().toString() + ParallelSpaceVideoFragment.WHATSAPP_STATUSES_LOCATION)), ParallelSpaceVideoFragment.this.getActivity(), true);
                    ParallelSpaceVideoFragment.this.mRecyclerViewMediaList.setAdapter(ParallelSpaceVideoFragment.this.videoViewMediaAdapter);
                    ParallelSpaceVideoFragment.this.videoViewMediaAdapter.notifyDataSetChanged();
                    ParallelSpaceVideoFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    public void onResume() {
        super.onResume();
        // By the first onResume the adapter from onCreateView exists, so the scan repeats at first
        // display and each time the screen comes back.
        if (this.videoViewMediaAdapter != null) {
            this.videoViewMediaAdapter = new VideoViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), true);
            this.mRecyclerViewMediaList.setAdapter(this.videoViewMediaAdapter);
            this.videoViewMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Filters the direct children of parentDir to names ending in .mp4, in whatever order
     * listFiles returns. It sets the grid and text visibility as well as returning the list.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // A missing or unreadable folder makes this null, which leads to the text and an empty
        // list.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Matching is case sensitive; for x.mp4, y.MP4 and z.jpg only x.mp4 is kept.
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
        // Covers a folder that exists but has no .mp4: the earlier branch showed the grid, and
        // this one hides it again.
        if (inFiles.isEmpty()) {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        return inFiles;
    }
}
