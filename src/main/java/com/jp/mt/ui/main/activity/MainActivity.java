/*
 * Builds the pages and the bottom tab row from two parallel arrays whose indexes must line up:
 * TAB_TITLES[i] labels fragments[i], and both use the tag "tab" + i. selectTab is the one place
 * where the visible page changes. getHomeData runs once at start, stores the home figures in the
 * application and then broadcasts UPDATE_NEW_PRODUCT.
 */
package com.jp.mt.ui.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.brand.frament.BrandListFrament;
import com.jp.mt.ui.main.fragment.ClassifyFrament;
import com.jp.mt.ui.main.fragment.IndexFragment;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.main.fragment.ShowFrament;
import com.jp.mt.ui.order.frament.OrderFragment;
import com.mt.yuanmai.R;

import rx.functions.Action1;

/**
 * Main screen: the top-level pages behind a bottom tab bar. All pages are added at start and
 * shown one at a time, so each keeps its state and its event subscriptions. A ranking card's
 * "classify_product" event switches to the category page (which selects the category itself).
 * Binds MainService for the pages' downloads.
 */
public class MainActivity extends BaseActivity {
    /**
     * Seven titles for the seven fragments created in initView, in the same order. A page added to
     * one array but not the other would make the indexes in selectTab go out of step.
     */
    private static final String[] TAB_TITLES = {"首页", "分类", "品牌", "素材", "秀场", "订单", "我的"};
    /**
     * The index of ClassifyFrament in fragments, the second page. It must follow any reordering of
     * the arrays.
     */
    private static final int TAB_CLASSIFY = 1;
    private static final int COLOR_SELECTED = Color.parseColor("#E8546B");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private Fragment[] fragments;
    private TextView[] tabViews;
    /**
     * Starts at 0. initView shows only this index and hides every other page.
     */
    private int currentTab = 0;
    private AppApplication application;
    private MainService mainService;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder leaves mainService null, so getMainService keeps returning null.
            if (service != null) {
                mainService = ((MainService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mainService = null;
        }
    };

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        fragments = new Fragment[]{new IndexFragment(), new ClassifyFrament(), new BrandListFrament(),
                new NewsMainFragment(), new ShowFrament(), new OrderFragment(), new MeFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated, the FragmentManager already holds the old pages
            // under these tags. Reusing them avoids adding a second copy of each page on top.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
                // A restored page keeps its old hidden state, so the current one is shown
                // explicitly, while the check below hides the rest.
                if (i == currentTab) {
                    transaction.show(restored);
                }
            } else {
                transaction.add(R.id.fl_body, fragments[i], "tab" + i);
            }
            if (i != currentTab) {
                transaction.hide(fragments[i]);
            }
        }
        // All pages are added and hidden in one transaction, so at start only the current page is
        // visible.
        transaction.commit();

        LinearLayout ll_tabs = (LinearLayout) findViewById(R.id.ll_tabs);
        tabViews = new TextView[TAB_TITLES.length];
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            tab.setTextColor(i == currentTab ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Width 0 with weight 1 gives each of the seven tabs an equal share of the row.
            ll_tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
        }

        // The event's payload is ignored. If the category page is already shown, selectTab returns
        // without doing anything.
        mRxManager.on("classify_product", new Action1<Object>() {
            @Override
            public void call(Object o) {
                selectTab(TAB_CLASSIFY);
            }
        });

        // BIND_AUTO_CREATE creates the service if it is not running. mainService stays null until
        // onServiceConnected fires, which happens after this call returns.
        bindService(new Intent(this, MainService.class), mConnection, Context.BIND_AUTO_CREATE);
        getHomeData();
    }

    /** Shows page index and marks its tab. */
    public void selectTab(int index) {
        // Reselecting the current tab does nothing. Without this check, hide and show would both
        // target the same fragment.
        if (index == currentTab) {
            return;
        }
        // index must be between 0 and 6, and any other value throws
        // ArrayIndexOutOfBoundsException. For example, going from tab 0 to tab 5 hides page 0,
        // shows page 5, turns tab 0 COLOR_NORMAL and tab 5 COLOR_SELECTED, and sets currentTab to
        // 5.
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentTab])
                .show(fragments[index])
                .commit();
        tabViews[currentTab].setTextColor(COLOR_NORMAL);
        tabViews[index].setTextColor(COLOR_SELECTED);
        currentTab = index;
    }

    /** The download service, or null until it is bound. */
    public MainService getMainService() {
        return mainService;
    }

    /**
     * Loads the home figures; the pages showing them update on UPDATE_NEW_PRODUCT.
     */
    private void getHomeData() {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // getUserInfo must already hold a user, because the id is read without a null check.
        params.put("userId", "" + application.getUserInfo().getUserId());
        HttpClient.getInstance(this).request(this, "GetHomeData", params, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestType) {
                BaseResult<AppApplication.HomeData> result = JsonUtils.fromJson(content,
                        new TypeToken<BaseResult<AppApplication.HomeData>>() {
                        }.getType());
                // A result code of 1 or more counts as success. Below that, and on failure,
                // nothing is stored or broadcast, so the pages keep what they already show.
                if (result.getResultCode() >= 1) {
                    application.setHomeData(result.getData());
                    mRxManager.post(AppConstants.UPDATE_NEW_PRODUCT, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbindService(mConnection);
        super.onDestroy();
    }
}
