/*
 * Mutable holder for the settings of one notification: each value is set through a setter and read
 * back through a getter, with no checks on the values.
 */
package com.soldeno.lysn.fcm;

import android.app.PendingIntent;
import android.net.Uri;

public class PushNotificationOptions {
	/**
	 * Stays 0 until setNotificationId is called.
	 */
	private int notificationId;
	private String title;
	private String body;
	private Uri soundUri;
	/**
	 * Starts at -1 until setVisibility is called.
	 */
	private int visibility = -1;
	private String group;
	private PendingIntent contentIntent;
	private String subText;
	/**
	 * color and priority are boxed Integers, so null means neither has been set.
	 */
	private Integer color;
	private Integer priority;
	private boolean ongoing = false;
	/**
	 * autoCancel starts true, while ongoing, silent and onlyAlertOnce start false.
	 */
	private boolean autoCancel = true;
	private boolean silent = false;
	private boolean onlyAlertOnce = false;

	public void setOnlyAlertOnce(boolean onlyAlertOnce) {
		this.onlyAlertOnce = onlyAlertOnce;
	}

	public String getTitle() {
		return title;
	}

	public Integer getPriority() {
		return priority;
	}

	public Integer getColor() {
		return color;
	}

	public String getSubText() {
		return subText;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public PendingIntent getContentIntent() {
		return contentIntent;
	}

	public int getVisibility() {
		return visibility;
	}

	public Uri getSoundUri() {
		return soundUri;
	}

	public String getBody() {
		return body;
	}

	public boolean isSilent() {
		return silent;
	}

	public boolean isOngoing() {
		return ongoing;
	}

	public boolean isAutoCancel() {
		return autoCancel;
	}

	public boolean isOnlyAlertOnce() {
		return onlyAlertOnce;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public void setColor(Integer color) {
		this.color = color;
	}

	public void setOngoing(boolean ongoing) {
		this.ongoing = ongoing;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public void setContentIntent(PendingIntent contentIntent) {
		this.contentIntent = contentIntent;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public void setSoundUri(Uri soundUri) {
		this.soundUri = soundUri;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}
}
