/*
 * Extends Glide's RequestOptions so that the overridden builder steps return AppRequestOptions,
 * and chains begun from the static helpers continue without casts. The static helpers come in two
 * kinds. Six store their result in a private static field on first call and return that same
 * object afterwards. The others build a new instance and apply a single step with the caller's
 * argument on every call. Each instance method overrides one RequestOptions builder, forwards its
 * arguments unchanged to super and casts the result back; none adds state or logic of its own.
 */
package io.agora.avc.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each of the six static fields starts null and is written only by its own getter:
     * fitCenterTransform, centerInsideTransform, dontTransform, dontAnimate, noDiskCache and
     * autoCloneOf. The write happens once, on the first call that finds the field null. Nothing in
     * this class clears them, so a stored object stays for as long as the class is loaded.
     */
    @Nullable
    private static AppRequestOptions cachedFitCenterOptions;
    @Nullable
    private static AppRequestOptions cachedCenterInsideOptions;
    @Nullable
    private static AppRequestOptions cachedDontTransformOptions;
    @Nullable
    private static AppRequestOptions cachedDontAnimateOptions;
    @Nullable
    private static AppRequestOptions cachedDiskCacheOptions;
    @Nullable
    private static AppRequestOptions cachedAutoCloneOptions;

    /**
     * Lazy cache: the first call builds a new AppRequestOptions, applies u() and then b(), and
     * stores whatever b() returns. After that the null check fails, and every later call returns
     * that same shared reference. The chain compiles without casts only because u() and b() are
     * overridden below to return AppRequestOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions centerInsideTransform() {
        if (cachedCenterInsideOptions == null) {
            cachedCenterInsideOptions = new AppRequestOptions().u().b();
        }
        return cachedCenterInsideOptions;
    }

    /**
     * Same lazy pattern as centerInsideTransform, with t() as the step before b(). The result
     * lives in cachedFitCenterOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions fitCenterTransform() {
        if (cachedFitCenterOptions == null) {
            cachedFitCenterOptions = new AppRequestOptions().t().b();
        }
        return cachedFitCenterOptions;
    }

    /**
     * Same lazy pattern, with j() before b(). The shared result is kept in
     * cachedDontTransformOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions dontTransform() {
        if (cachedDontTransformOptions == null) {
            cachedDontTransformOptions = new AppRequestOptions().j().b();
        }
        return cachedDontTransformOptions;
    }

    /**
     * Same lazy pattern, with C() before b(). The result is stored in cachedDontAnimateOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions dontAnimate() {
        if (cachedDontAnimateOptions == null) {
            cachedDontAnimateOptions = new AppRequestOptions().C().b();
        }
        return cachedDontAnimateOptions;
    }

    /**
     * Uncached: every call starts from its own new AppRequestOptions rather than a shared one, and
     * passes the strategy to s().
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new AppRequestOptions().s(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().o(resourceClass);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions downsampleOf(@NonNull DownsampleStrategy downsampleStrategy) {
        return new AppRequestOptions().v(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions priorityOf(@NonNull com.bumptech.glide.Priority priority) {
        return new AppRequestOptions().z0(priority);
    }

    /**
     * Same lazy pattern as the other cached getters, with i() before b(). Its result is held in
     * cachedDiskCacheOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions noDiskCache() {
        if (cachedDiskCacheOptions == null) {
            cachedDiskCacheOptions = new AppRequestOptions().i().b();
        }
        return cachedDiskCacheOptions;
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions downsampleCompressFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new AppRequestOptions().w(format);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions decodeFormatOf(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return new AppRequestOptions().D(format);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new AppRequestOptions().J0(timeout);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions signatureOf(@NonNull Key key) {
        return new AppRequestOptions().F0(key);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        return new AppRequestOptions().E(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions overrideOf(int width, int height) {
        return new AppRequestOptions().w0(width, height);
    }

    /**
     * The single-size overload forwards to v0, while the two-argument one above forwards to w0.
     * Neither checks its numbers here.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions overrideOf(int size) {
        return new AppRequestOptions().v0(size);
    }

    /**
     * The 0 to 1 range is an annotation for lint only; the value passes straight to G0.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions sizeMultiplierOf(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return new AppRequestOptions().G0(sizeMultiplier);
    }

    /**
     * Accepts null, as annotated, and forwards the drawable to z. The int overload below forwards
     * a resource id to y instead.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions placeholderOf(@Nullable Drawable drawable) {
        return new AppRequestOptions().z(drawable);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions placeholderOf(@DrawableRes int placeholderId) {
        return new AppRequestOptions().y(placeholderId);
    }

    /**
     * Accepts a null drawable and hands it to y0. The int overload below sends a resource id to
     * x0.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions errorOf(@Nullable Drawable drawable) {
        return new AppRequestOptions().y0(drawable);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions errorOf(@DrawableRes int errorId) {
        return new AppRequestOptions().x0(errorId);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new AppRequestOptions().H0(skipMemoryCache);
    }

    /**
     * The 0 to 100 range is checked only by lint; any int is forwarded to x.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions downsampleQualityOf(@IntRange(from = 0, to = 100) int quality) {
        return new AppRequestOptions().x(quality);
    }

    /**
     * T ties the value to the option at compile time; for example, an Option<Boolean> accepts only
     * a Boolean. The pair goes to E0 unchanged.
     */
    @CheckResult
    @NonNull
    public static <T> AppRequestOptions optionalOf(@NonNull Option<T> option, @NonNull T value) {
        return new AppRequestOptions().E0(option, value);
    }

    @CheckResult
    @NonNull
    public static AppRequestOptions transformOf(@NonNull Transformation<Bitmap> transformation) {
        return new AppRequestOptions().K0(transformation);
    }

    /**
     * Same lazy pattern, with m() before b(). The shared result is kept in cachedAutoCloneOptions.
     */
    @CheckResult
    @NonNull
    public static AppRequestOptions autoCloneOf() {
        if (cachedAutoCloneOptions == null) {
            cachedAutoCloneOptions = new AppRequestOptions().m().b();
        }
        return cachedAutoCloneOptions;
    }

    /**
     * Every instance override here follows one rule: call the same superclass method and cast its
     * result. The cast needs super to return an object whose runtime class is AppRequestOptions,
     * such as this instance or a copy of it. Any other RequestOptions would throw
     * ClassCastException at the cast.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions G0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.G0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions H0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.H0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o(@NonNull Class<?> decodeClass) {
        return (AppRequestOptions) super.o(decodeClass);
    }

    /**
     * Passes a null theme through unchanged, as its annotation allows.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions I0(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.I0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions J0(@IntRange(from = 0) int timeout) {
        return (AppRequestOptions) super.J0(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.s(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions K0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.K0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions t() {
        return (AppRequestOptions) super.t();
    }

    /**
     * Y forces the transformation's type to match resourceClass at compile time; both go to super
     * unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions N0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.N0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions u() {
        return (AppRequestOptions) super.u();
    }

    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions P0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.P0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.v(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions Q0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.Q0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions R0(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.R0(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.w(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions S0(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestOptions) super.S0(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions x(@IntRange(from = 0, to = 100) int quality) {
        return (AppRequestOptions) super.x(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions y(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.y(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions z(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.z(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions A(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.A(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions B(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.B(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions C() {
        return (AppRequestOptions) super.C();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions D(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        return (AppRequestOptions) super.D(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions E(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestOptions) super.E(frameTimeMicros);
    }

    @Override
    @NonNull
    public AppRequestOptions l0() {
        return (AppRequestOptions) super.l0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions m0(boolean allow) {
        return (AppRequestOptions) super.m0(allow);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions n0() {
        return (AppRequestOptions) super.n0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o0() {
        return (AppRequestOptions) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions p0() {
        return (AppRequestOptions) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions q0() {
        return (AppRequestOptions) super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions s0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.s0(transformation);
    }

    /**
     * T links resourceClass and transformation at compile time, as Y does in N0.
     */
    @Override
    @CheckResult
    @NonNull
    public <T> AppRequestOptions u0(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        return (AppRequestOptions) super.u0(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions v0(int size) {
        return (AppRequestOptions) super.v0(size);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions w0(int width, int height) {
        return (AppRequestOptions) super.w0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions x0(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.x0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions y0(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.y0(drawable);
    }

    /**
     * Takes any BaseRequestOptions, including a plain RequestOptions, and passes it to super. The
     * returned object is still cast to AppRequestOptions, so the rule stated at m() applies.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions a(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions z0(@NonNull com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.z0(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public <T> AppRequestOptions E0(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.E0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions F0(@NonNull Key signature) {
        return (AppRequestOptions) super.F0(signature);
    }
}
