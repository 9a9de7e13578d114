/*
 * setMarkText stores the text, turning null into empty, and asks for a redraw. onDraw rotates the
 * canvas by -30° about the view's centre, then tiles the text in rows across a square twice the
 * view's longer side. The square is that large so the rotated grid still reaches the view's
 * corners. An empty text draws nothing.
 */
package io.agora.avc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text repeated diagonally across the view, over a video.
 */
public class Watermark extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String markText = "";

    public Watermark(Context context) {
        this(context, null);
    }

    public Watermark(Context context, AttributeSet attrs) {
        super(context, attrs);
        // White text at alpha 64 of 255.
        paint.setColor(Color.argb(64, 255, 255, 255));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMarkText(String text) {
        markText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (markText.isEmpty()) {
            return;
        }
        // The horizontal step is the text width plus a gap of three text sizes; rows are five text
        // sizes apart. For example, 14 sp at a scaledDensity of 2 gives 28 px text and rows 140 px
        // apart.
        float stepX = paint.measureText(markText) + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 5;
        // For example, a 1080x1920 view gives 3840, so both loops run from -1920 up to 3840.
        int size = Math.max(getWidth(), getHeight()) * 2;
        // save and restore keep the rotation from affecting any drawing that comes after this
        // view.
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        for (float y = -size / 2f; y < size; y += stepY) {
            for (float x = -size / 2f; x < size; x += stepX) {
                canvas.drawText(markText, x, y, paint);
            }
        }
        canvas.restore();
    }
}
