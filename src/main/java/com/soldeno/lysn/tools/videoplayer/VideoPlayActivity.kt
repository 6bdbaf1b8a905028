package com.soldeno.lysn.tools.videoplayer

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays the video at the "video_player_url" extra (a URL or a file path) full screen. */
class VideoPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("video_player_url") ?: return finish()
        val videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoURI(Uri.parse(url))
        videoView.setOnCompletionListener { finish() }
        videoView.start()
    }
}
