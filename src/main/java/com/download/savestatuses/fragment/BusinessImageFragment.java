package com.download.savestatuses.fragment;

/**
 * WhatsApp Business's Images tab: the GB WhatsApp list over another status folder.
 */
public class BusinessImageFragment extends WhatsAppGBImageFragment {

    public BusinessImageFragment() {
        WHATSAPP_STATUSES_LOCATION = "/WhatsApp Business/Media/.Statuses";
        stType = "Bstatus";
    }
}
