// Replacement for the toggle library's switch (com.github.angads25:toggle is not served here): a view
// that flips between off and on at each tap, draws its state and tells its listener.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean on;
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    @Override
    public boolean performClick() {
        on = !on;
        invalidate();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, on);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        bounds.set(0, 0, getWidth(), height);
        paint.setColor(on ? Color.rgb(46, 125, 50) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
        paint.setTextSize(height * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        String label = on ? "ON" : "OFF";
        canvas.drawText(label, on ? (getWidth() - height) / 2 : (getWidth() + height) / 2,
                radius - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
