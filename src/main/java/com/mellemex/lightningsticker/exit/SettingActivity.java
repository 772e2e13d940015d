/*
 * Lists Common.allAppsArrayList through AdAdapter, and on Back returns to the home screen when it
 * was opened from there.
 */
package com.mellemex.lightningsticker.exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mellemex.lightningsticker.R;
import com.mellemex.lightningsticker.activities.MainActivity;
import com.mellemex.lightningsticker.adapter.AdAdapter;
import com.mellemex.lightningsticker.exit.services.Common;

/** Lists the developer's other apps. */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        RecyclerView appsList = findViewById(R.id.appsList);
        appsList.setLayoutManager(new LinearLayoutManager(this));
        // The static list itself is passed, so whatever was loaded into it before this screen
        // opened is shown; an empty list gives an empty screen.
        appsList.setAdapter(new AdAdapter(this, Common.allAppsArrayList));
    }

    /** Opened "OnClick" from the home screen, which finished then, Back starts it again. */
    @Override
    public void onBackPressed() {
        // The constant is compared first, so an intent without the extra gives false instead of
        // throwing.
        if ("OnClick".equals(getIntent().getStringExtra("Exit Dialog"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
