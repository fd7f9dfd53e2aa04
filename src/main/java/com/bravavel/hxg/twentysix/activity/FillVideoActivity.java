/*
 * Plays a video full screen as soon as the screen opens, with title, stream address and thumbnail
 * from intent extras, and stops all playback when the screen pauses.
 */
package com.bravavel.hxg.twentysix.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bravavel.hxg.twentysix.R;
import com.bravavel.hxg.twentysix.utils.image.ImageLoader;

/**
 * Plays "videoUrl" full screen, titled "title", with "imageUrl" as its thumbnail.
 */
public class FillVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_video);
        JzvdStd player = (JzvdStd) findViewById(R.id.fill_video);
        player.setUp(getIntent().getStringExtra("videoUrl"), getIntent().getStringExtra("title"), Jzvd.SCREEN_FULLSCREEN);
        ImageLoader.display(this, getIntent().getStringExtra("imageUrl"), player.thumbImageView);
        player.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player, not just this one, so leaving the screen always ends playback
        // instead of letting audio run on.
        Jzvd.releaseAllVideos();
    }
}
