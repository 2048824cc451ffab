/*
 * Loads the image URL from the intent into an ImageView with Glide and closes on tap.
 */
package com.example.administrator.rjproject.chat;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;

/**
 * A chat image (extra "imgurl") at full size; a tap closes it.
 */
public class LargeImageActivity extends BaseActivity {

    private ImageView largeIv;

    @Override
    public int intiLayout() {
        return R.layout.activity_large_image;
    }

    @Override
    public void initData() {
        // The view is found here because BaseActivity has already set the layout. setListener runs
        // after initData, so largeIv is set when its listener is attached.
        largeIv = findViewById(R.id.large_iv);
        // R.mipmap.photo is shown when loading fails.
        Glide.with(this).load(getIntent().getStringExtra("imgurl")).error(R.mipmap.photo).into(largeIv);
    }

    @Override
    public void setListener() {
        largeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
