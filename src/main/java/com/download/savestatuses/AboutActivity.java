/*
 * Shows the about screen: a full-screen layout whose toolbar color follows a stored theme code, a
 * version label built from the installed package's versionName, and a disclaimer string rendered
 * from HTML. Creation also zeroes AdUtils.fullscreenCount and then asks AdUtils for an
 * interstitial. The back icon simply finishes the activity.
 */
package com.download.savestatuses;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.download.savestatuses.utility.AdUtils;

public class AboutActivity extends AppCompatActivity {
    TextView text_view_version, disclaimar_quest, disclaimar_desc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because requesting it
        // afterwards makes the platform throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about);

        AdUtils.fullscreenCount = 0;
        AdUtils.ShowInterstitial(this);

        String themeColor = AdUtils.getString(this, "THEME_COLOR");
        // Codes "1" through "5" each pick one toolbar color. Any other code, for example "7",
        // falls to default and leaves the color the layout set.
        switch (themeColor) {
            case "1":
                findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorBlack));
                break;
            case "2":
                findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorBlue));
                break;
            case "3":
                findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorGreen));
                break;
            case "4":
                findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorPink));
                break;
            case "5":
                findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorOrange));
                break;
            default:
                break;
        }


        text_view_version = findViewById(R.id.text_view_version);

        disclaimar_quest = findViewById(R.id.disclaimar_quest);

        disclaimar_desc = findViewById(R.id.disclaimar_details);
        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N), so older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            disclaimar_desc.setText(Html.fromHtml(getString(R.string.disclaimer), Html.FROM_HTML_MODE_COMPACT));
        else
            disclaimar_desc.setText(Html.fromHtml((getString(R.string.disclaimer))));
        setValues();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Sets the label to the version_v string followed directly by versionName, with no separator
     * added here. If the package lookup throws, the trace is printed and the label keeps its
     * layout text.
     */
    private void setValues() {
        try {
            String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            text_view_version.setText(getResources().getString(R.string.version_v) + currentVersion);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
