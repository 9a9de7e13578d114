/*
 * Static helpers over Glide's global instance. The lookup and cache-directory methods call Glide
 * directly, and the test-only methods install or clear that instance. The with* overloads each
 * pick the Glide.with variant for their owner type and cast the result to GlideRequests.
 */
package io.agora.avc.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * A simple static interface for building requests.
 */
public final class GlideUtils {

    private GlideUtils() { }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Returns the cache directory the application will store photos in.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, so callers must check before using the directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns the cache directory in which Glide stores photos in a subdirectory with the given {@code cacheName}.
     */
    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide(Glide glide) {
        // Hands the given instance to Glide.init, which installs it as the global instance that
        // later Glide.get calls return.
        Glide.init(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // The cast succeeds only if Glide has been set up to create GlideRequests as its request
        // managers; otherwise each with* method throws ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
