/*
 * Stand-in for the PhotoPicker library's entry point, under the names this app calls:
 * a_2.a() gives a builder; .a(int) how many photos, .b(boolean) camera entry, .a(boolean) GIFs
 * allowed, .c(boolean) preview; .a(Activity, int requestCode) opens the picker. The picker is the
 * system's own image chooser, reached through PhotoPickerActivity, which answers the caller's
 * onActivityResult with the chosen files' paths in the extra "SELECTED_PHOTOS" (ArrayList<String>).
 * The system chooser brings its own camera and preview, so those two settings change nothing.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private a_2() {
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private int photoCount = 9;
        private boolean showGif;

        public Builder a(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** Camera entry: the system chooser offers its own sources. */
        public Builder b(boolean showCamera) {
            return this;
        }

        public Builder a(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** Preview: the system chooser has its own. */
        public Builder c(boolean previewEnabled) {
            return this;
        }

        public void a(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
