// Stand-in for ImageSelector (yuyh; the picker's settings): not served by any registry; written from this app's callers.
package com.yuyh.library.imgsel;

/**
 * The stand-in hands the pick to the system picker, which has no title bar, buttons, camera tile
 * or crop step of this library's own: of the settings only multiSelect, maxNum and title (the
 * chooser's title) take effect; the others are accepted as the callers give them.
 */
public class ImgSelConfig {
    final boolean multiSelect;
    final int maxNum;
    final String title;

    private ImgSelConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        title = builder.title;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int maxNum = 9;
        private String title;

        /** loader: shows images in the library's own grid, which the system picker replaces. */
        public Builder(ImageLoader loader) {
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
