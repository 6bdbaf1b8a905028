/*
 * ViewPager that tolerates an IllegalArgumentException during touch interception, reports its size
 * without the page margin, and lets callers stop it from intercepting touches.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MultiPhotoSelectViewPager extends ViewPager {

	private boolean scrollEnabled = true;


	public MultiPhotoSelectViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiPhotoSelectViewPager(Context context) {
		super(context);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Falling back to false lets the event go on to the child views.
		return false;
	}

	// Reports the widths without the page margin
	@Override
	protected void onSizeChanged(int w, int h, int old_w, int old_h) {
		// Example: a width of 1080 with a 40 pixel margin is reported as 1040.
		super.onSizeChanged(w - getPageMargin(), h, old_w - getPageMargin(), old_h);
	}

	public void setPagingEnabled(boolean enabled){
		// ViewGroup clears this request when a new gesture starts, so it lasts only for the
		// current touch.
		requestDisallowInterceptTouchEvent(!enabled);
	}

	public void setScrollEnable(boolean enable) {
		scrollEnabled = enable;
	}

}
