// Stand-in for the WaveLoadingView library: fills the view from the bottom up to the progress percent, with a wave on top.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private int progressValue;

    public WaveLoadingView(Context context) {
        super(context);
        wavePaint.setColor(Color.parseColor("#8028b7f3"));
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#8028b7f3"));
    }

    /**
     * Sets the water level in percent, kept within 0..100.
     */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Unlike the library, the wave never moves, and the fill covers the whole rectangle in one
     * fixed colour, with no shape clip, border or title text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (progressValue == 0 || width == 0 || height == 0) {
            return;
        }
        float level = height * (1f - progressValue / 100f);
        float amplitude = progressValue == 100 ? 0 : height * 0.03f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        wavePath.lineTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }
}
