package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

/**
 * Cart contract, shared by the cart screen and the cart share screen. Replies reach the view as
 * the raw response strings.
 */
public interface ShoppingCartContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void returnShoppingCartList(String result);
        void returnShoppingCartClone(String result);
        /**
         * Also receives the reply of emptying the cart.
         */
        void returnDelShoppingCart(String result);
        void returnSelectShoppingCart(String result);
        /**
         * data is "cartPosition|detailPosition|detailJson".
         */
        void updateShoppingCartQuantity(String data);
        /**
         * data is "cartPosition|selectFlag|cartId".
         */
        void updateShoppingCartSelect(String data);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void GetShoppingCartList(Context context, int page, int userId);
        public abstract void UpdateShoppingCartQuantity(Context context, int userId, int detailId, int quantity);
        public abstract void createShoppingCartClone(Context context, int userId);
        public abstract void delShoppingCart(Context context, String ids, int userId);
        public abstract void emptyShoppingCart(Context context, int userId);
        public abstract void selectShoppingCart(Context context, String ids, int userId, int select);
    }
}
