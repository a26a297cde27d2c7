/*
 * Draws a circle filled from the bottom like a liquid level. The lower segment is drawn in the
 * finished color and rises with progress/max, the rest is drawn in the unfinished color, and
 * prefix + progress + suffix is centered on top. The constructor reads styled attributes through
 * the public setters and then builds the paints. Each setter ends in invalidate(), which this
 * class overrides to rebuild the text paint, so new colors and sizes reach the next onDraw.
 * Measurement stretches arcBounds over the whole view, and the mutable properties round-trip
 * through a Bundle on save and restore.
 */
package com.torrevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torrevex.R;
import com.torrevex.util.AppUtils;

public class CircleProgressView  extends View{


    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the superclass state
     * is nested under KEY_SAVED_INSTANCE.
     */
    private static final String KEY_SAVED_INSTANCE = "saved_instance";
    private static final String KEY_TEXT_COLOR = "text_color";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_FINISHED_COLOR = "finished_stroke_color";
    private static final String KEY_UNFINISHED_COLOR = "unfinished_stroke_color";
    private static final String KEY_MAX = "max";
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_SUFFIX = "suffix";
    private static final String KEY_PREFIX = "prefix";
    private final int defaultFinishedColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedColor = Color.rgb(204, 204, 204);
    private final int defaultTextColor = Color.WHITE;
    private final int defaultMax = 100;

    private Paint arcPaint;
    private Paint textPaint;
    private float textSize;
    private int textColor;
    private RectF arcBounds = new RectF();
    private int finishedColor;
    private int unfinishedColor;
    private int progress = 0;
    private int max;
    private String prefixText = "";
    private String suffixText = "%";
    private final float defaultTextSize;
    /**
     * 100dp converted to pixels, returned as both the suggested minimum width and height.
     */
    private final int defaultMinSize;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before readAttributes because setMax and setProgress call invalidate(), which
        // runs initPaints and touches arcPaint.
        arcPaint = new Paint();
        // Assigned before readAttributes, which uses it as the fallback for the text size
        // attribute.
        defaultTextSize = AppUtils.spToPx(getResources(), 18);
        defaultMinSize = (int)AppUtils.dipToPxFloat(getResources(), 100);
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);
        readAttributes(attributes);
        attributes.recycle();

        initPaints();
    }



    protected void readAttributes(TypedArray attributes) {
        finishedColor = attributes.getColor(R.styleable.CircleProgress_finished_color, defaultFinishedColor);
        unfinishedColor = attributes.getColor(R.styleable.CircleProgress_unfinished_color, defaultUnfinishedColor);
        textColor = attributes.getColor(R.styleable.CircleProgress_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.CircleProgress_text_size, defaultTextSize);
        // setMax runs before setProgress because setProgress wraps against getMax(); with max
        // still 0, any progress above 0 would divide by zero in the modulo.
        setMax(attributes.getInt(R.styleable.CircleProgress_max, defaultMax));
        setProgress(attributes.getInt(R.styleable.CircleProgress_progress, 0));
        // Only non-null strings replace the defaults, so a missing prefix stays "" and a missing
        // suffix stays "%".
        if(attributes.getString(R.styleable.CircleProgress_prefix_text) != null) {
            setPrefixText(attributes.getString(R.styleable.CircleProgress_prefix_text));
        }
        if(attributes.getString(R.styleable.CircleProgress_suffix_text) != null) {
            setSuffixText(attributes.getString(R.styleable.CircleProgress_suffix_text));
        }

    }


    /**
     * Builds a fresh TextPaint from the current textColor and textSize; arcPaint only gets
     * anti-aliasing here because onDraw sets its color before each arc.
     */
    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        arcPaint.setAntiAlias(true);
    }

    @Override
    public void invalidate() {
        initPaints();
        super.invalidate();
    }
    
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Values above max wrap: with max 100, 250 becomes 50, while exactly 100 stays 100;
        // negative values pass through unchanged.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }

        invalidate();
    }


    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and the previous max is kept.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getFinishedColor() {
        return finishedColor;
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public int getUnfinishedColor() {
        return unfinishedColor;
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }

    public String getPrefixText() {
        return prefixText;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }

    public String getSuffixText() {
        return suffixText;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    /**
     * With prefix "", progress 40 and suffix "%", this returns "40%".
     */
    public String getDrawText() {
        return getPrefixText() + getProgress() + getSuffixText();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return defaultMinSize;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return defaultMinSize;
    }

    /**
     * Fraction of max, e.g. 25 of 100 gives 0.25.
     */
    public float getProgressPercentage() {
        return getProgress() /(float)getMax();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the spec size, or the minimum size when the spec leaves it open; arcBounds
        // spans it, so the circle touches the view edges.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        arcBounds.set(0f, 0f, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw the bars
        float percentage = getProgress() /(float)getMax();
        // Height of the finished segment measured up from the bottom; the radius comes from the
        // width, so the geometry matches the bounds only when the view is square.
        float innerHeight = getHeight() * percentage;
        float arcRadius = getWidth() / 2.0f;
        //求出innerHeight对应的圆弧角度
        float startAngle = (float)(Math.acos((arcRadius - innerHeight) / arcRadius) * 180.0 / Math.PI);
        // The unfinished segment starts at 90 + startAngle (0° is the right edge, angles grow
        // clockwise, 90° is the bottom) and covers the rest, e.g. at 50% from 180° over the top to
        // 360°. arcPaint keeps Paint's default fill style, so each arc with useCenter false is
        // filled as a segment closed by its chord.
        float sweep1 = 360 - 2 * startAngle;
        arcPaint.setColor(getUnfinishedColor());
        canvas.drawArc(arcBounds, 90 + startAngle, sweep1, false, arcPaint);
        canvas.save();
        //画已完成部分的圆弧
        canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        float sweep2 = 2 * startAngle;
        arcPaint.setColor(getFinishedColor());
        canvas.drawArc(arcBounds, 270 - startAngle, sweep2, false, arcPaint);
        canvas.restore();
        //draw the inner text
        String text = getDrawText();
        if(!TextUtils.isEmpty(text)) {
            // ascent is negative, so subtracting this sum lowers the baseline to center the
            // glyphs: ascent -30 and descent 8 give -22, and on a 200px view textY = (200 + 22) /
            // 2 = 111.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textX = (getWidth() - textPaint.measureText(text)) / 2.0f;
            float textY = (getWidth() - textHeight) / 2.0f;
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state travels inside the bundle so onRestoreInstanceState can hand it
        // back.
        bundle.putParcelable(KEY_SAVED_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(KEY_TEXT_COLOR, getTextColor());
        bundle.putFloat(KEY_TEXT_SIZE, getTextSize());
        bundle.putInt(KEY_FINISHED_COLOR, getFinishedColor());
        bundle.putInt(KEY_UNFINISHED_COLOR, getUnfinishedColor());
        bundle.putInt(KEY_MAX, getMax());
        bundle.putInt(KEY_PROGRESS, getProgress());
        bundle.putString(KEY_SUFFIX, getSuffixText());
        bundle.putString(KEY_PREFIX, getPrefixText());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked here; any other state goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            textColor = bundle.getInt(KEY_TEXT_COLOR);
            textSize = bundle.getFloat(KEY_TEXT_SIZE);
            finishedColor = bundle.getInt(KEY_FINISHED_COLOR);
            unfinishedColor = bundle.getInt(KEY_UNFINISHED_COLOR);
            // Paints are rebuilt by hand because the colors and size were assigned directly;
            // setMax precedes setProgress for the same wrapping reason as in readAttributes, and
            // prefix and suffix are set without invalidate.
            initPaints();
            setMax(bundle.getInt(KEY_MAX));
            setProgress(bundle.getInt(KEY_PROGRESS));
            prefixText = bundle.getString(KEY_PREFIX);
            suffixText = bundle.getString(KEY_SUFFIX);
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SAVED_INSTANCE));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
