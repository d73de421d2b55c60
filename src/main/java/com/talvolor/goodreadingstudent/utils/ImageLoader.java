package com.talvolor.goodreadingstudent.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from a URL into an ImageView with Glide. Avatars are cut to a circle; book
 * covers, photos and other pictures are shown as they are. Nothing is loaded for an activity that
 * is already destroyed (a late server reply).
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** A book cover. */
    public static void loadIcon(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** A photo attached to a message. */
    public static void loadPhoto(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** A member's avatar, cut to a circle. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }

    private static boolean usable(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !((Activity) context).isDestroyed();
        }
        return context != null;
    }
}
