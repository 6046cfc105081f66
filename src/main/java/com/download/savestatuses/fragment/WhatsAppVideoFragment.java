package com.download.savestatuses.fragment;

/**
 * WhatsApp's Videos tab: the GB WhatsApp list over another status folder.
 */
public class WhatsAppVideoFragment extends WhatsAppGBVideoFragment {

    public WhatsAppVideoFragment() {
        WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
    }
}
