// Stand-in for Carson_Ho SearchLayout's history-tag callback (known in this app only as b_2): not served by any registry; written from this app's callers.
package scut.carson_ho.searchview;

public interface b_2 {

    /** A search history tag was tapped; string is its text. */
    void tagClick(String string);
}
