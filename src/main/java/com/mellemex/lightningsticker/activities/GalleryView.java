package com.mellemex.lightningsticker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.mellemex.lightningsticker.R;

import java.io.File;

/** My Work: a grid of the saved works, the images in the app's pictures folder. */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        File[] works = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        GridView grid = findViewById(R.id.galleryGrid);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, works == null ? new File[0] : works) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return image;
            }
        });
    }

    /** The home screen was finished when My Work opened, so Back starts it again. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
