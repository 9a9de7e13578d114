/*
 * Draws two gradient-stroked closed loops, each made of four cubic Bézier segments through four
 * fixed anchors, which rotate and morph between two outlines. startDance and stopDance flip a
 * shared dancing flag with compare-and-set, snapshot each Circle's live control points, then reuse
 * one 0-to-1 animator whose update listener blends those points toward the "round" set while
 * dancing or the "circle" set when stopping. The start animation calls start() as it begins, and
 * the stop animation calls stop() when it ends. onBoundsChange rebuilds every point set from the
 * square draw bounds and snaps the shape to match the current flag.
 */
package io.agora.avc.widget.danceview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

import com.blankj.utilcode.util.SizeUtils;

import io.agora.logger.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class NougatBoot extends SpriteContainer {

    private final String TAG = "NougatBoot2";
    /**
     * Read by start() and onBoundsChange as well as the dance methods; the compare-and-set in
     * startDance and stopDance makes a repeated call in the same state do nothing.
     */
    private final AtomicBoolean dancing = new AtomicBoolean(false);

    /**
     * Each animator frame moves every Circle from its stashed points toward its circle points by
     * the animated fraction.
     */
    private final ValueAnimator.AnimatorUpdateListener stopAnimUpdateListener = v -> {
        float percent = (float) v.getAnimatedValue();
        for (int i = 0; i < getChildCount(); i++) {
            Sprite child = getChildAt(i);
            if (child instanceof Circle) {
                ((Circle) child).changeShape(percent, true);
            }
        }
    };

    private final Animator.AnimatorListener stopAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // stop() runs only after the morph toward the circle points has fully played out.
            stop();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Each animator frame moves every Circle from its stashed points toward its round points.
     */
    private final ValueAnimator.AnimatorUpdateListener startAnimUpdateListener = v -> {
        float percent = (float) v.getAnimatedValue();
        for (int i = 0; i < getChildCount(); i++) {
            Sprite child = getChildAt(i);
            if (child instanceof Circle) {
                ((Circle) child).changeShape(percent, false);
            }
        }
    };

    private final Animator.AnimatorListener startAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // dancing is already true when this fires, so the overridden start() passes through to
            // super.start() and the morph plays alongside it.
            start();
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    /**
     * A single animator serves both directions; each dance call swaps in the listeners it needs.
     */
    private final ValueAnimator valueAnimator;

    public NougatBoot() {
        // A plain 0-to-1 float animator with no target; listeners read the fraction through
        // getAnimatedValue.
        valueAnimator = ObjectAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1000);
    }

    @Override
    public Sprite[] onCreateChild() {
        Circle circleFirst = new Circle(Color.parseColor("#00BFFF"), Color.parseColor("#B620E0"), 0, 360);
        // Both children turn a full 360 degrees, but this one starts 72 degrees ahead and turns
        // the opposite way, ending at -288.
        Circle circleSecond = new Circle(Color.parseColor("#B620E0"), Color.parseColor("#F7B500"), 72, -360 + 72);
        return new Sprite[]{circleFirst, circleSecond};
    }

    @Override
    public void start() {
        // Keeps the container's start from running while not dancing.
        if (dancing.get()) {
            super.start();
        }
    }

    public void startDance() {
        // Only a caller that finds dancing false proceeds. If any Circle has no draw bounds yet,
        // the method returns before the animator is touched.
        if (dancing.compareAndSet(false, true)) {
            Logger.INSTANCE.i(TAG, "start dance");
            for (int i = 0; i < getChildCount(); i++) {
                Sprite child = getChildAt(i);
                if (child instanceof Circle) {
                    if (!((Circle) child).isDrawableInit()) {
                        Logger.INSTANCE.e(TAG, "cannot start dance, drawable did not init");
                        return;
                    }
                    ((Circle) child).stashTemp();
                }
            }
            // Both listener sets are cleared first because the same animator also drives
            // stopDance; otherwise both morphs would write the control points on each frame.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.addUpdateListener(startAnimUpdateListener);
            valueAnimator.addListener(startAnimListener);
            // The stash taken above is the morph's start point, so the blend begins from whatever
            // shape is on screen, even a half-finished one.
            valueAnimator.start();
        }
    }

    public void stopDance() {
        // Mirror of startDance: only a caller that finds dancing true proceeds, and the listeners
        // are swapped to the stop pair.
        if (dancing.compareAndSet(true, false)) {
            Logger.INSTANCE.i(TAG, "stop dance");
            for (int i = 0; i < getChildCount(); i++) {
                Sprite child = getChildAt(i);
                if (child instanceof Circle) {
                    if (!((Circle) child).isDrawableInit()) {
                        Logger.INSTANCE.e(TAG, "cannot stop dance, drawable did not init");
                        return;
                    }
                    ((Circle) child).stashTemp();
                }
            }
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.addUpdateListener(stopAnimUpdateListener);
            valueAnimator.addListener(stopAnimListener);
            valueAnimator.start();
        }
    }

    /**
     * Left empty; each Circle's colors come from its own gradient instead.
     */
    @Override
    public void setColor(int color) {

    }

    /**
     * One looped outline. The four anchors stay fixed, while the eight ctrl points are live values
     * that changeShape rewrites. The temp arrays hold the snapshot a morph starts from, and the
     * circle and round arrays are the two targets.
     */
    class Circle extends ShapeSprite {

        private float[] anchor0;
        private float[] anchor1;
        private float[] anchor2;
        private float[] anchor3;
        private float[] ctrl0;
        private float[] ctrl1;
        private float[] ctrl2;
        private float[] ctrl3;
        private float[] ctrl4;
        private float[] ctrl5;
        private float[] ctrl6;
        private float[] ctrl7;
        private float[] circleCtrl0;
        private float[] circleCtrl1;
        private float[] circleCtrl2;
        private float[] circleCtrl3;
        private float[] circleCtrl4;
        private float[] circleCtrl5;
        private float[] circleCtrl6;
        private float[] circleCtrl7;
        private float[] roundCtrl0;
        private float[] roundCtrl1;
        private float[] roundCtrl2;
        private float[] roundCtrl3;
        private float[] roundCtrl4;
        private float[] roundCtrl5;
        private float[] roundCtrl6;
        private float[] roundCtrl7;
        private float[] tempCtrl0;
        private float[] tempCtrl1;
        private float[] tempCtrl2;
        private float[] tempCtrl3;
        private float[] tempCtrl4;
        private float[] tempCtrl5;
        private float[] tempCtrl6;
        private float[] tempCtrl7;
        private int startColor;
        private int endColor;
        private int startAngle;
        private int endAngle;
        /**
         * Rebuilt by every changeShape call and stroked by drawShape.
         */
        private Path path = new Path();
        private int strokeWidth;
        private int margin;

        public Circle(int startColor, int endColor, int startAngle, int endAngle) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.startAngle = startAngle;
            this.endAngle = endAngle;
        }

        private void cubicTo(Path path, float[] ctrl0, float[] ctrl1, float[] to) {
            path.cubicTo(ctrl0[0], ctrl0[1], ctrl1[0], ctrl1[1], to[0], to[1]);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // All points below are relative to the square's top-left corner; drawShape translates
            // the canvas to match.
            Rect squareBounds = clipSquare(bounds);
            setDrawBounds(squareBounds);
            int width = getDrawBounds().width();
            int height = getDrawBounds().height();
            strokeWidth = SizeUtils.dp2px(2.0F);
            // The inset keeps the stroke clear of the edges. For example, at 3 px per dp,
            // strokeWidth is 6 and margin is 6 + 24 = 30.
            this.margin = strokeWidth + SizeUtils.dp2px(8.0F);
            // Diagonal gradient across the square, from the top-left corner to the bottom-right in
            // local coordinates.
            LinearGradient gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
            setShape(gradient);
            // Anchors sit at the midpoints of the left, top, right and bottom edges, inset by
            // margin. With a 300 square and margin 30, anchor0 is (30, 150) and anchor1 is (150,
            // 30).
            anchor0 = new float[]{0 + margin, height / 2};
            anchor1 = new float[]{width / 2, 0 + margin};
            anchor2 = new float[]{width - margin, height / 2};
            anchor3 = new float[]{width / 2, height - margin};
            // Integer division applies throughout: with height 300, height / 9 gives 33 and height
            // * 3 / 4 gives 225. These live points start equal to the round set.
            ctrl0 = new float[]{0 + margin, height * 3 / 4};
            ctrl1 = new float[]{0 + margin, height / 9};
            ctrl2 = new float[]{width / 4, 0 + margin};
            ctrl3 = new float[]{width * 3 / 4, 0 + margin};
            ctrl4 = new float[]{width - margin, height / 9};
            ctrl5 = new float[]{width - margin, height * 3 / 4};
            ctrl6 = new float[]{width * 3 / 4, height - margin};
            ctrl7 = new float[]{width / 8, height - margin};

            // The circle set differs from the round set in three places: ctrl1 and ctrl4 use
            // height / 4 instead of height / 9, and ctrl7 uses width / 4 instead of width / 8.
            // Only those three points ever move during a morph.
            circleCtrl0 = new float[]{0 + margin, height * 3 / 4};
            circleCtrl1 = new float[]{0 + margin, height / 4};
            circleCtrl2 = new float[]{width / 4, 0 + margin};
            circleCtrl3 = new float[]{width * 3 / 4, 0 + margin};
            circleCtrl4 = new float[]{width - margin, height / 4};
            circleCtrl5 = new float[]{width - margin, height * 3 / 4};
            circleCtrl6 = new float[]{width * 3 / 4, height - margin};
            circleCtrl7 = new float[]{width / 4, height - margin};

            roundCtrl0 = new float[]{0 + margin, height * 3 / 4};
            roundCtrl1 = new float[]{0 + margin, height / 9};
            roundCtrl2 = new float[]{width / 4, 0 + margin};
            roundCtrl3 = new float[]{width * 3 / 4, 0 + margin};
            roundCtrl4 = new float[]{width - margin, height / 9};
            roundCtrl5 = new float[]{width - margin, height * 3 / 4};
            roundCtrl6 = new float[]{width * 3 / 4, height - margin};
            roundCtrl7 = new float[]{width / 8, height - margin};
            // Stashing must come first because changeShape reads the temp arrays, which stay null
            // until the first stash. At percent 1 the result equals the target regardless of the
            // stash, so this snaps straight to the shape for the current state.
            if (NougatBoot.this.dancing.get()) {
                this.stashTemp();
                this.changeShape(1f, false);
            } else {
                this.stashTemp();
                this.changeShape(1f, true);
            }
        }

        private void stashTemp() {
            // The point arrays exist only after onBoundsChange, so an unlaid-out sprite skips the
            // copy.
            if (!isDrawableInit()) {
                Logger.INSTANCE.e(TAG, "cannot stash temp, drawable did not init");
                return;
            }
            // Fresh arrays are used so that later writes into ctrl leave the snapshot intact.
            tempCtrl0 = new float[]{ctrl0[0], ctrl0[1]};
            tempCtrl1 = new float[]{ctrl1[0], ctrl1[1]};
            tempCtrl2 = new float[]{ctrl2[0], ctrl2[1]};
            tempCtrl3 = new float[]{ctrl3[0], ctrl3[1]};
            tempCtrl4 = new float[]{ctrl4[0], ctrl4[1]};
            tempCtrl5 = new float[]{ctrl5[0], ctrl5[1]};
            tempCtrl6 = new float[]{ctrl6[0], ctrl6[1]};
            tempCtrl7 = new float[]{ctrl7[0], ctrl7[1]};
        }

        /**
         * Linear blend from the snapshot to the chosen target. At percent 0.5 on a 300 square
         * heading to circle, ctrl1's y goes from 33 to 33 + (75 - 33) * 0.5 = 54.
         */
        public void changeShape(float percent, boolean isToCircle) {
            if (!isDrawableInit()) {
                Logger.INSTANCE.e(TAG, "cannot change shape, drawable did not init");
                return;
            }
            if (isToCircle) {
                ctrl0[0] = tempCtrl0[0] + (circleCtrl0[0] - tempCtrl0[0]) * percent;
                ctrl0[1] = tempCtrl0[1] + (circleCtrl0[1] - tempCtrl0[1]) * percent;
                ctrl1[0] = tempCtrl1[0] + (circleCtrl1[0] - tempCtrl1[0]) * percent;
                ctrl1[1] = tempCtrl1[1] + (circleCtrl1[1] - tempCtrl1[1]) * percent;
                ctrl2[0] = tempCtrl2[0] + (circleCtrl2[0] - tempCtrl2[0]) * percent;
                ctrl2[1] = tempCtrl2[1] + (circleCtrl2[1] - tempCtrl2[1]) * percent;
                ctrl3[0] = tempCtrl3[0] + (circleCtrl3[0] - tempCtrl3[0]) * percent;
                ctrl3[1] = tempCtrl3[1] + (circleCtrl3[1] - tempCtrl3[1]) * percent;
                ctrl4[0] = tempCtrl4[0] + (circleCtrl4[0] - tempCtrl4[0]) * percent;
                ctrl4[1] = tempCtrl4[1] + (circleCtrl4[1] - tempCtrl4[1]) * percent;
                ctrl5[0] = tempCtrl5[0] + (circleCtrl5[0] - tempCtrl5[0]) * percent;
                ctrl5[1] = tempCtrl5[1] + (circleCtrl5[1] - tempCtrl5[1]) * percent;
                ctrl6[0] = tempCtrl6[0] + (circleCtrl6[0] - tempCtrl6[0]) * percent;
                ctrl6[1] = tempCtrl6[1] + (circleCtrl6[1] - tempCtrl6[1]) * percent;
                ctrl7[0] = tempCtrl7[0] + (circleCtrl7[0] - tempCtrl7[0]) * percent;
                ctrl7[1] = tempCtrl7[1] + (circleCtrl7[1] - tempCtrl7[1]) * percent;
            } else {
                ctrl0[0] = tempCtrl0[0] + (roundCtrl0[0] - tempCtrl0[0]) * percent;
                ctrl0[1] = tempCtrl0[1] + (roundCtrl0[1] - tempCtrl0[1]) * percent;
                ctrl1[0] = tempCtrl1[0] + (roundCtrl1[0] - tempCtrl1[0]) * percent;
                ctrl1[1] = tempCtrl1[1] + (roundCtrl1[1] - tempCtrl1[1]) * percent;
                ctrl2[0] = tempCtrl2[0] + (roundCtrl2[0] - tempCtrl2[0]) * percent;
                ctrl2[1] = tempCtrl2[1] + (roundCtrl2[1] - tempCtrl2[1]) * percent;
                ctrl3[0] = tempCtrl3[0] + (roundCtrl3[0] - tempCtrl3[0]) * percent;
                ctrl3[1] = tempCtrl3[1] + (roundCtrl3[1] - tempCtrl3[1]) * percent;
                ctrl4[0] = tempCtrl4[0] + (roundCtrl4[0] - tempCtrl4[0]) * percent;
                ctrl4[1] = tempCtrl4[1] + (roundCtrl4[1] - tempCtrl4[1]) * percent;
                ctrl5[0] = tempCtrl5[0] + (roundCtrl5[0] - tempCtrl5[0]) * percent;
                ctrl5[1] = tempCtrl5[1] + (roundCtrl5[1] - tempCtrl5[1]) * percent;
                ctrl6[0] = tempCtrl6[0] + (roundCtrl6[0] - tempCtrl6[0]) * percent;
                ctrl6[1] = tempCtrl6[1] + (roundCtrl6[1] - tempCtrl6[1]) * percent;
                ctrl7[0] = tempCtrl7[0] + (roundCtrl7[0] - tempCtrl7[0]) * percent;
                ctrl7[1] = tempCtrl7[1] + (roundCtrl7[1] - tempCtrl7[1]) * percent;
            }
            path.reset();
            // The loop runs anchor0 → anchor1 → anchor2 → anchor3 → anchor0. Each segment uses the
            // ctrl pair around its corner, and the closing segment uses ctrl7 then ctrl0.
            path.moveTo(anchor0[0], anchor0[1]);
            cubicTo(path, ctrl1, ctrl2, anchor1);
            cubicTo(path, ctrl3, ctrl4, anchor2);
            cubicTo(path, ctrl5, ctrl6, anchor3);
            cubicTo(path, ctrl7, ctrl0, anchor0);
            // Requests a redraw so the new path appears on the next frame.
            invalidateSelf();
        }

        @Override
        public void drawShape(Canvas canvas, Paint paint) {
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // The path was built in local coordinates, so the canvas is shifted to the square's
            // corner before stroking.
            canvas.translate(getDrawBounds().left, getDrawBounds().top);
            canvas.drawPath(path, paint);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            // Builds a 5500 ms rotation from startAngle to endAngle over the fractions 0 to 1.
            float[] floats = {0f, 1f};
            return new SpriteAnimatorBuilder(this)
                    .rotate(floats, startAngle, endAngle)
                    .duration(5500)
                    .build();
        }

        public boolean isDrawableInit() {
            Rect rect = getDrawBounds();
            // A null or all-zero rect means onBoundsChange has not yet laid the sprite out, so the
            // point arrays are still null.
            return rect != null && !(rect.left == 0 && rect.top == 0 && rect.right == 0 && rect.bottom == 0);
        }
    }
}
