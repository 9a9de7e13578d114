// Stand-in for ShapeSprite of the sprite-animation library that widget/danceview/NougatBoot builds
// on (not served by any registry), written from NougatBoot's calls: a Sprite drawn by drawShape
// with one paint, whose colour, alpha, filter and shader (setShape) it keeps.
package io.agora.avc.widget.danceview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShapeSprite extends Sprite {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public abstract void drawShape(Canvas canvas, Paint paint);

    public void setShape(Shader shader) {
        paint.setShader(shader);
        invalidateSelf();
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    void drawSelf(Canvas canvas) {
        drawShape(canvas, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
