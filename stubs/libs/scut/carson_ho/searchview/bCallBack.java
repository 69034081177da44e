// Stand-in for Carson_Ho SearchLayout (bCallBack, the back callback): not served by any registry; written from this app's callers.
package scut.carson_ho.searchview;

public interface bCallBack {

    void BackAciton();
}
