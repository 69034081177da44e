/*
 * Shows one product's detail page inside GoodsActivity. initView installs a scroll listener and
 * then calls setView, which parses the product JSON from the fragment arguments; setProductInfo
 * fills the text, comment, brand and media views and picks a video player or an image banner by
 * share type. The recommendation grid starts empty and fills when the GetLikeProductList request
 * returns. Scroll offsets shift the banner for a parallax effect and are reported to the host as a
 * Uri through OnFragmentInteractionListener, which onAttach requires. The stored productInfo and
 * the application's user and config objects drive the click routes.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductComment;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.widgets.GlideImageLoader;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.lzy.widget.vertical.VerticalScrollView;
import com.mt.yuanmai.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品介绍页Fragment
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Despite its name, this is the outer VerticalScrollView; its scroll offset drives the banner
     * parallax and the Uri sent to the host.
     */
    @Bind(R.id.rv)
    VerticalScrollView mRecyclerView;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.ll_banner)
    LinearLayout ll_banner;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;

    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_income_dl)
    TextView tv_income_dl;
    @Bind(R.id.iv_lock)
    ImageView iv_lock;
    @Bind(R.id.tv_income_txt)
    TextView tv_income_txt;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_remind)
    TextView tv_remind;
    @Bind(R.id.tv_spce)
    TextView tv_spce;
    @Bind(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @Bind(R.id.tv_forward)
    TextView tv_forward;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;

    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;

    @Bind(R.id.iv_brand_image)
    ImageView iv_brand_image;
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_brand_goods)
    TextView tv_brand_goods;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @Bind(R.id.ll_remind)
    LinearLayout ll_remind;
    @Bind(R.id.iv_brand_self)
    ImageView iv_brand_self;

    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Host callback, set in onAttach and nulled in onDetach, so scroll reports stop once the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;
    private AppApplication application;

    private int scrollY = 0;
    /**
     * Read from the banner on every scroll event rather than cached, so it follows the banner's
     * current laid-out height.
     */
    private int banner_height;

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_info_fragment;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Assigned first in setProductInfo and later read by the brand and VIP click routes, which
     * therefore depend on the product JSON having parsed.
     */
    private ProductInfo productInfo;


    private FrameLayout.LayoutParams mFrameLayoutParams;
    private int real_height;
    private List<String> images;

    /**
     * Collects each image's thumbnail path in list order and starts the banner with autoplay off.
     * An empty image list leaves the banner with nothing to show.
     */
    private void setBanner(ProductInfo productInfo) {
        images = new ArrayList<>();
        for (int i = 0; i < productInfo.getImg_list().size(); i++) {
            images.add(productInfo.getImg_list().get(i).getThumb_path());
        }
        // 配置轮播图的图片和加载器
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .isAutoPlay(false)
                .setBannerStyle(2)
                .start();
    }

    private void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;

        tv_price.setText("" + productInfo.getPrice());

        // A positive income shows the amount and hides the lock icon. Zero or a negative value
        // hides the amount and its label instead and leaves the lock visible. The amount text is
        // set either way.
        if (productInfo.getIncome() > 0 ) {
            iv_lock.setVisibility(View.GONE);
        }else {
            tv_income_dl.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.GONE);
        }
        tv_income_dl.setText("" + productInfo.getIncome());

        tv_title.setText(productInfo.getTitle());
        tv_introduce.setText(productInfo.getIntroduce());
        // A null or empty reminder hides the whole reminder row rather than showing a blank line.
        if (productInfo.getRemind() == null || productInfo.getRemind().equals("")) {
            ll_remind.setVisibility(View.GONE);
        }else {
            tv_remind.setText(productInfo.getRemind());
        }
        tv_spce.setText(productInfo.getGoods_spce1() + productInfo.getGoods_spce2());
        tv_deliver_time.setText(productInfo.getDeliver_time());
        tv_forward.setText(""  + productInfo.getForward());
        tv_sales.setText(""  + productInfo.getSales());

        // The comment object is used without a null check, so product JSON lacking it throws here,
        // and the catch in setView then skips every later step, including the media setup.
        ProductComment productComment = productInfo.getComment();
        // With a positive count, the comment text, nickname and avatar are shown; with zero, the
        // whole comment block is hidden.
        if (productComment.getComment_count() > 0) {
            tv_comment_content.setText(productComment.getContent());
            tv_nick_name.setText(productComment.getNick_name());
            ImageLoaderUtils.display(getContext(), iv_head, productComment.getHeadimgurl());
        }else {
            ll_comment.setVisibility(View.GONE);
        }

        ImageLoaderUtils.display(getContext(), iv_brand_image, productInfo.getBrand_icon());
        tv_brand_name.setText(productInfo.getBrand_name());
        tv_brand_goods.setText(productInfo.getBrand_goods() + "件商品在售");
        if (productInfo.getBrand_self() == 1) {
            iv_brand_self.setVisibility(View.VISIBLE);
        }else {
            iv_brand_self.setVisibility(View.GONE);
        }
        // Wraps the count in full-width parentheses; for example, 5 becomes （5）.
        tv_comment_count.setText("（" + productComment.getComment_count()+ "）");
        String share_type = productInfo.getShare_type();
        // Share type V selects video mode: the banner is hidden, the player is shown, the cover
        // image goes into the player's thumbnail and the media URL is set up. Any other value
        // builds the banner. share_type must be non-null or equals throws.
        if (share_type.equals("V")){
            ll_banner.setVisibility(View.GONE);
            ll_video.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(getContext()).load(productInfo.getCover_img());
            // Both callbacks return false, which lets Glide carry on with its default handling and
            // deliver the image or error to the target.
            requestBuilder
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
            requestBuilder
                    .into(videoplayer.thumbImageView);

            videoplayer.setUp(productInfo.getMedia_url(), 0, "");
        }else {
            ll_banner.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.GONE);
            setBanner(productInfo);

        }

    }


    /**
     * Fixes the tips view height at 40dp, converted to pixels by the host activity; the cast
     * requires the host to be a GoodsActivity.
     */
    private void setTopPaddingHeight() {
        ViewGroup.LayoutParams layoutParams = tv_tips.getLayoutParams();
        layoutParams.height = ((GoodsActivity)getActivity()).dp2px(40);
        tv_tips.setLayoutParams(layoutParams);

    }

    private List<RecommendProduct> tj_datas = new ArrayList<>();
    private RecoomendListAdapter mRecoomendListAdapter;

    /**
     * Parses the response into a paged list of recommended products and hands the list to the
     * adapter. A malformed body or missing data is caught and printed, leaving the grid as it was.
     */
    private void setTuijianList(String jsonStr) {
        try {
            BaseResult<CommonList<RecommendProduct>> baseResult = JsonUtils.fromJson(jsonStr,
                    new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
                    }.getType());
            // The adapter must already exist; setView creates it before issuing the request whose
            // callback reaches here.
            mRecoomendListAdapter.setData(baseResult.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment arguments must carry the product JSON under the productInfo key. The bundle
     * read sits outside the try, so missing arguments throw rather than being printed.
     */
    private void setView(){

        Bundle bundle = getArguments();
        String productInfo = bundle.getString("productInfo");

        // Any failure while parsing or filling views is only printed, so the page may be partly
        // filled, but the grid setup and request below still run.
        try {
            BaseResult<ProductInfo> baseResult = JsonUtils.fromJson(productInfo
                    ,new TypeToken<BaseResult<ProductInfo>>(){}.getType());
            setProductInfo(baseResult.getData());
        }catch (Exception e) {
            e.printStackTrace();
        }

        mRecoomendListAdapter = new RecoomendListAdapter(getContext(),tj_datas);
        // A fixed-size, three-column vertical grid with nested scrolling turned off, so scrolling
        // is left to the outer scroll view.
        rv_tuijian.setHasFixedSize(true);
        rv_tuijian.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);

        getTuijianGoods(getContext(),application.getUserInfo().getUserId());

        // Group ids above 1 get a different VIP label; onClick uses the same threshold to choose
        // the price panel over the VIP web page.
        if (application.getUserInfo().getGroup_id() > 1) {
            tv_vip.setText("查看VIP价格");
        }

    }

    /**
     * 获取推荐商品
     */
    public void getTuijianGoods(final Context context, int userId) {
        // Requests page 1 of liked products with goods_id fixed at 0 and the given user id. Only
        // success is handled, so a failed request leaves the grid empty.
        HttpClient manager = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", "" + userId);
        params.put("pageIndex", "1");
        manager.request(context, "GetLikeProductList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String responseString, int actionId) {
                setTuijianList(responseString);
            }

            @Override
            public void onFailure(int statusCode, String throwable, Throwable error) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void initView() {
        // The casts assume this runs in a GoodsActivity under an AppApplication. Top padding equal
        // to the status bar height keeps the top bar below the status bar.
        application = (AppApplication) getActivity().getApplication();
        int statusBarHeight = ((GoodsActivity) getActivity()).getStatusBarHeight();
        int padding_16 = ((GoodsActivity) getActivity()).dp2px(16);
        ll_top.setPadding(0,statusBarHeight,0,0);

        mRecyclerView.setScrollViewListener(new VerticalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(VerticalScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                scrollY = y;
                banner_height = banner.getHeight();
                // While the offset is below the banner height, the banner's top margin is set to
                // two thirds of it. For example, y 300 gives a margin of 200, so the banner rises
                // only 100 pixels while the content moves 300. Past the banner height, the margin
                // keeps its last value.
                if(scrollY < banner_height){
                    if(null != banner) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
                        layoutParams.topMargin = (int) (scrollY / 1.5);
                        Log.e("tag", "topMargin=" + scrollY / 2 + "---banner_height:" + banner_height);
                        banner.setLayoutParams(layoutParams);
                    }
                }
                if(mListener != null){
                    Uri uri = new Uri.Builder()
                            .scheme("scheme")
                            .fragment("DetailFragment")
                            .authority("authority")
                            .appendQueryParameter("rv_scrollY", scrollY + "")
                            .appendQueryParameter("banner_height", banner_height  + "")
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
            }
        });
        setView();
        setTopPaddingHeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interaction listener, otherwise attaching fails at once with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick({R.id.ll_brand,R.id.tv_comment_more,R.id.ll_new,R.id.tv_vip})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_brand:
                // Passes the product's brand id, name and icon to the brand screen as a JSON
                // string; productInfo must already be set.
                Brand brand = new Brand();
                brand.setBrand_id(productInfo.getBrand_id() + "");
                brand.setBrand_name(productInfo.getBrand_name());
                brand.setLogo(productInfo.getBrand_icon());
                String brandStr = JsonUtils.toJson(brand);
                BrandActivity.startAction(getContext(),brandStr);
                break;
            case R.id.tv_comment_more:
                // Posts a page-change event carrying 2 on the fragment's Rx bus instead of opening
                // a screen itself.
                mRxManager.post(AppConstants.GOODS_PAGE_CHANGE,"2");
                break;
            case R.id.ll_new:
                // Opens the newcomer entry from app config in a web screen, passing its URL, its
                // title, false and the whole entry as JSON.
                String newComerUrl = application.getAppConfig().getNewcomer().getUrl();
                String newComerUrl_info = JsonUtils.toJson(application.getAppConfig().getNewcomer());
                WebActivity.startAction(getActivity(),newComerUrl,application.getAppConfig().getNewcomer().getTitle(),false,newComerUrl_info);
                break;
            case R.id.tv_vip:
                int group_id = application.getUserInfo().getGroup_id();
                // Uses the same threshold as setView: above 1, the host shows its price panel with
                // the product's price URL; otherwise the VIP config page opens in a web screen.
                if (group_id > 1) {
                    ((GoodsActivity)getActivity()).showPricePanel(true,productInfo.getPrice_url());
                }else {
                    String vipUrl = application.getAppConfig().getVip().getUrl();
                    String vipUrl_info = JsonUtils.toJson(application.getAppConfig().getVip());
                    WebActivity.startAction(getActivity(),vipUrl,application.getAppConfig().getVip().getTitle(),false,vipUrl_info);
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
