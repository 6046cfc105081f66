/*
 * Builds a tabbed screen with a Videos tab and an Images tab, tinted from a stored theme setting,
 * over a ViewPager whose pages come from StatusPagerAdapter for the source field. onCreateView
 * only inflates the layout; onViewCreated adds the tabs, colors the strip and wires the pager. A
 * page-change listener moves the selected tab when the pager is swiped, and the tab listener moves
 * the pager when a tab is tapped, keeping the two in step.
 */
package com.download.savestatuses.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.download.savestatuses.R;
import com.download.savestatuses.adapter.StatusPagerAdapter;
import com.download.savestatuses.utility.AdUtils;

public class WhatsappFragment extends Fragment {
    /**
     * The source whose lists StatusPagerAdapter shows. Each source's screen sets its own.
     */
    String source = "WhatsApp";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.business_status_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // Tab order sets the page indexes: Videos is position 0 and Images is position 1.
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Images"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Values "1" to "5" pick a color; any other value leaves the layout's own background.
        String theme_color = AdUtils.getString(getContext(),"THEME_COLOR");
        switch (theme_color) {
            case "1":
                tabLayout.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                break;
            case "2":
                tabLayout.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                break;
            case "3":
                tabLayout.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                break;
            case "4":
                tabLayout.setBackgroundColor(getResources().getColor(R.color.colorPink));
                break;
            case "5":
                tabLayout.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                break;
        }

        final ViewPager viewPager = view.findViewById(R.id.pager);
        // The tab count passed is 2, since it is read after both addTab calls.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getFragmentManager(), tabLayout.getTabCount(), source);
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab scrolls the pager to the matching page; unselect and reselect need
                // no action.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
