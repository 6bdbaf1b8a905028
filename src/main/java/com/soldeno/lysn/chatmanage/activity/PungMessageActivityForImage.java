/*
 * Shows one timed image message full-screen and closes it when its countdown runs out.
 * loadIntentData looks the message up from the launching Intent's room index, ckey and sender, and
 * onCreate keeps going only for messages of type "image". showImage then either shows the expired
 * placeholder or loads the local file, through Glide into gifView for GIFs or into the subsampling
 * zoom view otherwise. Every load outcome that shows something calls startTimer, which polls
 * refreshCount ten times a second. refreshCount finishes the activity once the manager reports no
 * seconds left, unless the activity is paused.
 */
package com.soldeno.lysn.chatmanage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.bumptech.glide.Glide;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;

public class PungMessageActivityForImage extends BaseActivity
{
	View progressView;
	TextView timerText;

	View defaultView;
	TextView defaultMessageView;
	Timer timer;
	SubsamplingScaleImageView subsamplingImageView;
	ImageView gifView;
	ImageView secondaryImageView;
	/**
	 * Filled by loadIntentData and copied into pungMessageItem in onCreate; being static, it keeps
	 * the last loaded message across instances.
	 */
	public static ChatMessage pungMessage;
	/**
	 * Set to null in onDestroy, so startTimer, refreshCount and getImageUrl stop acting once the
	 * activity is gone.
	 */
	public ChatMessage pungMessageItem = null;
	ChatRoomManager2 chatManager;
	Context appContext;
	/**
	 * Checked by Glide callbacks, the posted animation and refreshCount, which can all run after
	 * onDestroy.
	 */
	boolean destroyed = false;
	/**
	 * True from onPause until onResume, so an expiry while hidden does not close the screen.
	 */
	boolean paused4 = false;

	/**
	 * Needs onCreate to have bound every view field and set pungMessageItem first. Load results
	 * arrive asynchronously through listeners that switch the progress, placeholder and image
	 * views.
	 */
	private void showImage()
	{
		final String path, url;
		url = this.getImageUrl();
		if(url == null || url.isEmpty() == true)
		{
			finish();
			return;
		}
		path = url;

		boolean isGif = false;
		if("image".equals(this.pungMessageItem.getType()) == true)
		{
			// A case-sensitive substring test anywhere in the URL: "a.gif?x" counts as GIF, while
			// "a.Gif" takes the zoomable path.
			if(url.contains(".gif") == true || url.contains(".GIF") == true)
				isGif = true;
		}

		// The literal URL "expired" skips loading, but the timer still starts so the countdown can
		// close the screen.
		if("expired".equals(path) == true)
		{
			subsamplingImageView.setVisibility(View.GONE);
			secondaryImageView.setVisibility(View.INVISIBLE);
			defaultView.setVisibility(View.VISIBLE);
			defaultMessageView.setVisibility(View.VISIBLE);
			startTimer();
		}
		else {
			progressView.setVisibility(View.VISIBLE);
			// The file path comes from the message URL through AppPreferences; with no path there
			// is nothing to load, so the screen closes.
			String tempPath = getLocalPath();
			if(tempPath == null){
				finish();
				return;
			}
			final String localPath = tempPath;

			if(isGif)
			{
			    	subsamplingImageView.setVisibility(View.GONE);
			    	secondaryImageView.setVisibility(View.INVISIBLE);
			    	gifView.setVisibility(View.VISIBLE);
                    // Each listener returns false, so Glide still delivers the drawable or error
                    // to gifView itself.
                    Glide.with(PungMessageActivityForImage.this).load(localPath).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(destroyed) return false;

                            progressView.setVisibility(View.GONE);
                            defaultView.setVisibility(View.VISIBLE);
                            // A missing file, seen as the first root cause, shows the placeholder
                            // message and starts the countdown. Any other failure hides the
                            // message and starts no timer.
                            if(e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0){
                                if(e.getRootCauses().get(0) instanceof FileNotFoundException){
                                    gifView.setVisibility(View.GONE);
                                    defaultMessageView.setVisibility(View.VISIBLE);
                                    startTimer();
                                }else{
                                    defaultMessageView.setVisibility(View.GONE);
                                }
                            }else{
                                defaultMessageView.setVisibility(View.GONE);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(destroyed) return false;
                            defaultView.setVisibility(View.GONE);
                            defaultMessageView.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            startTimer();

                            return false;
                        }
                    }).into(gifView);
			}
			else
			{
				// Registered before loading, so a decode failure in the zoom view falls back to a
				// plain Glide load into secondaryImageView.
				this.subsamplingImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
					@Override
					public void onReady() {
						if(isDestroyed() == true)
							return;
						secondaryImageView.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onImageLoaded() {

					}

					@Override
					public void onPreviewLoadError(Exception e) {

					}

					@Override
					public void onImageLoadError(Exception e) {
						if(isDestroyed() == true)
							return;
						secondaryImageView.setVisibility(View.VISIBLE);
						Glide.with(PungMessageActivityForImage.this).load(localPath).into(secondaryImageView);
					}

					@Override
					public void onPreviewReleased() {

					}

					@Override
					public void onTileLoadError(Exception e) {

					}
				});
				// Glide first resolves the path to a File; the countdown starts here, before the
				// zoom view has finished decoding.
				Glide.with(this).asFile().load(localPath).listener(new RequestListener<File>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
						if(destroyed) return false;

						progressView.setVisibility(View.GONE);
						subsamplingImageView.setVisibility(View.GONE);
						defaultView.setVisibility(View.VISIBLE);
						if(e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0){
							if(e.getRootCauses().get(0) instanceof FileNotFoundException){
								defaultMessageView.setVisibility(View.VISIBLE);
								startTimer();
							}else{
								defaultMessageView.setVisibility(View.GONE);
							}
						}else{
							defaultMessageView.setVisibility(View.GONE);
						}
						return false;
					}

					@Override
					public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
						if(destroyed) return false;
						progressView.setVisibility(View.GONE);
						defaultView.setVisibility(View.GONE);
						defaultMessageView.setVisibility(View.GONE);
						startTimer();
						return false;
					}
				}).into(new SimpleTarget<File>() {
					@Override
					public void onResourceReady(File resource, Transition<? super File> transition) {
						// The zoom view decodes the file itself from a file Uri, which lets large
						// images be tiled.
						subsamplingImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
					}
				});
			}
		}
	}

	/**
	 * Adds FLAG_SECURE only for rooms whose isTordaNexRoom() is true. It returns quietly when the
	 * message or room is unknown.
	 */
	private void applySecureWindow()
	{
		if(this.pungMessageItem == null)
			return;

		// A room missing from the manager leaves the window without the secure flag.
		final RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(this.pungMessageItem.getRoomIdx());
		if(roomInfo == null)
			return;

		if(roomInfo.isTordaNexRoom() == true)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}
	protected String getImageUrl()
	{
		if(pungMessageItem != null)
		{
			return pungMessageItem.getUrl();
		}
		return null;
	}
	/**
	 * Can return null, and showImage then finishes.
	 */
	protected String getLocalPath()
	{
		String tempPath = getImageUrl();
		return AppPreferences.buildProfileFilePath(this.appContext, tempPath);
	}

	/**
	 * Runs on the UI thread from the timer and from onResume. Example: when sec reaches 0 while
	 * paused, the result is RESULT_CANCELED and the screen stays. The next onResume sees sec 0
	 * with paused4 false, so it sets RESULT_OK and finishes.
	 */
	public void refreshCount()
	{
		if(destroyed) return;
		if (pungMessageItem != null) {
			if (timerText != null) {
				ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(this);
				int sec = manager.getRemainingPungSeconds(pungMessageItem);
				timerText.setText(String.valueOf(sec));
				if (sec <= 0) {
					if (paused4) setResult(Activity.RESULT_CANCELED);
					else setResult(Activity.RESULT_OK);
					if (!paused4) finish();
				}
			}
		}
	}

	protected void loadIntentData()
	{
		final Intent intent;
		intent = getIntent();
		final String roomIdx = intent.getStringExtra("roomidx");
		final String cKey = intent.getStringExtra("ckey");
		final String sender = intent.getStringExtra("sender");
		this.chatManager = ChatRoomManager2.getOrCreate(this);
		// The result may be null; onCreate checks it before any other use.
		pungMessage = chatManager.findTalkByCkey(this, roomIdx, cKey, sender);

		//스크린샷을 찍었을 때 알림을 줄 유저를 구한다.
		RoomInfo roomInfo = chatManager.getRoomInfo(roomIdx);
		// True unless the room is known and isStarChatRoom; only then are the message's receivers
		// passed along.
		boolean secretScreen = (roomInfo != null && roomInfo.isStarChatRoom()) == false;
		setScreenshotRoom(secretScreen, roomIdx, secretScreen ? ChatUtils.getMessageReceivers(pungMessage) : null);
	}

	protected void startTimer() {
		if (pungMessageItem == null) {
			return;
		}
		// A click value of 0 or less means the countdown was never started, so the click time is
		// recorded first and getRemainingPungSeconds has a start point.
		if (pungMessageItem.getPungclick() <= 0) {
			if(chatManager != null)
			{
				chatManager.setPungClickTime(this.appContext, pungMessageItem, -1);
			}
		}

		// Cancelling any earlier timer keeps one poller alive when several load callbacks call
		// this.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer("Timer-pungImg");
		// No first delay and a 100 ms period, so the shown seconds update within a tenth of a
		// second.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the Timer's own thread, and views may only be touched on the
				// UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshCount();
					}
				});
			}
		}, 0, 100);
	}

	@Override
	public void finish() {
		super.finish();
		// Applied on every close, including the early exits from onCreate.
		overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadIntentData();
		// Non-image or unknown messages close at once, before any layout is set.
		if (pungMessage == null || !"image".equals(pungMessage.getType())) {
			finish();
			return;
		}
        this.pungMessageItem = pungMessage;

		applySecureWindow();

		this.appContext = this.getApplicationContext();

		setContentView(R.layout.dontalk_pung_message_for_image);
		overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);

		destroyed = false;

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.subsamplingImageView = findViewById(R.id.iv_dontalk_pung_message_for_image);
		this.subsamplingImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
		this.subsamplingImageView.setMaxScale(10f);
		this.subsamplingImageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

		this.secondaryImageView = findViewById(R.id.secondary_image_view);

		this.gifView = findViewById(R.id.gif_dontalk_pung_message_for_gif);
		this.timerText = findViewById(R.id.tv_dontalk_pung_message_for_image_timer);
		this.progressView = findViewById(R.id.progress_dontalk_pung_message_for_image);
		this.defaultView = findViewById(R.id.view_dontalk_pung_message_for_image_default);
		this.defaultMessageView = findViewById(R.id.tv_dontalk_pung_message_for_image_default_message);

		// Posting defers starting the timer text's animated background until after onCreate
		// returns. The cast assumes the layout gives that background an AnimationDrawable.
		this.timerText.post(new Runnable() {
			@Override
			public void run() {
				if(destroyed) return;
				((AnimationDrawable)timerText.getBackground()).start();
			}
		});
		showImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Cancelling stops further refreshCount posts; the flag set above covers any post already
		// queued.
		if (timer != null) {
			try {
				timer.cancel();
				timer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		pungMessageItem = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused4 = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused4 = false;
		// Catches an expiry that happened while the activity was paused.
		refreshCount();
	}
}
