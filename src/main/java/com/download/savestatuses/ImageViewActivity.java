/*
 * Shows status images from one source directory in a full-screen pager and acts on whichever page
 * is current. The StType extra picks the directory, and getListFiles fills imgFiles with its .jpg
 * and .gif files. That same list object backs ImagePageAdapter, so pager index and list index
 * match. Share, send, delete and download each read imgFiles at viewPager.getCurrentItem(), and
 * delete also removes the entry and refreshes the adapter. isShare is cleared before handing off
 * to a share target, so onResume shows one interstitial on return.
 */
package com.download.savestatuses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.download.savestatuses.utility.AdUtils;
import com.michaldrabik.tapbarmenulib.TapBarMenu;

import de.mateware.snacky.Snacky;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageViewActivity extends FragmentActivity {

    /**
     * The start page comes from the pageID extra and is applied once, after the adapter is set.
     */
    int pageNo = 0;
    ViewPager viewPager;
    ImagePageAdapter imagePageAdapter;
    /**
     * Filled by getListFiles and handed to the adapter as the same object, so its order is the
     * page order.
     */
    ArrayList<File> imgFiles = new ArrayList<>();
    ArrayList<File> videoFiles = new ArrayList<>();
    ImageView btn_download, btn_share, btn_whatsapp, iv_back, btn_delete;
    Uri ImageURI;
    /**
     * Relative to the external storage root. Saved copies keep the source file's name inside this
     * folder.
     */
    private static String DIRECTORY_TO_SAVE_MEDIA_NOW = "/WSDownloader/";
    private static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
    private static final String WHATSAPP_P_STATUSES_LOCATION = "/parallel_intl/0/WhatsApp/Media/.Statuses";
    private static final String WHATSAPPGB_STATUSES_LOCATION = "/GBWhatsApp/Media/.Statuses";
    private static final String WHATSAPPB_STATUSES_LOCATION = "/WhatsApp Business/Media/.Statuses";
    private static final String WHATSAPP_PL_STATUSES_LOCATION = "/parallel_lite/0/WhatsApp/Media/.Statuses";
    TapBarMenu tapBarMenu;
    String status;
    /**
     * Starts true. The share and send buttons set it false, so the next onResume knows it follows
     * the launched intent.
     */
    boolean isShare = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_imageview);
        AdUtils.ShowBanner(this, findViewById(R.id.ad_container), findViewById(R.id.tv_ad_sponsored));
        AdUtils.fullscreenCount = 0;
        AdUtils.ShowInterstitial(this);

        Intent intent = getIntent();
        // pageID must arrive as a decimal string. A missing or non-numeric extra makes parseInt
        // throw before the screen is built.
        pageNo = Integer.parseInt(intent.getStringExtra("pageID"));
        // StType selects the directory in the switch below. A value matching no case leaves
        // imagePageAdapter null, so the pager gets no adapter.
        status = intent.getStringExtra("StType");

        tapBarMenu = findViewById(R.id.tapBarMenu);

        // The tap bar is hidden only when Floating_Button_Show reads false.
        if (AdUtils.getBooleanPreference(this, "Floating_Button_Show", true)) {
            tapBarMenu.setVisibility(View.VISIBLE);
        } else {
            tapBarMenu.setVisibility(View.GONE);

        }

        tapBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tapBarMenu.toggle();
            }
        });

        btn_download = findViewById(R.id.btn_download);
        btn_share = findViewById(R.id.btn_share);
        btn_whatsapp = findViewById(R.id.btn_whatsapp);
        viewPager = findViewById(R.id.viewpager);
        iv_back = findViewById(R.id.img_back);
        btn_delete = findViewById(R.id.btn_delete);

        // The delete button stays visible unless the preference is stored as false.
        if (!AdUtils.getBooleanPreference(this, "Delete_Button_Show", true)) {
            btn_delete.setVisibility(View.GONE);

        }


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing isShare first means the onResume that follows the chooser shows one
                // interstitial.
                isShare = false;

                // The authority is the package name plus ".provider". FileProvider throws
                // IllegalArgumentException if no provider with that authority covers the file's
                // path.
                ImageURI = FileProvider.getUriForFile(
                        ImageViewActivity.this,
                        getApplicationContext().getPackageName() + ".provider",
                        imgFiles.get(viewPager.getCurrentItem()));

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, ImageURI);
                    startActivity(Intent.createChooser(shareIntent, "Share viewstatuses using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShare = false;
                ImageURI = FileProvider.getUriForFile(
                        ImageViewActivity.this,
                        getApplicationContext().getPackageName() + ".provider",
                        imgFiles.get(viewPager.getCurrentItem()));

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits delivery to that one app. If it is absent, startActivity
                    // throws ActivityNotFoundException, which is caught and shown below.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, ImageURI);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Snacky.builder().setActivty(ImageViewActivity.this).setText("WhatsApp not installed").error().show();
                }
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.fullscreenCount = 0;
                AdUtils.ShowInterstitial(ImageViewActivity.this);
                // The file is taken from the current page before anything is removed. If it no
                // longer exists, nothing happens and no message appears.
                File file = imgFiles.get(viewPager.getCurrentItem());

                if (file.exists()) {
                    if (file.delete()) {
                        Snacky.builder().setActivty(ImageViewActivity.this).setText("Image Deleted").success().show();
                        System.out.println("file Deleted :" + file.getPath());
                        // Removes by index, not by File, before notifyDataSetChanged, which keeps
                        // the list and the page count in step. For example, deleting page 2 of 5
                        // leaves 4 pages.
                        imgFiles.remove(viewPager.getCurrentItem());
                        imagePageAdapter.notifyDataSetChanged();
                        // With no image left, each button would index an empty list.
                        if (imgFiles.isEmpty()) {
                            finish();
                        }
                    } else {
                        Snacky.builder().setActivty(ImageViewActivity.this).setText("Image not Deleted").error().show();
                        System.out.println("file not Deleted :" + file.getPath());
                    }
                }
            }
        });

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each code maps to one directory under external storage. For example, "Pstatus" lists
        // WHATSAPP_P_STATUSES_LOCATION appended to the external storage path.
        switch (status) {

            case "WGstatus":
                imagePageAdapter = new ImagePageAdapter(ImageViewActivity.this,

                        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPPGB_STATUSES_LOCATION)));
                break;
            case "Pstatus":
                imagePageAdapter = new ImagePageAdapter(ImageViewActivity.this,

                        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_P_STATUSES_LOCATION)));
                break;
            case "PLstatus":
                imagePageAdapter = new ImagePageAdapter(ImageViewActivity.this,

                        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_PL_STATUSES_LOCATION)));
                break;
            case "Bstatus":
                imagePageAdapter = new ImagePageAdapter(ImageViewActivity.this,

                        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPPB_STATUSES_LOCATION)));
                break;
            case "Wstatus":

                imagePageAdapter = new ImagePageAdapter(ImageViewActivity.this,

                        getListFiles(new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION)));
                break;

            default:
                break;

        }


        viewPager.setAdapter(imagePageAdapter);
        viewPager.setCurrentItem(pageNo, true);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the image shown at the time of the tap
                downloadMediaItem(imgFiles.get(viewPager.getCurrentItem())).onClick(v);
            }
        });
    }

    /**
     * Sorts the directory's entries by suffix: names ending .jpg or .gif go to imgFiles, .mp4 to
     * videoFiles, and anything else is skipped. The contains checks keep repeats out, and the
     * method returns the imgFiles field itself, not a new list. For a.jpg, b.mp4 and c.txt,
     * imgFiles gains a.jpg and videoFiles gains b.mp4. Order follows File.listFiles, which
     * promises none.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        File[] files = parentDir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be listed, so a
        // missing folder leaves imgFiles unchanged.
        if (files != null) {
            for (File file : files) {
                if (!file.getName().endsWith(".jpg") && !file.getName().endsWith(".gif")) {
                    if (file.getName().endsWith(".mp4") && !videoFiles.contains(file)) {
                        videoFiles.add(file);
                    }
                } else {
                    if (!imgFiles.contains(file)) {
                        imgFiles.add(file);
                    }
                }
            }
        }
        return imgFiles;
    }

    /**
     * Returns a listener bound to the file given at creation. btn_download builds a fresh one on
     * each tap, so the page current at that moment is saved. run() is called directly, so the copy
     * completes inside onClick before either snackbar shows.
     */
    private View.OnClickListener downloadMediaItem(final File sourceFile) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdUtils.fullscreenCount = 0;
                            AdUtils.ShowInterstitial(ImageViewActivity.this);
                            // The target keeps the source name under DIRECTORY_TO_SAVE_MEDIA_NOW.
                            // An existing file with that name is overwritten, because
                            // FileOutputStream truncates it.
                            copyFile(
                                    sourceFile,
                                    new File(
                                            Environment.getExternalStorageDirectory().toString()
                                                    + DIRECTORY_TO_SAVE_MEDIA_NOW
                                                    + sourceFile.getName()));
                            Snacky.builder().setActivty(ImageViewActivity.this).setText(R.string.save_successful_message).success().show();
                        } catch (Exception exc) {
                            exc.printStackTrace();

                            Log.e("RecyclerV", "onClick: Error:" + exc.getMessage());

                            Snacky.builder().setActivty(ImageViewActivity.this).setText(R.string.save_error_message).error().show();
                        }
                    }
                }.run();
            }
        };
    }


    /**
     * Ensures the parent folders and an empty target exist, then copies the source in one channel
     * transfer that asks for source.size() bytes from position 0. Both channels are closed in
     * finally, so an IOException mid-copy still releases them and then reaches the caller.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * The onResume right after onCreate sees isShare true and does nothing. After a share or send,
     * it shows one interstitial and sets isShare back, so later resumes skip it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isShare) {
            AdUtils.fullscreenCount = 0;
            AdUtils.ShowInterstitial(this);
            isShare = true;

        }
    }
}
