/*
 * Shows a list fragment tied to the template-list presenter and model; apart from wiring the
 * presenter and naming the layout, the view, refresh and load-more callbacks are empty, and
 * returnTemplateListData only parses the reply it receives.
 */
package com.jp.mt.ui.temp.frament;

import android.view.View;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseObjectResult;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.me.bean.PayType;
import com.jp.mt.ui.template.contract.TemplateListContract;
import com.jp.mt.ui.template.model.TemplateListModel;
import com.jp.mt.ui.template.presenter.TemplateListPresenter;
import com.mt.yuanmai.R;

public class TempFrament extends BaseFragment<TemplateListPresenter,TemplateListModel> implements TemplateListContract.View, OnLoadMoreListener, OnRefreshListener {

    @Override
    protected int getLayoutResource() {
        // The inflated layout for this fragment.
        return R.layout.temp_frament;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view and mModel as its model; requests made
        // through mPresenter depend on this pairing.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView() {

    }
    @Override
    public void scrolltoTop() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }
    
    @Override
    public void returnTemplateListData(String result) {
    	// Parses the same reply string five ways. The two calls that pass a Class carry no type
    	// argument, so nested values get no declared element type. The TypeToken forms keep the
    	// full generic type, such as BaseResult<CommonList<PayType>>.
    	BaseResult<Object> mBaseResultString =JsonUtils.fromJson(result,BaseResult.class);
    	BaseObjectResult<Object> mBaseObjectResult =JsonUtils.fromJson(result,BaseObjectResult.class);
    	BaseObjectResult mBaseObjectResult1 =JsonUtils.fromJson(result,new TypeToken<BaseObjectResult>(){}.getType());
    	BaseResult<CommonList<PayType>> mBaseResultList =JsonUtils.fromJson(result,new TypeToken<BaseResult<CommonList<PayType>>>(){}.getType());
    	BaseResult<String> mBaseResult =JsonUtils.fromJson(result,new TypeToken<BaseResult<String>>(){}.getType());
    	
    }
    
    
    
	@Override
	public void reload() {
	}
}
