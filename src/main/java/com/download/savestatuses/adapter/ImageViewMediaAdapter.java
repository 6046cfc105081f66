/*
 * Binds status image files to grid cells, and Glide loads each file into its cell. A tap starts
 * ImageViewActivity with two extras: the cell's position as the string "pageID" and the source tag
 * "StType". Only these two extras are sent, not the files, so the position must mean the same
 * image in the viewer's own list.
 */
package com.download.savestatuses.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.download.savestatuses.ImageViewActivity;
import com.download.savestatuses.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid items of status images. A tap opens ImageViewActivity at that image of the same source.
 */
public class ImageViewMediaAdapter extends RecyclerView.Adapter<ImageViewMediaAdapter.MediaViewHolder> {
    private ArrayList<File> files;
    private Activity activity;
    /**
     * Source tag passed to the viewer unchanged; the WhatsApp Images tab sends "Wstatus", as
     * StatusListTest expects.
     */
    private String stType;

    public ImageViewMediaAdapter(ArrayList<File> files, Activity activity, String stType) {
        this.files = files;
        this.activity = activity;
        this.stType = stType;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        // Glide.with(activity) ties the load to the activity's lifecycle, so a load that is still
        // running stops when the activity is destroyed.
        Glide.with(activity).load(files.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer lists the same folder in the same order, so the position finds the
                // same image there.
                Intent intent = new Intent(activity, ImageViewActivity.class);
                // The position is read when the cell is clicked, not when it is bound, so it stays
                // right if items shift after binding; the third cell sends "2".
                intent.putExtra("pageID", String.valueOf(holder.getAdapterPosition()));
                intent.putExtra("StType", stType);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is kept by reference, so later changes
        // to that list show only after a notify call.
        return files.size();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MediaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_media);
        }
    }
}
