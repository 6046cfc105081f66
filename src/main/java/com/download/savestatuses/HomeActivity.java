/*
 * Runs the main screen: a navigation drawer whose items swap status-list fragments into
 * fragment_container, with banner and interstitial requests routed through AdUtils. onCreate
 * initializes the Mobile Ads SDK, wires the toolbar and drawer toggle, and applies the stored
 * theme color. It then attaches an info dialog to the question icon, shows a what's-new dialog on
 * first run and finally loads WhatsappFragment. Drawer taps pass from setupDrawerContent to
 * selectItemDrawer, which checks that a matching package is installed while loading its fragment.
 * Back opens an exit confirmation, and onResume reapplies the theme color.
 */
package com.download.savestatuses;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.download.savestatuses.base.BaseActivity;
import com.download.savestatuses.fragment.BusinessStatusFragment;
import com.download.savestatuses.fragment.ParallelSpaceFragment;
import com.download.savestatuses.fragment.ParallelSpaceLiteFragment;
import com.download.savestatuses.fragment.WhatsappFragment;
import com.download.savestatuses.fragment.WhatsappGbFragment;
import com.download.savestatuses.utility.AdUtils;
import com.download.savestatuses.utility.Constant;
import com.google.android.gms.ads.MobileAds;

import de.mateware.snacky.Snacky;

public class HomeActivity extends BaseActivity {
    private static final String TAG = "com.download.savestatuses.HomeActivity";

    Toolbar toolbar;

    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    static final int RC_REQUEST = 10001;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The Mobile Ads SDK is initialized with an app id fetched through AdUtils under the
        // Constant.google_app_id key. This happens before the banner and interstitial calls below.
        MobileAds.initialize(this, AdUtils.getString(this, Constant.google_app_id));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AdUtils.ShowBanner(this, findViewById(R.id.ad_container), findViewById(R.id.tv_ad_sponsored));
        // In these activities, every ShowInterstitial call comes right after
        // AdUtils.fullscreenCount is set to zero, and that counter is a static shared across
        // screens.
        AdUtils.fullscreenCount = 0;
        AdUtils.ShowInterstitial(this);
        drawerLayout = findViewById(R.id.dl);
        // The toggle links the toolbar's navigation icon to the drawer, and the two strings are
        // its open and close accessibility descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);

        drawerLayout.addDrawerListener(drawerToggle);

        NavigationView nv = findViewById(R.id.nv);
        // syncState matches the icon to the drawer's current open or closed state. It runs after
        // the listener is attached, so later slides keep the two in step.
        drawerToggle.syncState();
        setupDrawerContent(nv);

        // Uses the same five-code color mapping as onResume, and an unknown code keeps the
        // layout's color.
        String themeColor = AdUtils.getString(HomeActivity.this, "THEME_COLOR");
        switch (themeColor) {
            case "1":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                break;
            case "2":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                break;
            case "3":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                break;
            case "4":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPink));
                break;
            case "5":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                break;
            default:
                break;
        }

        //Check if the application is running in correct package name
        if (getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }


        findViewById(R.id.img_quetion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The transparent window background lets the info_dialog layout's own shape show.
                // Because outside touches are ignored, btn_send or the back key are the ways to
                // close it.
                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.info_dialog);
                dialog.setCanceledOnTouchOutside(false);
                Button btn_send = dialog.findViewById(R.id.btn_send);

                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();


            }
        });

        // The what's-new dialog shows only while the stored isFirstTime value equals "" ignoring
        // case. Because "false" is saved first, every later launch skips it.
        if (AdUtils.getString(HomeActivity.this, "isFirstTime").equalsIgnoreCase("")) {
            AdUtils.saveString(HomeActivity.this, "isFirstTime", "false");
            AdUtils.whatsNewDialog(HomeActivity.this);
        }

        // The default fragment is loaded on every creation, including when the activity is
        // recreated.
        loadFragment(new WhatsappFragment());

    }

    // Load the fragment into the container
    private void loadFragment(Fragment fragment) {
        // replace removes whatever fragment fragment_container holds, and addToBackStack(null)
        // records the swap. onBackPressed never calls super, though, so back opens the exit dialog
        // instead of popping the stack. commitAllowingStateLoss lets the commit proceed even after
        // state is saved, at the cost of the change being lost on restore.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses getPackageInfo as an existence test: any PackageInfo means the package is installed,
     * and NameNotFoundException means it is not. The fetched info itself is discarded.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    /**
     * For each status source, the branch checks the matching package, loads the fragment whether
     * or not the package is present, and warns with an error snackbar only when it is missing. The
     * settings item starts SettingActivity without swapping fragments. Every item, unknown ids
     * included, then gets checked, lends its title to the action bar and closes the drawer.
     */
    public void selectItemDrawer(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ll_whats_app:
                boolean isWhatsappInstalled = appInstalledOrNot("com.whatsapp");
                loadFragment(new WhatsappFragment());
                if (!isWhatsappInstalled) {
                    Snacky.builder().setActivty(this).setText("WhatsApp not installed").error().show();
                }


                break;
            case R.id.ll_whats_app_gb:
                loadFragment(new WhatsappGbFragment());
                boolean isWhatsappGBInstalled = appInstalledOrNot("com.gbwhatsapp");
                if (!isWhatsappGBInstalled) {
                    Snacky.builder().setActivty(this).setText("GBWhatsApp not installed").error().show();
                }

                break;
            case R.id.ll_business_whats_app:
                boolean isBusinessWhatsappInstalled = appInstalledOrNot("com.whatsapp.w4b");
                loadFragment(new BusinessStatusFragment());
                if (!isBusinessWhatsappInstalled) {
                    Snacky.builder().setActivty(this).setText("WhatsApp Business not installed").error().show();
                }

                break;
            case R.id.ll_parallel_space:

                boolean ParallelSpaceInstalled = appInstalledOrNot("com.lbe.parallel.intl");
                loadFragment(new ParallelSpaceFragment());
                if (!ParallelSpaceInstalled) {
                    Snacky.builder().setActivty(this).setText("Parallel Space not installed").error().show();
                }

                break;
            case R.id.ll_parallel_space_lite:

                boolean ParallelSpaceLiteInstalled = appInstalledOrNot("com.parallel.space.lite");
                loadFragment(new ParallelSpaceLiteFragment());
                if (!ParallelSpaceLiteInstalled) {
                    Snacky.builder().setActivty(this).setText("Parallel Space Lite not installed").error().show();
                }


                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;

        }
        menuItem.setChecked(true);
        setTitle(menuItem.getTitle());
        drawerLayout.closeDrawers();
    }

    /**
     * Replaces the default back behaviour entirely: super is not called, so back alone never
     * finishes the activity or pops the fragment stack. btn_send finishes the activity, and
     * btn_cancel only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_send = dialog.findViewById(R.id.btn_send);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Returning true tells NavigationView to show the tapped item as selected.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                        selectItemDrawer(menuItem);
                        return true;
                    }
                });
    }

    /**
     * Reapplies the theme color each time the screen returns to the front, so a code changed in
     * another activity shows without recreation. toolbar is already assigned, because onCreate
     * runs before any onResume.
     */
    @Override
    protected void onResume() {
        String themeColor = AdUtils.getString(HomeActivity.this, "THEME_COLOR");
        switch (themeColor) {
            case "1":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                break;
            case "2":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                break;
            case "3":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                break;
            case "4":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorPink));
                break;
            case "5":
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                break;
            default:
                break;
        }
        super.onResume();
    }
}
