package com.download.savestatuses.fragment;

/**
 * WhatsApp's Images tab: the GB WhatsApp list over another status folder.
 */
public class WhatsAppImageFragment extends WhatsAppGBImageFragment {

    public WhatsAppImageFragment() {
        WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
        stType = "Wstatus";
    }
}
