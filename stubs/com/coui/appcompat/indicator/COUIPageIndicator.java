// Stands in for the vendor UI library's page indicator: a row of dots, the selected one filled,
// that follows a pager's callbacks and reports a tapped dot.
package com.coui.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class COUIPageIndicator extends View {
    public interface OnDotClickListener {
        void onClick(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotGap;
    private int dotsCount;
    private int selected;
    private OnDotClickListener listener;

    public COUIPageIndicator(Context context) {
        this(context, null);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 3 * density;
        dotGap = 12 * density;
    }

    public void setDotsCount(int count) {
        dotsCount = Math.max(0, count);
        selected = Math.min(selected, Math.max(0, dotsCount - 1));
        invalidate();
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        this.listener = listener;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    private float firstDotX() {
        return getWidth() / 2f - (dotsCount - 1) * dotGap / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        for (int i = 0; i < dotsCount; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(firstDotX() + i * dotGap, y, dotRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dotsCount == 0 || listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = Math.round((event.getX() - firstDotX()) / dotGap);
            if (index >= 0 && index < dotsCount) {
                listener.onClick(index);
            }
        }
        return true;
    }
}
