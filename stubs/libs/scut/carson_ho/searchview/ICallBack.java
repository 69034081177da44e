// Stand-in for Carson_Ho SearchLayout (ICallBack, the search callback): not served by any registry; written from this app's callers.
package scut.carson_ho.searchview;

public interface ICallBack {

    void SearchAciton(String string);
}
