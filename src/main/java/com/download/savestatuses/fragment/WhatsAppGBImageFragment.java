/*
 * Presents the .jpg and .gif files from a status folder on external storage in a two-column
 * staggered grid, with the txt_no_found text taking its place when nothing matches. onCreateView
 * finds the views and hands the getListFiles result to an ImageViewMediaAdapter along with stType.
 * Pull-to-refresh and onResume both rescan and install a new adapter. The folder and stType are
 * instance fields read at each scan, so a value changed before a refresh or resume is the one that
 * scan uses.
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

public class WhatsAppGBImageFragment extends Fragment {
    /**
     * The status folder and the StType that the viewer gets. Screens of other sources set their own.
     */
    String WHATSAPP_STATUSES_LOCATION = "/GBWhatsApp/Media/.Statuses";
    /**
     * Passed unchanged as the third argument of every ImageViewMediaAdapter built here.
     */
    String stType = "WGstatus";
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
        // Needs the lookups above first, since getListFiles sets the grid's and the text's
        // visibility.
        this.imageViewMediaAdapter = new ImageViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), stType);
        this.mRecyclerViewMediaList.setAdapter(this.imageViewMediaAdapter);
        this.imageViewMediaAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh() {
                if (WhatsAppGBImageFragment.this.imageViewMediaAdapter != null) {
                    // Reads the folder and stType through the outer instance at refresh time, not
                    // values captured when the listener was made.
                    WhatsAppGBImageFragment.this.imageViewMediaAdapter = new ImageViewMediaAdapter(WhatsAppGBImageFragment.this.getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WhatsAppGBImageFragment.this.WHATSAPP_STATUSES_LOCATION)), WhatsAppGBImageFragment.this.getActivity(), WhatsAppGBImageFragment.this.stType);
                    WhatsAppGBImageFragment.this.mRecyclerViewMediaList.setAdapter(WhatsAppGBImageFragment.this.imageViewMediaAdapter);
                    WhatsAppGBImageFragment.this.imageViewMediaAdapter.notifyDataSetChanged();
                    // Clears the refresh spinner after the new adapter is set.
                    WhatsAppGBImageFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        return view;
    }

    public void onResume() {
        super.onResume();
        // onCreateView has set the adapter before the first onResume, so each resume, the first
        // included, rescans the folder.
        if (this.imageViewMediaAdapter != null) {
            this.imageViewMediaAdapter = new ImageViewMediaAdapter(getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)), getActivity(), stType);
            // With false, the existing item views are kept rather than removed and recycled up
            // front.
            this.mRecyclerViewMediaList.swapAdapter(this.imageViewMediaAdapter, false);
            this.imageViewMediaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the direct children of parentDir named *.jpg or *.gif, in listFiles order, and shows
     * the grid or the text as a side effect.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // null for a folder that is absent, not a directory or unreadable; the list then stays
        // empty and the text shows.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Suffix checks are case sensitive: p.jpg and q.gif pass, while r.JPEG and s.png
                // do not.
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
        // A folder with only s.png gets past the null check with the grid shown; this hides it and
        // shows the text.
        if (inFiles.isEmpty()) {
            this.txt_no_found.setVisibility(View.VISIBLE);
            this.mRecyclerViewMediaList.setVisibility(View.GONE);
        }
        return inFiles;
    }
}
