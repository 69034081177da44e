// Stand-in for laojiang ImagePicker (a picked or offered image/video): not served by any registry; written from this app's callers.
package com.laojiang.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {
    private String imageId;
    private String mediaPath;
    private String thumbnailPath;
    private int selected;

    public MediaDataBean() {
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /** 1 = selected, 0 = not. */
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(mediaPath);
        dest.writeString(thumbnailPath);
        dest.writeInt(selected);
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            MediaDataBean bean = new MediaDataBean();
            // These fields are read in the order writeToParcel writes them; change both orders
            // together or the values shift.
            bean.imageId = in.readString();
            bean.mediaPath = in.readString();
            bean.thumbnailPath = in.readString();
            bean.selected = in.readInt();
            return bean;
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };
}
