// Stand-in for Carson_Ho SearchLayout's history-tag callback: not served by any registry; written from this app's callers.
package scut.carson_ho.searchview;

public interface TagCallBack {

    /** A search history tag was tapped; string is its text. */
    void tagClick(String string);
}
