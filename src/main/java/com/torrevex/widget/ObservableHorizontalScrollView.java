/*
 * Reports when horizontal scrolling has come to rest by polling. startScrollCheck or
 * resumeScrollCheck records a last position and posts scrollCheckTask after 100 ms, and the task
 * reposts itself as long as getScrollX() still differs from the recorded value. Once two samples
 * match, the listener receives the final position and polling stops until another check is
 * started.
 */
package com.torrevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

	private OnScrollStopListener scrollStopListener;
	private int lastScrollX;
	private int scrollStopDelay = 100;
	/**
	 * Created by the initializer below, whichever constructor runs.
	 */
	private Runnable scrollCheckTask;

	public ObservableHorizontalScrollView(Context context) {
		super(context);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	{
		scrollCheckTask = new Runnable() {
			@Override
			public void run() {
				int scrollX = getScrollX();
				// Equal samples mean no movement in the last 100 ms: 300 then 340 stores 340 and
				// reposts, and a following 340 reports 340. With no listener the poll simply ends.
				if (lastScrollX - scrollX == 0) {
					if (scrollStopListener == null)
						return;
					scrollStopListener.onScrollStopped(getScrollX());
				} else {
					lastScrollX = getScrollX();
					ObservableHorizontalScrollView.this.postDelayed(
							scrollCheckTask, scrollStopDelay);
				}
			}
		};
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollStopListner(OnScrollStopListener l) {
		scrollStopListener = l;
	}

	public void startScrollCheck() {
		lastScrollX = getScrollX();
		postDelayed(scrollCheckTask, scrollStopDelay);
	}
	
	public void resumeScrollCheck(int lastScrollX) {
		// The next sample is compared against the given position rather than the current scroll
		// offset.
		this.lastScrollX = lastScrollX;
		postDelayed(scrollCheckTask, scrollStopDelay);
	}

	public interface OnScrollStopListener {
		void onScrollStopped(int x);
	}
}
