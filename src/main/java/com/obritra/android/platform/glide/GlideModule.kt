package com.obritra.android.platform.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * An empty AppGlideModule subclass keeps Glide's default configuration.
 */
@com.obritra.android.platform.glide.GlideModule
class GlideModule : AppGlideModule()
