/*
 * Builds ViewPager pages from a list of files, one page per file. Each page inflates
 * image_pop_view and has Glide load its file as a bitmap into the ImageView. The list is stored,
 * not copied, so removals made by its owner followed by notifyDataSetChanged change getCount.
 */
package com.download.savestatuses;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<File> listFiles;

    ImagePageAdapter(Context context, ArrayList<File> listFiles) {
        this.mContext = context;
        this.listFiles = listFiles;
    }

    @Override
    public Object instantiateItem(final ViewGroup container,final int position) {

        // The page is inflated with attachToRoot false and added by hand. The returned layout is
        // the key that isViewFromObject later compares.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.image_pop_view, container, false);

        final ImageView imageView = layout.findViewById(R.id.image_view);

        Glide.with(mContext).asBitmap().load(listFiles.get(position)).into(imageView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are made anew after a change, so a deleted file's page goes with it.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return listFiles.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object objects) {
        return view == objects;
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Titles are bare file names, without the directory.
        return listFiles.get(position).getName();
    }
}
