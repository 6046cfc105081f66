package com.download.savestatuses.fragment;

/**
 * GB WhatsApp's Videos and Images tabs.
 */
public class WhatsappGbFragment extends WhatsappFragment {

    public WhatsappGbFragment() {
        source = "GBWhatsApp";
    }
}
