package com.mellemex.lightningsticker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.mellemex.lightningsticker.R;

/**
 * Hosts MainFragment. The tiles say what to edit through Cat and how many photos to take through
 * counter, then call pickFromGallery.
 */
public class MainActivity extends FragmentActivity {

    public static int Cat, counter;
    private static MainActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
    }

    /**
     * Opens the system image picker, for several images when counter is over 1. Cat is the request
     * code, so the result comes back to the editor that was asked for.
     */
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (counter > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, Cat);
    }
}
