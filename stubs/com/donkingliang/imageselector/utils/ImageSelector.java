// Stand-in for ImageSelector: start() asks the system for images; callers read paths from the result's "select_result".
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean onlyTakePhoto;
        private boolean single;
        private int maxSelectCount;

        public ImageSelectorBuilder setMaxSelectCount(int count) {
            maxSelectCount = count;
            return this;
        }

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * Ignored here, as are the three setters below; ImageSelector applies them.
         */
        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float ratio) {
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean preview) {
            return this;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        private Intent intent() {
            if (onlyTakePhoto) return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // Only toggles multi-select; the system picker caps no count, unlike ImageSelector.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && maxSelectCount != 1);
            return intent;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(), requestCode);
        }
    }
}
