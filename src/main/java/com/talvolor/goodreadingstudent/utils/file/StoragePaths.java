package com.talvolor.goodreadingstudent.utils.file;

/**
 * The app's photo folder under the name CompleteInfoActivity uses; the same folder as
 * {@link com.talvolor.goodreadingstudent.utils.constant.StoragePaths#PHOTO_DIR}.
 */
public class StoragePaths {

    public static final String PHOTO_DIR = com.talvolor.goodreadingstudent.utils.constant.StoragePaths.PHOTO_DIR;

    private StoragePaths() {
    }
}
