package com.talvolor.goodreadingstudent.utils.constant;

import android.content.Context;

import com.talvolor.goodreadingstudent.StudentApplication;

import java.io.File;

/**
 * Where the app keeps its photos (camera shots and cropped avatars): the folder "photo" in the
 * app's external cache folder, or in its internal cache folder when there is no external storage.
 * Both lie under a root of the app's FileProvider (res/xml/file_paths.xml).
 * The value is taken when this class is first used, which is after StudentApplication.onCreate
 * (activities read it while they are constructed). The parent folder already exists, so callers
 * make PHOTO_DIR with a plain mkdir().
 */
public class StoragePaths {

    public static final String PHOTO_DIR = photoDir();

    private StoragePaths() {
    }

    private static String photoDir() {
        Context context = StudentApplication.getInstance();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "photo").getAbsolutePath();
    }
}
