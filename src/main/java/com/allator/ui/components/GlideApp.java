package com.allator.ui.components;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point for Glide requests that returns {@link GlideRequests}. Glide builds its request
 * managers through GeneratedRequestManagerFactory, so the casts below hold.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * The request follows the application's lifecycle when context is not an activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Requests are paused, resumed and cleared with the fragment's lifecycle.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
