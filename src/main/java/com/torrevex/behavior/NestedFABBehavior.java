/*
 * Drives a floating action button's visibility from nested scrolling inside a CoordinatorLayout.
 * onStartNestedScroll opts in to vertical scrolls, and onNestedScroll then shows or hides the
 * button depending on how much of each scroll step the scrolling child consumed.
 */
package com.torrevex.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class NestedFABBehavior extends FloatingActionButton.Behavior {

    public NestedFABBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // The equality test matches only a purely vertical axes value; a value carrying both the
        // vertical and the horizontal bits falls through to the base class.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means the content moved toward its end, which brings the button
        // back. A step toward the start that the content could not absorb (for example dyConsumed
        // 0 and dyUnconsumed -12 at the top edge) sets the button INVISIBLE directly, so it keeps
        // its layout space.
        if (dyConsumed > 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        } else if (dyConsumed <= 0 && dyUnconsumed < 0 && child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);
        }
    }
}
