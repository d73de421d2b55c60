package com.talvolor.goodreadingstudent.utils.storage;

/**
 * The app's photo folder under the name IndiviCompleteInfoActivity uses; the same folder as
 * {@link com.talvolor.goodreadingstudent.utils.constant.StoragePaths#PHOTO_DIR}.
 */
public class StoragePaths {

    public static final String dir = com.talvolor.goodreadingstudent.utils.constant.StoragePaths.PHOTO_DIR;

    private StoragePaths() {
    }
}
