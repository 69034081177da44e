// Stand-in for laojiang ImagePicker (its pick modes): not served by any registry; written from this app's callers.
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    /** one item */
    SINGLE,
    /** up to maxNum items */
    MUTIL,
    /** a new photo from the camera */
    ONLY_CAMERA,
    /** up to maxNum items of the given initData, its selected ones ticked at the start */
    DEFAULT_DATA
}
