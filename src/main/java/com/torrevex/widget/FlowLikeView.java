/*
 * Spawns like icons at the bottom center of the layout, above its existing children, and floats
 * each one upward along a random cubic Bezier curve. addLikeIcon adds an ImageView that uses one
 * shared LayoutParams object. It then plays a 150 ms fade-and-scale-in followed by a 2000 ms path
 * animation that also fades the icon out, and removes the view when the whole set ends. onMeasure
 * and onSizeChanged record the children's total height and the view size, and the path animator
 * reads these to place its start, control and end points.
 */
package com.torrevex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrevex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 创建点赞图标沿贝塞尔曲线向上浮动的动画
 */
public class FlowLikeView extends RelativeLayout
{

	private Random random;
	private List<Drawable> drawables;
	private int itemWidth;
	private int itemHeight;
	private RelativeLayout.LayoutParams itemLayoutParams;
	private int viewHeight;
	private int viewWidth;
	private int childrenHeight;

	public FlowLikeView(Context context)
	{
		this(context, null);
	}

	public FlowLikeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView();
	}
	private void initView()
	{
		drawables = new ArrayList<>();
		Drawable likeIcon = loadDrawable(R.drawable.ic_love);
		drawables.add(likeIcon);
		// Icons are laid out at four times the drawable's intrinsic size, e.g. a 24px icon gets a
		// 96px view.
		itemWidth = drawables.get(0).getIntrinsicWidth() * 4;
		itemHeight = drawables.get(0).getIntrinsicHeight() * 4;
		// The same LayoutParams object goes to every spawned icon, so the bottomMargin set in
		// onMeasure applies to all of them.
		itemLayoutParams = new LayoutParams(itemWidth, itemHeight);
		itemLayoutParams.addRule(CENTER_HORIZONTAL);
		itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		random = new Random();
	}

	private Drawable loadDrawable(int resId)
	{
		return ContextCompat.getDrawable(getContext(), resId);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The loop runs only while the total is 0 or less; once children give a positive height it
		// is kept, and it becomes the bottom margin so icons start just above the children.
		if (childrenHeight <= 0)
		{
			int count = getChildCount();
			for (int i = 0; i < count; i++)
			{
				View child = getChildAt(i);
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				childrenHeight += child.getMeasuredHeight();
			}
			itemLayoutParams.bottomMargin = childrenHeight;			
		}
		
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached for createPathAnimator; randomControlPoint passes viewHeight / y to
		// Random.nextInt, which needs a positive bound, so icons can be added only once the view
		// is at least 2px tall.
		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	public void addLikeIcon()
	{
		ImageView iv = new ImageView(getContext());
		// With the single drawable loaded in initView, pos is always 0.
		int pos = random.nextInt(drawables.size());
		iv.setImageDrawable(drawables.get(pos));
		iv.setLayoutParams(itemLayoutParams);
		addView(iv);
		startFloatAnimation(iv);
	}

	private void startFloatAnimation(View v)
	{
		AnimatorSet scaleAnim = createFadeScaleAnimator(v);
		ValueAnimator posAnim = createPathAnimator(v);
		AnimatorSet set = new AnimatorSet();
		set.setTarget(v);
		set.playSequentially(scaleAnim, posAnim);
		set.addListener(new RemoveViewOnEndListener(v));
		set.start();
	}
	private AnimatorSet createFadeScaleAnimator(View v)
	{
		ObjectAnimator fade = ObjectAnimator.ofFloat(v, "alpha", 0.2f, 1f);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1f);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(fade, scaleX, scaleY);
		set.setDuration(150);
		set.setTarget(v);
		return set;
	}
	private ValueAnimator createPathAnimator(View v)
	{
		BezierEvaluator evaluator = new BezierEvaluator(
				randomControlPoint(1),
				randomControlPoint(2));
		int sign = random.nextBoolean() ? 1 : -1;
		// The start is the icon's laid-out top-left: width 1080 and itemWidth 96 give x = 492,
		// with y = viewHeight - childrenHeight - 96. The end y, viewHeight / 10 * 0, is 0, the top
		// edge, and the end x lies within 99px of the center, 441 to 639 for width 1080.
		ValueAnimator anim = ValueAnimator.ofObject(evaluator,
				new PointF((viewWidth - itemWidth) / 2, viewHeight - childrenHeight - itemHeight),
				new PointF(viewWidth / 2 + sign * random.nextInt(100), viewHeight / 10 * 0));
		anim.setDuration(2000);
		anim.addUpdateListener(new PositionUpdateListener(v));
		anim.setTarget(v);
		return anim;
	}

	private PointF randomControlPoint(int y)
	{
		PointF pt = new PointF();
		// x lies up to 99px left of center, and y is drawn from [0, viewHeight / y), so control
		// point 1 can fall anywhere in the height and control point 2 only in the upper half.
		pt.x = viewWidth / 2 - random.nextInt(100);
		pt.y = random.nextInt(viewHeight / y);
		return pt;
	}
	private class BezierEvaluator implements TypeEvaluator<PointF>
	{

		private PointF controlPoint1;
		private PointF controlPoint2;

		public BezierEvaluator(PointF controlPoint1, PointF controlPoint2)
		{
			this.controlPoint1 = controlPoint1;
			this.controlPoint2 = controlPoint2;
		}

		@Override
		public PointF evaluate(float fraction, PointF startValue,
				PointF endValue)
		{
			// Cubic Bezier (1-t)^3·P0 + 3(1-t)^2·t·P1 + 3(1-t)·t^2·P2 + t^3·P3: fraction 0 returns
			// the start, 1 returns the end, and at 0.5 the weights are 0.125, 0.375, 0.375 and
			// 0.125.
			float timeLeft = 1.0f - fraction;
			PointF point = new PointF();
			// x方向
			point.x = (float) (Math.pow(timeLeft, 3)) * startValue.x
					+ (float) (Math.pow(timeLeft, 2)) * 3 * fraction
					* controlPoint1.x + 3 * timeLeft * (float) (Math.pow(
					fraction, 2))
					* controlPoint2.x + (float) (Math.pow(fraction, 3))
					* endValue.x;

			point.y = (float) (Math.pow(timeLeft, 3)) * startValue.y
					+ (float) (Math.pow(timeLeft, 2)) * 3 * fraction
					* controlPoint1.y + 3 * timeLeft * fraction * fraction
					* controlPoint2.y + (float) (Math.pow(fraction, 3))
					* endValue.y;
			return point;
		}

	}
	private class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener
	{
		private View view;

		public PositionUpdateListener(View v)
		{
			view = v;
		}
		@Override
		public void onAnimationUpdate(ValueAnimator animation)
		{
			PointF point = (PointF) animation.getAnimatedValue();
			ViewCompat.setX(view, point.x);
			ViewCompat.setY(view, point.y);
			// Alpha falls linearly from 1 to 0 over the path, picking up where the fade-in left it
			// at 1.
			ViewCompat.setAlpha(view, 1.0f - animation.getAnimatedFraction());
		}

	}
	private class RemoveViewOnEndListener extends AnimatorListenerAdapter
	{
		private View view;

		public RemoveViewOnEndListener(View view)
		{
			this.view = view;
		}
		@Override
		public void onAnimationEnd(Animator animation)
		{
			super.onAnimationEnd(animation);
			// Removes the finished icon so spawned views do not pile up in the layout.
			removeView(view);
		}

	}

}
