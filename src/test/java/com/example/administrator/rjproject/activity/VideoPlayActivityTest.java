/*
 * Extends ParentSchoolTest, using its home, tap and open helpers to reach the parent-school home
 * as a student and tap a video title. A connected Wi-Fi network is forced first. The test then
 * checks that VideoPlayActivity shows the tapped video's name and source and hands the intent's
 * fileUrl to the player, which is left preparing. Tapping a related title then switches the name,
 * source and address in place.
 */
package com.example.administrator.rjproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A video tapped on the parent-school home plays at once; a tap in its related list switches to that one. */
public class VideoPlayActivityTest extends ParentSchoolTest {

    @Test
    public void videoPlaysAndRelatedListSwitchesIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on mobile data the player asks first
        ParentActivity home = home("student");
        tap(home, "亲子沟通的三个方法");
        Intent intent = nextStarted(home);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity play = open(VideoPlayActivity.class, intent, "小学数学学习方法");
        assertEquals("亲子沟通的三个方法", play.nameTv.getText().toString());
        assertEquals("来源:家庭教育频道", play.from.getText().toString());
        assertEquals(intent.getStringExtra("fileUrl"), play.playerListVideo.getCurrentUrl());
        // get fetches the player's address from the test server, showing the player was given a
        // served address.
        assertEquals("stand-in video", get(play.playerListVideo.getCurrentUrl()));
        // Preparing rather than idle means playback started without the user pressing play.
        assertEquals("autoplay", JZVideoPlayer.CURRENT_STATE_PREPARING, play.playerListVideo.currentState);

        tap(play, "小学数学学习方法");
        assertEquals("小学数学学习方法", play.nameTv.getText().toString());
        assertEquals("来源:名师讲堂", play.from.getText().toString());
        assertEquals("http://api.app.example/xuetang/videos/5.mp4", play.playerListVideo.getCurrentUrl());
        // The switched video also starts on its own.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, play.playerListVideo.currentState);
    }
}
