/*
 * A TextView that loads iconfont.ttf from the myinfo_icon assets folder and applies it as its
 * typeface in each of its three constructors, so every instance draws its text with that font.
 */
package com.torrevex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconfontView extends TextView {

	public IconfontView(Context context) {
		super(context);
		loadTypeface();
	}

	public IconfontView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadTypeface();
	}

	public IconfontView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadTypeface();
	}
	
	private void loadTypeface() {
		Typeface font = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), "myinfo_icon/iconfont.ttf");
		setTypeface(font);
	}
}
