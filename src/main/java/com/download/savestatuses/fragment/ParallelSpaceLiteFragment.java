package com.download.savestatuses.fragment;

/**
 * Parallel Space Lite's Videos and Images tabs.
 */
public class ParallelSpaceLiteFragment extends WhatsappFragment {

    public ParallelSpaceLiteFragment() {
        source = "ParallelSpaceLite";
    }
}
