/*
 * Shows and sets the three choices MainVue reads from "video_downloader_settings": the start-up
 * page (0 home grid, 1 home page URL, 2 last page), the home page URL and whether history is saved
 * (1 on). The choices are written when the screen is left.
 */
package com.lorveto.saveit.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.lanlevio.video.xvideo.downloader.saver.free.R;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Radio button ids in start-up page order, so a position here is the stored value.
     */
    private static final int[] START_UP_PAGES = {R.id.rb_start_home, R.id.rb_start_home_page, R.id.rb_start_last_page};
    private SharedPreferences preferences;
    private RadioGroup rgStartUp;
    private EditText etHomePageUrl;
    private CheckBox cbSaveHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        rgStartUp = findViewById(R.id.rg_start_up_page);
        etHomePageUrl = findViewById(R.id.et_home_page_url);
        cbSaveHistory = findViewById(R.id.cb_save_history);

        preferences = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
        rgStartUp.check(START_UP_PAGES[preferences.getInt("settings_start_up_page", 0)]);
        etHomePageUrl.setText(preferences.getString("settings_home_page_url", "about:blank"));
        cbSaveHistory.setChecked(preferences.getInt("settings_save_history", 1) == 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        int startUp = 0;
        for (int i = 0; i < START_UP_PAGES.length; i++) {
            if (START_UP_PAGES[i] == rgStartUp.getCheckedRadioButtonId()) {
                startUp = i;
            }
        }
        preferences.edit()
                .putInt("settings_start_up_page", startUp)
                .putString("settings_home_page_url", etHomePageUrl.getText().toString().trim())
                .putInt("settings_save_history", cbSaveHistory.isChecked() ? 1 : 0)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
