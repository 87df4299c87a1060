package com.allator.ui.components;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor is not run: GlideApp, GlideOptions and
 * com.bumptech.glide.GeneratedAppGlideModuleImpl are written by hand.
 */
@GlideModule
public final class AppmallGlideModule extends AppGlideModule {
    /**
     * No Glide modules are declared in the manifest.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
