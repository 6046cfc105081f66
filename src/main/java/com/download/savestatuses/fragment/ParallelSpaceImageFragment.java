package com.download.savestatuses.fragment;

/**
 * Parallel Space's Images tab: the GB WhatsApp list over another status folder.
 */
public class ParallelSpaceImageFragment extends WhatsAppGBImageFragment {

    public ParallelSpaceImageFragment() {
        WHATSAPP_STATUSES_LOCATION = "/parallel_intl/0/WhatsApp/Media/.Statuses";
        stType = "Pstatus";
    }
}
