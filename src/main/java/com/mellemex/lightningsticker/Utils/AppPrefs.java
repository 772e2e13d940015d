package com.mellemex.lightningsticker.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences. */
public class AppPrefs {

    public static final String PREFS = "AppPrefs";
    private SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The row of the frame that was picked in the Photo Frame list. */
    public void setPipId(String pipId) {
        prefs.edit().putString("pipId", pipId).apply();
    }

    /** The effect file of the frame that was picked. */
    public void setPipName(String pipName) {
        prefs.edit().putString("pipName", pipName).apply();
    }
}
