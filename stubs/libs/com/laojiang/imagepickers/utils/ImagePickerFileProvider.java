// Stand-in for laojiang ImagePicker (its FileProvider): not served by any registry; written from this app's callers.
// Declared in the app's manifest with the authority below and res/xml/imagepicker_file_paths.xml.
package com.laojiang.imagepickers.utils;

import android.content.Context;
import android.support.v4.content.FileProvider;

public class ImagePickerFileProvider extends FileProvider {

    public static String getAuthorities(Context context) {
        return context.getPackageName() + ".imagepicker.fileprovider";
    }
}
