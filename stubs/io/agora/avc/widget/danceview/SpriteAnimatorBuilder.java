// Stand-in for SpriteAnimatorBuilder of the sprite-animation library that widget/danceview/
// NougatBoot builds on (not served by any registry), written from NougatBoot's calls: builds a
// sprite's endless, even-paced animator from keyframes (fractions of one round and their values).
package io.agora.avc.widget.danceview;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimatorBuilder {

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /** The rotation reaches values[i] degrees at fractions[i] of each round. */
    public SpriteAnimatorBuilder rotate(float[] fractions, int... values) {
        Keyframe[] frames = new Keyframe[fractions.length];
        for (int i = 0; i < fractions.length; i++) frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
        holders.add(PropertyValuesHolder.ofKeyframe(Sprite.ROTATE, frames));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
