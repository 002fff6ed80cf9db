/*
 * Custom view that draws a blue stroked arc starting at the top and a centred label. setProgress
 * and setText store their value and invalidate, so onDraw repaints with it.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Round progress view of the scan screen: an arc of the given degrees (0-360) with a text in the middle.
public final class ProgressWheel extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private String text = "";

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
    }

    /**
     * Takes degrees, not a fraction: 180 draws half a circle and 360 a full ring.
     */
    public void setProgress(float degrees) {
        progress = degrees;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by 12 pixels, the stroke width, keeps the stroke, which straddles the arc's
        // path, inside the view's edges.
        bounds.set(12f, 12f, getWidth() - 12f, getHeight() - 12f);
        // A start of -90 degrees is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90f, progress, false, arcPaint);
        // The y value is the text baseline, so the label sits slightly above the true centre.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
