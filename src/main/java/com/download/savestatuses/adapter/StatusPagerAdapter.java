/*
 * Supplies the two pages of one source's tab pager. The source string picks a pair of fragment
 * classes; position 0 gets the video list and every other position gets the image list. Each
 * getItem call builds a new fragment, and the base FragmentStatePagerAdapter keeps and restores
 * the instances it creates.
 */
package com.download.savestatuses.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.download.savestatuses.fragment.BusinessImageFragment;
import com.download.savestatuses.fragment.BusinessVideoFragment;
import com.download.savestatuses.fragment.ParallelSpaceImageFragment;
import com.download.savestatuses.fragment.ParallelSpaceLiteImageFragment;
import com.download.savestatuses.fragment.ParallelSpaceLiteVideoFragment;
import com.download.savestatuses.fragment.ParallelSpaceVideoFragment;
import com.download.savestatuses.fragment.WhatsAppGBImageFragment;
import com.download.savestatuses.fragment.WhatsAppGBVideoFragment;
import com.download.savestatuses.fragment.WhatsAppImageFragment;
import com.download.savestatuses.fragment.WhatsAppVideoFragment;

/**
 * Pages of one source's tabbed screen: page 0 is its Videos list, page 1 its Images list.
 */
public class StatusPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count from the caller; with a count above 2, every extra page is another image list.
     */
    private int tabCount;
    private String source;

    public StatusPagerAdapter(FragmentManager fm, int tabCount, String source) {
        super(fm);
        this.tabCount = tabCount;
        this.source = source;
    }

    @Override
    public Fragment getItem(int position) {
        // A switch on a String compares with equals, so a null source throws NullPointerException.
        // The case labels must match the values set by WhatsappGbFragment, BusinessStatusFragment,
        // ParallelSpaceFragment and ParallelSpaceLiteFragment. Any other string falls to plain
        // WhatsApp.
        switch (source) {
            case "GBWhatsApp":
                return position == 0 ? new WhatsAppGBVideoFragment() : new WhatsAppGBImageFragment();
            case "WhatsAppBusiness":
                return position == 0 ? new BusinessVideoFragment() : new BusinessImageFragment();
            case "ParallelSpace":
                return position == 0 ? new ParallelSpaceVideoFragment() : new ParallelSpaceImageFragment();
            case "ParallelSpaceLite":
                return position == 0 ? new ParallelSpaceLiteVideoFragment() : new ParallelSpaceLiteImageFragment();
            default:
                return position == 0 ? new WhatsAppVideoFragment() : new WhatsAppImageFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
