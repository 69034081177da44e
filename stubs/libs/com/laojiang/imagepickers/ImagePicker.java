// Stand-in for laojiang ImagePicker (the picker's entry): not served by any registry; written from this app's callers.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens ImagePickerActivity for a result: the picked items come back as the
 * ParcelableArrayList extra "ImageBeans" of MediaDataBean.
 */
public class ImagePicker {
    public static final String RESULT_KEY = "ImageBeans";
    /** the loader of the picker screen in use; a loader can't travel in an Intent */
    static GlideImagePickerDisplayer displayer;

    private final Builder options;

    private ImagePicker(Builder options) {
        this.options = options;
    }

    /** orientation: the picker screen's requested orientation (-1 = unspecified). */
    public void start(Activity activity, int requestCode, int orientation) {
        activity.startActivityForResult(intent(activity, orientation), requestCode);
    }

    public void start(Fragment fragment, int requestCode, int orientation) {
        fragment.startActivityForResult(intent(fragment.getContext(), orientation), requestCode);
    }

    private Intent intent(Context context, int orientation) {
        displayer = options.displayer;
        return new Intent(context, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.PICK_TYPE, options.pickType)
                .putExtra(ImagePickerActivity.MAX_NUM, options.maxNum)
                .putExtra(ImagePickerActivity.CACHE_PATH, options.cachePath)
                .putExtra(ImagePickerActivity.NEED_VIDEO, options.needVideo)
                .putExtra(ImagePickerActivity.ORIENTATION, orientation)
                .putParcelableArrayListExtra(ImagePickerActivity.INIT_DATA, options.initData);
    }

    public static class Builder {
        private ImagePickType pickType = ImagePickType.SINGLE;
        private int maxNum = 1;
        private String cachePath;
        private boolean needVideo;
        private GlideImagePickerDisplayer displayer = new GlideImagePickerDisplayer();
        private ArrayList<MediaDataBean> initData = new ArrayList<>();

        public Builder pickType(ImagePickType pickType) {
            this.pickType = pickType;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Only the library's own grid had a camera tile; the system picker has none to switch. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        /** Where picked items are copied to and photos are taken into. */
        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder displayer(GlideImagePickerDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public Builder needVideo(boolean needVideo) {
            this.needVideo = needVideo;
            return this;
        }

        /** Items offered instead of the device's own images. */
        public Builder initData(List<MediaDataBean> initData) {
            this.initData = new ArrayList<>(initData);
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }
}
