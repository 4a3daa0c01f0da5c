/*
 * Bundles the objects handed to its constructor into one context wrapper, plus a single static a
 * instance, k, whose c is fixed once at class load and shared by every g.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.s_2;

import java.util.List;

import options.OptionValue;
import settings.ContextSettings;
import state.ContextState;
import util.LazySupplier;

public final class g extends ContextWrapper {
    public static final a k;
    public ContextState j;
    public final com.bumptech.glide.load.engine.bitmap_recycle.g a_2;
    public final org.java_websocket.client.a c;
    public final OptionValue d;
    public final List e;
    public final ArrayMap f;
    public final s_2 g;
    public final ContextSettings h;
    public final int i;
    public final LazySupplier b;

    static {
        a options = new a();
        options.c = com.bumptech.glide.request.transition.a.b;
        k = options;
    }

    public g(Context context, com.bumptech.glide.load.engine.bitmap_recycle.g bitmapPool, m_2 memoryCategory,
            org.java_websocket.client.a engine, OptionValue memoryCache,
            ArrayMap typeMap, List registry, s_2 engineCore,
            ContextSettings targetFactory, int logLevel) {
        // Wraps the application context rather than the context passed in.
        super(context.getApplicationContext());
        this.a_2 = bitmapPool;
        this.c = engine;
        this.d = memoryCache;
        this.e = registry;
        this.f = typeMap;
        this.g = engineCore;
        this.h = targetFactory;
        this.i = logLevel;
        // memoryCategory is not stored in a field; it goes only to the LazySupplier, whose get()
        // result a() casts to l, throwing ClassCastException if that result is some other type.
        this.b = new LazySupplier(memoryCategory);
    }

    public final l a() {
        return (l) this.b.get();
    }
}
