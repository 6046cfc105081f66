package com.download.savestatuses.fragment;

/**
 * WhatsApp Business's Videos tab: the GB WhatsApp list over another status folder.
 */
public class BusinessVideoFragment extends WhatsAppGBVideoFragment {

    public BusinessVideoFragment() {
        WHATSAPP_STATUSES_LOCATION = "/WhatsApp Business/Media/.Statuses";
    }
}
