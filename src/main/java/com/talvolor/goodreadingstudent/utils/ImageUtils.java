package com.talvolor.goodreadingstudent.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.talvolor.goodreadingstudent.StudentApplication;

import java.io.File;

/**
 * Photo helpers for the avatar: file names, content Uris for files, and the camera and crop
 * intents.
 */
public class ImageUtils {

    /** The FileProvider declared in the manifest (paths in res/xml/file_paths.xml). */
    private static final String FILE_PROVIDER_AUTHORITY = "com.talvolor.goodreadingstudent.fileprovider";

    private ImageUtils() {
    }

    /**
     * A new tag for each call: the current time in milliseconds with the ".jpg" extension. Callers
     * append it to a file name and use it as a Glide signature, so a changed photo is not served
     * from the cache.
     */
    public static String getTimeTag() {
        return System.currentTimeMillis() + ".jpg";
    }

    /**
     * A Uri that other apps (camera, crop) can be granted access to: a content Uri of the app's
     * FileProvider from Android 7 on, a file Uri before that. A file outside the provider's roots
     * also gets a file Uri.
     */
    public static Uri getUriForFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(StudentApplication.getInstance(), FILE_PROVIDER_AUTHORITY, file);
            } catch (IllegalArgumentException notUnderAProviderRoot) {
                return Uri.fromFile(file);
            }
        }
        return Uri.fromFile(file);
    }

    /** Opens the camera; the full-size photo is written to output. */
    public static Intent getCameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Opens the system crop screen on input with the given aspect ratio and output size; the
     * cropped image is written to output as a JPEG (no bitmap comes back in the result).
     *
     * @param scale whether the crop screen may scale the picture to fill the output size
     */
    public static Intent getCropIntent(int aspectX, int aspectY, int outputX, int outputY, boolean scale,
                                       Uri input, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", scale);
        intent.putExtra("scaleUpIfNeeded", scale);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }
}
