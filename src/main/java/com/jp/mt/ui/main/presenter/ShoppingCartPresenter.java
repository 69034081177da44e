/*
 * Handles the shopping cart screen's server calls: listing, changing a quantity, cloning,
 * deleting, emptying and selecting cart entries. Each method builds a parameter set with the key
 * field and a userId, then posts it under a named action through the HTTP client from
 * HttpClient.getInstance. Reply text goes raw to a matching view callback. Every failure stops
 * loading and shows the same error tip, and start-up subscribes to quantity-update events.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.contract.ShoppingCartContract;

import rx.functions.Action1;

public class ShoppingCartPresenter extends ShoppingCartContract.Presenter {

    @Override
    public void GetShoppingCartList(Context context, int page,int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", ""+userId);
        // Numbers are sent as strings, so page 2 for user 15 becomes pageIndex=2 and userId=15.
        params.put("pageIndex", ""+page);
        client.request(context, "GetShoppingCartList", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                // Loading stops before the view sees the reply, and any exception thrown while the
                // view handles it is caught and dropped.
                mView.stopLoading();
                try{
                    mView.returnShoppingCartList(content);
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void UpdateShoppingCartQuantity(Context context,int id, int cart_id, int number) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // The id argument is sent as userId and cart_id as detail_id, so the quantity is set on
        // one cart line. For id 5, cart_id 9 and number 3, the params are userId=5, detail_id=9
        // and quantity=3.
        params.put("userId", ""+id);
        params.put("detail_id", ""+cart_id);
        params.put("quantity", ""+number);
        client.request(context, "UpdateShoppingCartQuantity", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");

            }
        });
    }

    @Override
    public void createShoppingCartClone(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Cloning sends only the key field and userId.
        params.put("userId", ""+userId);
        client.request(context, "CreateShoppingCartClone", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try{
                    // Unlike the list call, the clone reply does not stop loading before the view
                    // receives it.
                    mView.returnShoppingCartClone(content);
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void delShoppingCart(Context context, String orderNo, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", ""+userId);
        // orderNo is sent unchanged as the ids field of DelShoppingCartByParentId, so it must
        // already be in the id format the server expects.
        params.put("ids", orderNo);
        client.request(context, "DelShoppingCartByParentId", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try{
                    mView.returnDelShoppingCart(content);
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");

            }
        });
    }

    @Override
    public void emptyShoppingCart(Context context, int userID) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", ""+userID);
        client.request(context, "EmptyShoppingCart", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try{
                    // Emptying reports through the same returnDelShoppingCart callback as
                    // deletion, so the view cannot tell the two replies apart by callback.
                    mView.returnDelShoppingCart(content);
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each UPDATE_SHOPPING_CART_QUANTITY event carries a String that is passed as-is to the
        // view's quantity update; the event is registered after the base start-up.
        mRxManage.on(AppConstants.UPDATE_SHOPPING_CART_QUANTITY, new Action1<String>() {
            @Override
            public void call(String o) {
                mView.updateShoppingCartQuantity(o);
            }
        });
    }

    @Override
    public void selectShoppingCart(Context context, String ids, int userID, int select) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", ""+userID);
        // ids is sent as one string and select as its number in text, so select 1 goes out as
        // selected=1.
        params.put("ids", ids);
        params.put("selected", ""+select);
        client.request(context, "SelectShoppingCart", params, new ResponseCallback(0) {
            @Override
            public void onStart() { }

            @Override
            public void onFinish() { }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try{
                    // Selection replies go to returnSelectShoppingCart, and any exception thrown
                    // by the view is swallowed.
                    mView.returnSelectShoppingCart(content);
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(int statusCode, String error, Throwable tr) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");

            }
        });
    }
}
