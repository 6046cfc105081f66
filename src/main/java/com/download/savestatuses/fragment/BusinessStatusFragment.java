package com.download.savestatuses.fragment;

/**
 * WhatsApp Business's Videos and Images tabs.
 */
public class BusinessStatusFragment extends WhatsappFragment {

    public BusinessStatusFragment() {
        source = "WhatsAppBusiness";
    }
}
