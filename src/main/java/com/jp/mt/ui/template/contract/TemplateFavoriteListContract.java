/*
 * Declares the MVP contract for a list of favorited or favoritable ProductCards. The Presenter
 * loads pages and toggles favorites. The View receives each page together with a type and a
 * message, and it receives the result of each favorite toggle.
 */
package com.jp.mt.ui.template.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jp.mt.ui.template.bean.ProductCard;

import rx.Observable;

import java.util.List;

/**
 * 专场列表接口
 */
public interface TemplateFavoriteListContract {
    interface View extends BaseView {
        void returnTemplateListData(List<ProductCard> mode, int type, String message);
        /**
         * The position is the one given to SubmitFavorite, so the View can update just that row
         * with the new favorite value.
         */
        public void returnSubmitFavoriteResult(String message, int favorite, int position);
        public void scrolltoTop();
        public void reload();
    }
    interface Model extends BaseModel {
        Observable<List<ProductCard>> getTemplateListData(String user_id, String favorite, int type);

    }

    abstract class Presenter extends BasePresenter<TemplateFavoriteListContract.View, TemplateFavoriteListContract.Model> {
        public abstract void getTemplateListDataRequest(Context context, int user_id, int page, int type, int favorite, String area, String goodsId);
        /**
         * Passes position through unchanged so the reply can be matched to the tapped row.
         */
        public abstract void SubmitFavorite(Context context, int user_id, int card_id, int favorite, int type, int position);

    }


}
