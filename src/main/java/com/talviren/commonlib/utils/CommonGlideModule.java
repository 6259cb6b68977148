/*
 * Registers the app's Glide module, from which Glide's annotation processor generates the GlideApp
 * entry that the adapters call.
 */
package com.talviren.commonlib.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class CommonGlideModule extends AppGlideModule {
}
