// Stand-in for laojiang ImagePicker (its Glide image loader): not served by any registry; written from this app's callers.
package com.laojiang.imagepickers.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the picker's images (paths or urls) with Glide. */
public class GlideImagePickerDisplayer {

    public void display(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
