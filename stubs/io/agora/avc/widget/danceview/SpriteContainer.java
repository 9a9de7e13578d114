// Stand-in for SpriteContainer of the sprite-animation library that widget/danceview/NougatBoot
// builds on (not served by any registry), written from NougatBoot's calls: a Sprite holding the
// children of onCreateChild; it gives them its bounds, draws them, and starts and stops their
// animators with its own; a child's redraw redraws it.
package io.agora.avc.widget.danceview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class SpriteContainer extends Sprite implements Drawable.Callback {

    private final Sprite[] sprites;

    public SpriteContainer() {
        sprites = onCreateChild();
        for (Sprite sprite : sprites) sprite.setCallback(this);
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites[index];
    }

    /** The container itself doesn't move; its children do. */
    @Override
    public ValueAnimator onCreateAnimation() {
        return null;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        for (Sprite sprite : sprites) sprite.setBounds(bounds);
    }

    @Override
    void drawSelf(Canvas canvas) {
        for (Sprite sprite : sprites) sprite.draw(canvas);
    }

    @Override
    public void start() {
        super.start();
        for (Sprite sprite : sprites) sprite.start();
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : sprites) sprite.stop();
    }

    @Override
    public boolean isRunning() {
        for (Sprite sprite : sprites) if (sprite.isRunning()) return true;
        return super.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        for (Sprite sprite : sprites) sprite.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Sprite sprite : sprites) sprite.setColorFilter(colorFilter);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
