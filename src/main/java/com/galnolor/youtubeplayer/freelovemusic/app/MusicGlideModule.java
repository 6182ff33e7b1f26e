package com.galnolor.youtubeplayer.freelovemusic.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's generated GeneratedAppGlideModuleImpl delegates to it and builds
 * requests as GlideRequests, which GlideApp.with relies on.
 */
@GlideModule
public final class MusicGlideModule extends AppGlideModule {
}
