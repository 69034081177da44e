/*
 * Search entry screen for orders. initView hooks three callbacks on the SearchView: a submitted
 * query and a tapped tag both go through toSearch, which opens the result screen with that text
 * and then closes this screen, while the view's back action just finishes. The clear row is wired
 * to onClick by the binder, and search_view must already be bound when initView uses it.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.app.AppApplication;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.ICallBack;
import scut.carson_ho.searchview.TagCallBack;
import scut.carson_ho.searchview.bCallBack;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {
    private AppApplication application;

    @Override
    public int getLayoutId() {
        return R.layout.order_search_act;
    }

    @Override
    public void initPresenter() {

    }
    @Bind(R.id.search_view)
    SearchView search_view;

    /**
     * Starts this screen with no extras, so the search text comes only from the user or from a
     * tag.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, OrderSearchActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Finishing after the launch keeps only one of the two screens on the back stack; the result
     * screen reopens this one from its search bar.
     */
    private void toSearch(String content) {
        OrderSearchResultActivity.startAction(mContext, content);
        finish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setGrayStatusBar(this, search_view, true);
        application = (AppApplication) getApplication();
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
    @OnClick({R.id.ll_clear})
    public void onClick(View v) {
        // The binder attaches this listener only to ll_clear, so the switch has a single case and
        // other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_clear:
                search_view.a();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    public class searchContent {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
