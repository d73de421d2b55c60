package com.talvolor.goodreadingstudent.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Entry point for loading a local avatar file with Glide:
 * {@code AvatarLoader.with(context).load(file).signature(key).apply(options).into(imageView)}.
 * Glide 4.8's own RequestBuilder has no signature(Key) (its generated API adds one), so with()
 * hands back a request of Glide's request manager for the context that adds it.
 */
public class AvatarLoader {

    private AvatarLoader() {
    }

    public static Request with(Context context) {
        return new Request(Glide.with(context).asDrawable());
    }

    /** A Glide request for a Drawable with {@link #signature(Key)}. */
    public static class Request extends RequestBuilder<Drawable> {

        Request(RequestBuilder<Drawable> start) {
            super(Drawable.class, start);
        }

        @Override
        public Request load(File file) {
            super.load(file);
            return this;
        }

        /** The cache key of what is loaded: a new key loads the file again instead of using the cache. */
        public Request signature(Key key) {
            requestOptions = getMutableOptions().signature(key);
            return this;
        }
    }
}
