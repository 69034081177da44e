package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.a_2;
import scut.carson_ho.searchview.b_2;
import scut.carson_ho.searchview.d_2;

/**
 * Goods search entry, opened from the home, category and brand screens. A typed keyword or a
 * history tag opens the results screen for it.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.search_view)
    SearchView search_view;

    @Override
    public int getLayoutId() {
        return R.layout.search_act;
    }

    @Override
    public void initPresenter() {

    }

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * An empty keyword searches nothing and stays here. Otherwise this screen finishes, so back
     * from the results does not return to the input.
     */
    private void toSearch(String content) {
        if (content == null || content.trim().equals("")) {
            showShortToast("请输入搜索内容");
            return;
        }
        SearchResultActivity.startAction(mContext, content.trim());
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, search_view, true);
        search_view.setSearchType(SearchView.v);
        search_view.setOnClickSearch(new a_2() {
            @Override
            public void SearchAciton(String string) {
                toSearch(string);
            }
        });
        search_view.setOnClickBack(new d_2() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
        search_view.setOnTagClick(new b_2() {
            @Override
            public void tagClick(String string) {
                toSearch(string);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                search_view.a();
                break;
        }
    }
}
