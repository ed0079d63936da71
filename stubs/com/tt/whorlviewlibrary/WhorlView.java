// Replacement for the whorl spinner library (com.tt:whorlviewlibrary is not served here): three arcs
// that turn from start() until stop().
package com.tt.whorlviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WhorlView extends View {
    private static final int[] COLORS = {Color.rgb(229, 57, 53), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private boolean circling;
    private float angle;

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void start() {
        circling = true;
        invalidate();
    }

    public void stop() {
        circling = false;
    }

    public boolean isCircling() {
        return circling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < COLORS.length; i++) {
            float inset = stroke / 2 + i * stroke * 1.5f;
            arc.set(inset, inset, size - inset, size - inset);
            paint.setColor(COLORS[i]);
            canvas.drawArc(arc, angle * (i + 1), 120, false, paint);
        }
        if (circling) {
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
