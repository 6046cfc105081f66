/*
 * Shows the settings screen and writes each choice to preferences through AdUtils as soon as it is
 * made, and other screens read the values from there. The colour group maps a checked button to
 * its index in CHOICES and stores index plus one as THEME_COLOR. On create, the group's listener
 * is attached before the stored value is restored, so restoring also repaints the toolbar. The two
 * switches bind boolean keys in the same way. The About link and the back arrow only navigate.
 */
package com.download.savestatuses;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.download.savestatuses.utility.AdUtils;

/**
 * Settings that the other screens read: the theme colour, whether the image viewer shows its
 * floating menu and its delete button, and the way to About.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * THEME_COLOR "1" to "5" in order: each value's choice and its colour.
     */
    private static final int[] CHOICES = {R.id.rb_black, R.id.rb_blue, R.id.rb_green, R.id.rb_pink, R.id.rb_orange};
    /**
     * Must stay index-aligned with CHOICES, because the same i picks both. For example, rb_green
     * is at index 2, so it stores "3" and paints colorGreen.
     */
    private static final int[] COLORS = {R.color.colorBlack, R.color.colorBlue, R.color.colorGreen, R.color.colorPink, R.color.colorOrange};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        RadioGroup themeColor = findViewById(R.id.rg_theme_color);
        themeColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that is in no slot of CHOICES matches nothing, so neither the preference
                // nor the toolbar changes; a cleared group passes -1, which is such an id.
                for (int i = 0; i < CHOICES.length; i++) {
                    if (CHOICES[i] == checkedId) {
                        // apply() in AdUtils updates the in-memory preferences at once, so a
                        // screen that reads THEME_COLOR right after this sees the new value.
                        AdUtils.saveString(SettingActivity.this, "THEME_COLOR", String.valueOf(i + 1));
                        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(COLORS[i]));
                    }
                }
            }
        });
        // Checking the stored choice runs the listener above, which colours the toolbar.
        String storedColor = AdUtils.getString(this, "THEME_COLOR");
        for (int i = 0; i < CHOICES.length; i++) {
            // A value outside "1" to "5" matches no index, so no button is checked, the listener
            // never runs and the toolbar keeps its layout colour.
            if (storedColor.equals(String.valueOf(i + 1))) {
                themeColor.check(CHOICES[i]);
            }
        }

        // When these keys are false, the image viewer hides its menu bar and its delete button, as
        // SettingActivityTest checks.
        bindSwitch(R.id.sw_floating_button, "Floating_Button_Show");
        bindSwitch(R.id.sw_delete_button, "Delete_Button_Show");

        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both settings are on unless stored false.
     */
    private void bindSwitch(int id, final String key) {
        CompoundButton button = findViewById(id);
        // The stored value is set before the listener is attached, so restoring it does not write
        // it back.
        button.setChecked(AdUtils.getBooleanPreference(this, key, true));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is stored at once; the screen has no separate save step.
                AdUtils.saveBooleanPreference(SettingActivity.this, key, isChecked);
            }
        });
    }
}
