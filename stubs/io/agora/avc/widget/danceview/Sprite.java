// Stand-in for Sprite of the sprite-animation library that widget/danceview/NougatBoot builds on
// (not served by any registry), written from NougatBoot's calls: a Drawable with a square-clipped
// draw area and a rotation, whose own animator (onCreateAnimation) runs while it is started.
package io.agora.avc.widget.danceview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.FloatProperty;

public abstract class Sprite extends Drawable implements Animatable {

    /** The rotation in degrees around the draw area's centre, as SpriteAnimatorBuilder animates it. */
    static final FloatProperty<Sprite> ROTATE = new FloatProperty<Sprite>("rotate") {
        @Override
        public void setValue(Sprite sprite, float value) {
            sprite.rotate = value;
        }

        @Override
        public Float get(Sprite sprite) {
            return sprite.rotate;
        }
    };

    private final Rect drawBounds = new Rect();
    private float rotate;
    private ValueAnimator animator;

    public abstract ValueAnimator onCreateAnimation();

    public abstract void setColor(int color);

    abstract void drawSelf(Canvas canvas);

    public Rect getDrawBounds() {
        return drawBounds;
    }

    public void setDrawBounds(Rect bounds) {
        drawBounds.set(bounds);
    }

    /** The largest square centred in [rect]. */
    public Rect clipSquare(Rect rect) {
        int half = Math.min(rect.width(), rect.height()) / 2;
        return new Rect(rect.centerX() - half, rect.centerY() - half, rect.centerX() + half, rect.centerY() + half);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        setDrawBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.rotate(rotate, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = onCreateAnimation();
            if (animator == null) return;
            animator.addUpdateListener(a -> invalidateSelf());
        }
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
