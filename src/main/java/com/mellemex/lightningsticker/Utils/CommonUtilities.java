package com.mellemex.lightningsticker.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mellemex.lightningsticker.R;

import java.io.IOException;
import java.io.InputStream;

public class CommonUtilities {

    public static final String FB_BANNER2 = "YOUR_FB_BANNER_PLACEMENT_ID";

    /** Opens the developer's page in the store. */
    public static void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_url))));
    }

    /** Decodes an image from the app's assets, or gives null when it can't be read. */
    public static Bitmap getBitmapFromAsset(String filePath, Context context) {
        try (InputStream stream = context.getAssets().open(filePath)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
