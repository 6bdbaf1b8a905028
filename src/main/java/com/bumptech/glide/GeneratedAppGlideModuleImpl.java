package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, as Glide's annotation processor generates it: it excludes no library
 * module and hands Glide the factory that makes the app's AppRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
