package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.ICallBack;
import scut.carson_ho.searchview.TagCallBack;
import scut.carson_ho.searchview.bCallBack;

/**
 * Goods search entry, opened from the home, category and brand screens. A typed keyword or a
 * history tag opens the results screen for it.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private SearchView search_view;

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
     * This screen finishes, so back from the results does not return to the input. (The search
     * box itself hands on no empty keyword.)
     */
    private void toSearch(String content) {
        SearchResultActivity.startAction(mContext, content);
        finish();
    }

    @Override
    public void initView() {
        search_view = (SearchView) findViewById(R.id.search_view);
        findViewById(R.id.ll_clear).setOnClickListener(this);
        StatusBarUtil.setGrayStatusBar(this, search_view, true);
        search_view.setSearchType(SearchView.v);
        search_view.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                toSearch(string);
            }
        });
        search_view.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
        search_view.setOnTagClick(new TagCallBack() {
            @Override
            public void tagClick(String string) {
                toSearch(string);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                search_view.a();
                break;
        }
    }
}
