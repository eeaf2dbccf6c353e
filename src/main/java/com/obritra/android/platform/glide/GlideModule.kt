/*
 * Lets Glide's annotation processor generate the app-wide Glide API.
 */
package com.obritra.android.platform.glide

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
