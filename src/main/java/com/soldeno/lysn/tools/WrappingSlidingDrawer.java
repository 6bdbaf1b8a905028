/*
 * Makes a SlidingDrawer size itself to its handle and content instead of filling its parent. Both
 * constructors read the orientation and topOffset attributes. onMeasure measures the handle with
 * the parent's spec, gives the content whatever space is left along the sliding axis, and reports
 * handle plus offset plus content along that axis. Across the axis it reports the larger of the
 * handle and the content.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class WrappingSlidingDrawer extends SlidingDrawer
{
	private boolean vertical;
    private int topOffset;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// The order of the requested attributes fixes the indices: 0 is orientation, defaulting to
		// vertical, and 1 is topOffset, defaulting to 0 px.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.orientation, android.R.attr.topOffset }, defStyle, 0);
		int orientation = a.getInt(0, ORIENTATION_VERTICAL);
        topOffset = a.getDimensionPixelSize(1, 0);
		a.recycle();

		vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}


	public WrappingSlidingDrawer(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.orientation, android.R.attr.topOffset });
		int orientation = a.getInt(0, ORIENTATION_VERTICAL);
        topOffset = a.getDimensionPixelSize(1, 0);
		a.recycle();

        vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}


    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Without a size limit from the parent, there would be no remaining space to give the
		// content.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED)
		{
			throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
		}

		final View handle = getHandle();
		final View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		// For example, a spec size of 800 with a 60 px handle and a 20 px offset leaves 720 for
		// the content, under the parent's mode. Only one of height and width is used, depending on
		// orientation.
		int height = heightSpecSize - handle.getMeasuredHeight() - topOffset;
		int width = widthSpecSize - handle.getMeasuredWidth() - topOffset;

		int measuredWidth;
		int measuredHeight;

		if (vertical)
		{
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightSpecMode));
			measuredWidth = content.getMeasuredWidth();
			// Continuing the example, content that measures 300 gives 60 + 20 + 300 = 380 rather
			// than the full 800.
			measuredHeight = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
			if (handle.getMeasuredWidth() > measuredWidth)
			{
				measuredWidth = handle.getMeasuredWidth();
			}
		}
		else
		{
			// The horizontal case mirrors the vertical one, with the content taking the width left
			// after the handle and the offset.
			getContent().measure(MeasureSpec.makeMeasureSpec(width, widthSpecMode), heightMeasureSpec);
			measuredWidth = topOffset + handle.getMeasuredWidth() + content.getMeasuredWidth();
			measuredHeight = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > measuredHeight)
			{
				measuredHeight = handle.getMeasuredHeight();
			}
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
