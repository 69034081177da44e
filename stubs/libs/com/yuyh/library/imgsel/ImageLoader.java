// Stand-in for ImageSelector (yuyh; its image loader callback): not served by any registry; written from this app's callers.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
