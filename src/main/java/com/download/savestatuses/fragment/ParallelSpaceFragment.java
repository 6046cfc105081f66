package com.download.savestatuses.fragment;

/**
 * Parallel Space's Videos and Images tabs.
 */
public class ParallelSpaceFragment extends WhatsappFragment {

    public ParallelSpaceFragment() {
        source = "ParallelSpace";
    }
}
