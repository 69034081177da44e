/*
 * Drives the goods tab. It shows placeholder lists at once, and three seconds after the view is
 * created it wires every list, the ranking carousel and the pull-to-refresh layout, then asks the
 * presenter for the top-of-page data. When that data arrives, returnIndexTopData fills the
 * category grid, ranking, category list and recommendation strip, hands the banners to a Handler
 * that draws them, and starts paging the main product list through getData. Paging state is shared
 * through mStartPage, isloading and isEnd: getData sets isloading, returnTemplateListData advances
 * the page and clears it, and a refresh resets the page to 1 before reloading the top data.
 */
package com.jp.mt.ui.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.common.listener.EndlessRecyclerOnScrollListener;
import com.jp.mt.ui.common.listener.GoodsBarListener;
import com.jp.mt.ui.main.adapter.GoodsListAdapter;
import com.jp.mt.ui.main.adapter.IndexFlListAdapter;
import com.jp.mt.ui.main.adapter.IndexMcAdapter;
import com.jp.mt.ui.main.adapter.RankingAdapter;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.IndexMc;
import com.jp.mt.ui.main.bean.IndexTopData;
import com.jp.mt.ui.main.bean.Ranking;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.contract.GoodsContract;
import com.jp.mt.ui.main.model.GoodsModel;
import com.jp.mt.ui.main.presenter.GoodsPresenter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsFragment extends BaseFragment<GoodsPresenter, GoodsModel> implements GoodsContract.View, DiscreteScrollView.OnItemChangedListener<RankingAdapter.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<RankingAdapter.ViewHolder> {
    private List<ProductCard> datas = new ArrayList<>();
    private List<ProductCard> fl_datas = new ArrayList<>();
    private List<IndexMc> mc_datas = new ArrayList<>();
    private List<Ranking> listRanking;
    @Bind(R.id.gridview)
    NoScrollGridView gridview;
    private List<RecommendProduct> tj_datas = new ArrayList<>();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private GoodsListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Next page to request. It starts at 1, goes up by one for each non-null page result, and
     * returns to 1 on pull-to-refresh.
     */
    private int mStartPage = 1;
    /**
     * Set by getData and cleared only in returnTemplateListData, so at most one product page
     * request is in flight; refresh and load-more gestures are closed at once while it is set.
     */
    private boolean isloading = false;
    /**
     * Set by toEnd once every item is loaded, and cleared by onRefresh.
     */
    private boolean isEnd = false;
    /**
     * Stays true until the first product page result arrives, which keeps the scroll listener from
     * requesting more pages before then.
     */
    private boolean isfirst = true;

    private UserInfo user;

    private IndexFlListAdapter mIndexFlListAdapter;

    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    private DatabaseHelper mSQLHelper;

    private IndexMcAdapter mIndexMcAdapter;
    private RecoomendListAdapter mRecoomendListAdapter;

    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;

    @Bind(R.id.dsv_product)
    DiscreteScrollView dsv_product;

    private RankingAdapter mRankingAdapter;


    /**
     * Banners from the last top-data response; each entry's position picks which of the five
     * ll_banner containers receives its image.
     */
    private List<ShareURL> banner_list;

    @Bind(R.id.ll_banner0)
    LinearLayout ll_banner0;

    @Bind(R.id.ll_banner1)
    LinearLayout ll_banner1;

    @Bind(R.id.ll_banner2)
    LinearLayout ll_banner2;

    @Bind(R.id.ll_banner3)
    LinearLayout ll_banner3;

    @Bind(R.id.ll_banner4)
    LinearLayout ll_banner4;


    private AppApplication application;
    private GoodsBarListener goodsBarListener;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Holds the banner being built during the showBanner loop. The click listener captures the
     * final copy shareUrl instead, because this field is overwritten on each pass.
     */
    private ShareURL mUrl = null;
    private MyHandler myHandler = new MyHandler();
    /**
     * Created on the thread that builds the fragment, so showBanner runs on that thread's looper
     * after returnIndexTopData has returned; only what == 1 is acted on.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showBanner();
            }
        }
    }

    /**
     * 发送消息(仅设置 msg.what)，由 MyHandler 处理
     * @param what
     */
    private void sendHandlerMsg(int what){
        Message msg = new Message();
        msg.what = what;
        myHandler.sendMessage(msg);
    }
    /**
     * Empties all five containers first so a repeated load does not stack images, then adds one
     * ImageView per banner to the container at its position. Position must be 0 to 4, or the list
     * lookup throws.
     */
    private void showBanner(){
        if (banner_list==null) return;

        LinearLayout[] llbanner = { ll_banner0,
                ll_banner1,
                ll_banner2,
                ll_banner3,
                ll_banner4,
        };
        List<LinearLayout> list = Arrays.asList(llbanner);
        List<LinearLayout> ll_banner_list = new ArrayList<>(list);
        for (int i = 0; i < ll_banner_list.size(); i++) {
            if (ll_banner_list.get(i)!=null){
                ll_banner_list.get(i).removeAllViews();
            }
        }


        for (int i = 0; i < banner_list.size(); i++) {
            mUrl = banner_list.get(i);
            final ShareURL shareUrl = mUrl;

            // Start height is 110dp, or 220dp for position 0, until the loaded bitmap sets the
            // real height.
            int h = DisplayUtil.dip2px(110);
            // 首页大图
            if (mUrl.getPosition()==0){
                h = DisplayUtil.dip2px(220);
            }

            LinearLayout ll_banner = ll_banner_list.get(mUrl.getPosition()) ;
            String url = mUrl.getUrl();
            String title = mUrl.getTitle();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,h
            );

            final ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ll_banner.addView(imageView);

            // Loads the cover as a Bitmap with full disk caching and a placeholder, so the
            // listener receives pixel sizes from which to compute the height.
            RequestBuilder<Bitmap> dd = Glide.with(this)
                    .asBitmap();
            dd.load(mUrl.getCover_image());

            RequestBuilder<Bitmap> request = dd.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_empty_picture));
            request.thumbnail((float)0.1);
            request.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Scales the height so the image fills the screen width at its own aspect
                    // ratio: a 540×200 bitmap on a 1080px-wide screen gives 1080/540*200 = 400px.
                    // Returning false lets Glide still place the bitmap into the view.
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    try{
                        int hh = (int) ((float)AppConstants.screenWidth/w*h);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        params.height = hh;
                        imageView.setLayoutParams(params);
                    }catch (Exception e) {
                    }
                    return false;
                }
            });
            request.into(imageView);

            // Opens the banner's url and title in WebActivity, passing the banner itself
            // serialized as JSON.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postData = JsonUtils.toJson(shareUrl);
                    WebActivity.startAction(getActivity(), url, title, false,postData);
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_fragment;
    }

    @Override
    protected void initView() {

        // Caches the application, a DatabaseHelper and the current user; onRefresh and setView
        // read user.getUserId() from here.
        application = (AppApplication)getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * Closes whichever gesture is open, calling c() in refresh mode and a() otherwise, the same
     * pairing that returnTemplateListData uses, then shows the message.
     */
    @Override
    public void showErrorTip(String msg) {
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }
        showShortToast(msg);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // setView runs 3000 ms later; if the views have been unbound by then, its null check on
        // recyclerView makes it return.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setView(view);
            }
        },3000);

    }
    /**
     * Fills the ranking (3), grid (5) and recommendation (4) lists with blank items, so the
     * adapters built in setView have rows to show before real data arrives; returnIndexTopData
     * replaces them.
     */
    private void initData() {

        listRanking = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Ranking p = new Ranking();
            p.setTitle("");
            p.setCover_img("https://static.example/test/placeholder.png");
            listRanking.add(p);
        }

        mc_datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            IndexMc p = new IndexMc();
            p.setTitle("");
            p.setIcon("https://static.example/test/placeholder.png");
            mc_datas.add(p);
        }


        tj_datas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            RecommendProduct p = new RecommendProduct();
            p.setTitle("");
            p.setPrice("0.00");
            p.setIncome(0);
            p.setCover_img("https://static.example/test/placeholder.png");
            tj_datas.add(p);
        }
    }
    /**
     * Builds the adapters and the refresh listener, then sends the first top-data request, whose
     * callback starts the first product page.
     */
    private void setView(final View view) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration
                (new com.jp.mt.widget.ColorDividerDecoration
                        (getContext()
                                ,1
                                , GridLayoutManager.VERTICAL,
                                getResources().getColor(R.color.alpha_05_black)));

        // Assumes the parent fragment is an IndexFragment; with any other parent the cast throws
        // when an item's cart action fires.
        goodsBarListener = new GoodsBarListener() {
            @Override
            public void onAddShoppingCart(int pos, ImageView startView) {
                IndexFragment p = (IndexFragment)getParentFragment();
                p.addShoppingCartView(startView, pos);
            }
        };

        mAdapter = new GoodsListAdapter(getContext(), datas, this,goodsBarListener);
        recyclerView.setAdapter(mAdapter);

        mIndexFlListAdapter = new IndexFlListAdapter(getContext(), fl_datas, this, goodsBarListener);
        rv_fl_list.setItemAnimator(new DefaultItemAnimator());
        rv_fl_list.setLayoutManager(new LinearLayoutManager(getContext()));

        rv_fl_list.setAdapter(mIndexFlListAdapter);


        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.a(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (isloading) {
                    refreshLayout.a();
                    return;
                }
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isloading) {
                    refreshLayout.c();
                    return;
                }
                isEnd = false;
                mAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                mPresenter.GetIndexTop(getContext(), user.getUserId());
            }
        });

        mIndexMcAdapter = new IndexMcAdapter(getContext());
        gridview.setAdapter(mIndexMcAdapter);
        mIndexMcAdapter.reset(mc_datas);

        initRankingView();

        //设置布局管理器
        mRecoomendListAdapter = new RecoomendListAdapter(getContext(), tj_datas);
        rv_tuijian.setHasFixedSize(true);
        rv_tuijian.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);

        mPresenter.GetIndexTop(getContext(), user.getUserId());
    }
    // 绑定scrollList
    private void addOnScrollListener() {
        EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (isEnd) {
                    return;
                }
                if (isfirst){
                    return;
                }
                if (isloading) {
                    return;
                }
                mAdapter.getPageBean().setRefresh(false);
                getData();
            }
        };
        recyclerView.addOnScrollListener(mOnScrollListener);
    }
    /**
     * Marks paging finished so the load-more paths stop requesting pages; onRefresh clears it
     * again.
     */
    private void toEnd() {
        isEnd = true;
        refreshLayout.b();
    }

    private void initRankingView() {
        dsv_product.setSlideOnFling(true);

        mRankingAdapter = new RankingAdapter(listRanking, getActivity());
        dsv_product.setAdapter(mRankingAdapter);
        dsv_product.a((DiscreteScrollView.ScrollStateChangeListener) this);
        dsv_product.a((DiscreteScrollView.OnItemChangedListener) this);
        dsv_product.setItemTransitionTimeMillis(150);
        // Items away from the centre are scaled to 0.85 around their bottom-centre point.
        dsv_product.setItemTransformer(new ScaleTransformer.Builder()
                .a((float) 0.85)
                .a(Pivot.X.CENTER)
                .a(Pivot.Y.BOTTOM)
                .build());

        // The cast requires dsv_product's parent to be a CollapsingToolbarLayout. Height is a
        // third of the screen width times about 1.458, plus 4dp; on a 1080px-wide screen that is
        // 360*1.4583 = 525px plus 4dp.
        FrameLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) dsv_product.getLayoutParams();
        params.height = (int) ((AppConstants.screenWidth/3) * 1.45833333f) + DisplayUtil.dip2px(4);
        dsv_product.setLayoutParams(params);

        // Starts centred on index 1, the middle of the three placeholder rankings.
        dsv_product.scrollToPosition(1);
    }


    /**
     * A parse failure or a missing field shows a toast and skips the remaining updates, but
     * getData still runs, so the product list loads either way.
     */
    @Override
    public void returnIndexTopData(String rs) {
        Type type = new TypeToken<BaseResult<IndexTopData>>() {}.getType();
        try {

            BaseResult<IndexTopData> data = (BaseResult<IndexTopData>) JsonUtils.fromJson(rs, type);
            mIndexMcAdapter.reset(data.getData().getMc_list());
            listRanking = data.getData().getTop_list();
            mRankingAdapter.setData(listRanking);

            mIndexFlListAdapter.reset(data.getData().getFl_list());
            //精选推荐
            mRecoomendListAdapter.setData(data.getData().getTj_list());
            banner_list = data.getData().getBanner_list();

            // Sent after banner_list is assigned, so showBanner, run later by MyHandler, reads the
            // new list.
            sendHandlerMsg(1);

        }catch (Exception e){
            showLongToast(e.getMessage());
        }
        getData();
    }

    @Override
    public void returnTemplateListData(List<ProductCard> list, int totalCount, String img_url_rule) {

        // Closes the open gesture first: c() in refresh mode, a() in append mode.
        if (mAdapter.getPageBean().isRefresh()) {
            refreshLayout.c();
        } else {
            refreshLayout.a();
        }

        mAdapter.setImgUrlRoot(img_url_rule);
        // A null list leaves the items and the page number unchanged.
        if (list != null) {

            mStartPage ++;
            if (mAdapter.getPageBean().isRefresh()) {
                mAdapter.reset(list);
                if (list.size() > 0) {
                    // In refresh mode, reset replaces the items, and toEnd fires when the first
                    // page already holds every item, for example 8 items with a totalCount of 8.
                    if (mAdapter.getItemCount() >= totalCount) {
                        toEnd();
                    }
                }
            } else {
                // In append mode, with a totalCount of 25 and pages of 10, the third page brings
                // the count to 25 and ends paging; an empty page ends it as well.
                if (list.size() > 0) {
                    mAdapter.addAll(list);
                    System.out.println("====ad:" + mAdapter.getItemCount() +",all:"+totalCount );
                    if (mAdapter.getItemCount() >= totalCount) {
                        toEnd();
                    }
                } else {
                    toEnd();
                }
            }
        } else {
            mAdapter.getPageBean().isRefresh();
        }
        // Both flags are cleared on every result, null or not, so scroll loading is allowed and
        // the next request can start.
        isfirst = false;
        isloading = false;
    }


    /**
     * Requests page mStartPage, and the result returns through returnTemplateListData. Whether
     * that result replaces or extends the list depends on the refresh flag the caller set on the
     * page bean beforehand.
     */
    private void getData() {
        if (isloading)
            return;
        isloading = true;
        showLoading(getString(R.string.loading));
        UserInfo user = application.getUserInfo();

        mPresenter.getTemplateListDataRequest(getContext(), mStartPage, user.getUserId(), 0, 0, "");
    }

    /**
     * Shows the caption on the item that becomes centred. onScrollStart hides it again, so only a
     * settled item shows its text.
     */
    @Override
    public void onCurrentItemChanged(RankingAdapter.ViewHolder viewHolder, int adapterPosition) {
        if (viewHolder != null) {
            viewHolder.showText();
        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, RankingAdapter.ViewHolder currentHolder, RankingAdapter.ViewHolder newCurrent) {
        Ranking ranking = listRanking.get(currentPosition);
    }

    @Override
    public void onScrollStart(RankingAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        currentItemHolder.hideText();
    }

    @Override
    public void onScrollEnd(RankingAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }


}
