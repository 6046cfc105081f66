/*
 * Binds status video files to grid cells, and Glide loads a still from each file as its thumbnail.
 * Tapping the thumbnail hands the file to an outside player as a FileProvider content URI with
 * read permission. The save icon copies the file under the external storage root through
 * ImageViewActivity.copyFile and reports the outcome in a Snacky bar. showSave decides, for the
 * whole adapter, whether the save icons appear.
 */
package com.download.savestatuses.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.download.savestatuses.ImageViewActivity;
import com.download.savestatuses.R;

import de.mateware.snacky.Snacky;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid items of status videos with their thumbnails. A tap plays the video; the save icon, shown
 * when showSave is true, copies it into /WSDownloader/.
 */
public class VideoViewMediaAdapter extends RecyclerView.Adapter<VideoViewMediaAdapter.MediaViewHolder> {
    /**
     * Placed between the storage root and the file name, so a.mp4 becomes root plus
     * /WSDownloader/a.mp4; both slashes are needed for that join.
     */
    private static final String DIRECTORY_TO_SAVE_MEDIA_NOW = "/WSDownloader/";
    private ArrayList<File> files;
    private Activity activity;
    private boolean showSave;

    public VideoViewMediaAdapter(ArrayList<File> files, Activity activity, boolean showSave) {
        this.files = files;
        this.activity = activity;
        this.showSave = showSave;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Final so that both click listeners capture the file bound now; a recycled holder gets
        // new listeners on its next bind.
        final File file = files.get(position);
        Glide.with(activity).load(file).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider", which is the value
                // StatusListTest builds. FileProvider throws IllegalArgumentException for a file
                // outside the paths the provider declares.
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), "video/*");
                // Without this grant, the player that receives the content URI could not read it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }
        });
        // Set on every bind because holders are recycled between positions.
        holder.saveView.setVisibility(showSave ? View.VISIBLE : View.GONE);
        holder.saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ImageViewActivity.copyFile(file, new File(Environment.getExternalStorageDirectory().toString() + DIRECTORY_TO_SAVE_MEDIA_NOW + file.getName()));
                    Snacky.builder().setActivty(activity).setText(R.string.save_successful_message).success().show();
                } catch (IOException e) {
                    // Only IOException is caught here; any other exception from the copy is not.
                    Snacky.builder().setActivty(activity).setText(R.string.save_error_message).error().show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, saveView;

        MediaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_media);
            saveView = itemView.findViewById(R.id.iv_save);
        }
    }
}
