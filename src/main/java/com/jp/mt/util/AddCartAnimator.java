/*
 * Plays a "fly into the cart" animation and sends an add-to-cart request for one goods id. The
 * constructor adds a full-screen transparent LinearLayout to the activity's decor view.
 * startFlyAnimation takes a snapshot of the tapped ImageView, turns it into a round bitmap, places
 * it on that layer at the source position and animates it toward the target view. It starts the
 * request at the same moment. A successful reply updates the application's cart count and posts a
 * cart-changed event through the RxManager. The animating flag stops a new start until the current
 * animation ends, so a tap during a flight neither animates nor adds to the cart.
 */
package com.jp.mt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.goods.bean.DataAddCart;
import com.jp.mt.ui.goods.bean.DataAddCartDetail;
import com.jp.mt.ui.main.bean.MessageCount;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 加入购物车动画
 */
public class AddCartAnimator {
    /**
     * Side length in pixels of the square the flying image is laid out in; initOverlay replaces
     * the 40 with dip2px(100) before any use.
     */
    private int flyImageSize = 40;
    /**
     * Set in startFlyAnimation and cleared only in onAnimationEnd.
     */
    private boolean animating = false; //防止重复点击已经动画的时候
    private Activity activity;
    private AppApplication app;
    /**
     * Built once per instance, so each AddCartAnimator adds its own layer to the activity's decor
     * view.
     */
    private ViewGroup animationLayer;
    private ImageView flyImage;

    private Bitmap cartBitmap;
    /**
     * Used only to post EVENT_CART_CHANGED after a successful add.
     */
    public RxManager presenter;

    public AddCartAnimator(Activity activity, AppApplication app, RxManager presenter) {
        this.activity = activity;
        this.app = app;
        this.presenter = presenter;
        // Must run here because runFlyAnimation adds to animationLayer without a null check.
        initOverlay();
    }

    private void initOverlay() {
        animationLayer = null;
        animationLayer = createAnimationLayer();

        flyImageSize = DisplayUtil.dip2px(100);
    }

    /**
     * 开始飞入购物车动画效果
     *
     * @param v
     */
    public void startFlyAnimation(final ImageView v, View container, int goodsId) {
        // The early return also skips addToCart, so a tap while a flight is running sends no
        // request.
        if (animating)
            return;
        animating = true;

        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        // Both locations come from getLocationInWindow, so their difference is a distance in the
        // same window frame.
        v.getLocationInWindow(start_location);// 这是获取按钮在屏幕的绝对坐标（注：不包括程序应用标题）

        int[] end_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        container.getLocationInWindow(end_location);// 这是获取按钮在屏幕的绝对坐标（注：不包括程序应用标题）

        flyImage = new ImageView(activity);
        flyImage.setBackgroundResource(R.drawable.bg_oval);
        flyImage.setPadding(4, 4, 4, 4);
        // The drawing cache is enabled only long enough to copy it; createBitmap makes the copy
        // that outlives disabling the cache.
        v.setDrawingCacheEnabled(true);
        cartBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        // A radius of half the width gives a circle for a square snapshot; for example, 200x200
        // gives a radius of 100.
        cartBitmap = ImageLoaderUtils.toRoundCorner(cartBitmap, cartBitmap.getWidth() / 2);

        flyImage.setImageBitmap(cartBitmap);
        int w = cartBitmap.getWidth();
        int h = cartBitmap.getHeight();
        // w and h are the snapshot's size; they centre the flying view on the source and offset
        // the travel distance.
        runFlyAnimation(flyImage, start_location, end_location, w, h);
        // The request goes out when the animation starts, not when it ends, so the result does not
        // wait for the 800 ms flight.
        addToCart(goodsId);
    }

    /**
     * 开始运行动画
     *
     * @param view
     * @param start_location
     * @param end_location
     */
    private void runFlyAnimation(final View view, int start_location[], int end_location[], int flyImageWidth, int flyImageHeight) {
        // 把图片加载到动画层
        animationLayer.addView(view);
        //设置出发位置
        layoutFlyView(animationLayer, view, start_location, flyImageWidth, flyImageHeight);
        new Random();

        // 移动到目的
        int paramY = end_location[1] - start_location[1] - flyImageHeight / 2;
        int paramX = 0 - start_location[0] + end_location[0] - flyImageWidth / 2;

        // X accelerates while Y moves at a constant rate, so the combined path is a curve rather
        // than a straight line.
        TranslateAnimation animationX = new TranslateAnimation(0, paramX, 0, 0);
        animationX.setInterpolator(new AccelerateInterpolator()); // 开始缓慢，最后结束快
        animationX.setRepeatCount(0);// 设置循环，1表示运行两次，-1表示一直运行
        animationX.setFillAfter(true);//是否使用fillAfter策略

        TranslateAnimation animationY = new TranslateAnimation(0, 0, 0, paramY);
        animationY.setInterpolator(new LinearInterpolator());// 匀速
        animationY.setRepeatCount(0);// 设置循环，1表示运行两次，-1表示一直运行
        animationX.setFillAfter(true);//是否使用fillAfter策略

        //大图缩小90%
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.1f, 1f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // false keeps each child's own interpolator instead of sharing one across the set.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnim);
        set.addAnimation(animationY);
        set.addAnimation(animationX);

        // The duration set on the AnimationSet applies to all three children, so scale and both
        // moves finish together.
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始，移动视图开始显示
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            // 动画的结束，隐藏动画层的图片
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden, then removed from the animation layer in a post, because
                // removing it here, during a draw, is unsafe.
                view.setVisibility(View.GONE);
                animationLayer.post(new Runnable() {
                    @Override
                    public void run() {
                        animationLayer.removeView(view);
                    }
                });
                // Cleared before the posted removal runs, so the next tap is accepted at once.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * A LinearLayout is used because layoutFlyView positions the child through
     * LinearLayout.LayoutParams margins.
     */
    private ViewGroup createAnimationLayer() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Centres a flyImageSize square on the snapshot's centre. For example, a snapshot at (100,600)
     * of size 200x200 with flyImageSize 300 gives x = 100+100-150 = 50 and y = 600+100-150 = 550.
     */
    private View layoutFlyView(ViewGroup parent, View view, int[] left_top_loc, int flyImageWidth, int flyImageHeight) {
        int x = left_top_loc[0] + flyImageWidth / 2 - flyImageSize / 2;
        int y = left_top_loc[1] + flyImageHeight / 2 - flyImageSize / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(flyImageSize, flyImageSize);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Uses the badge button as the target view; the request is still sent from startFlyAnimation.
     */
    public void addToCart(ImageView v, BGABadgeFloatingActionButton cartButton, int goodsId) {
        startFlyAnimation(v, cartButton, goodsId);
    }

    /**
     * 开始真正加入购物车
     *
     * @param goodsId
     */
    public void addToCart(int goodsId) {
        // Builds a payload with main_goods_id and a single detail line of quantity 1 for the same
        // id, then serializes it to JSON for the goodsInfo field.
        DataAddCart res = new DataAddCart();
        List<DataAddCartDetail> goodsList = new ArrayList<>();
        res.setMain_goods_id(goodsId);
        DataAddCartDetail obj = new DataAddCartDetail();
        obj.setQuantity(1);
        obj.setGoods_id(goodsId);
        goodsList.add(obj);
        res.setGoods(goodsList);
        // Needs app.getCurrentUser() to be non-null.
        postAddCart(activity, app.getCurrentUser().getUserId(), JsonUtils.toJson(res));
    }

    private void handleAddCartResult(String response) {
        try {
            // The reply is parsed as BaseResult<MessageCount>; parse or cast failures fall into
            // the catch and are ignored.
            BaseResult res = JsonUtils.fromJson(response, new TypeToken<BaseResult<MessageCount>>() {
            }.getType());
            // A result code of 1 is success. The count is stored before the event is posted, so
            // subscribers read the new value.
            if (res.getResultCode() == 1) {
                app.getCountInfo().setShopping_cart(((MessageCount) res.getData()).getShopping_cart());
                presenter.post(AppConstants.EVENT_CART_CHANGED, "");
            } else {
                //提示失败消息
                ToastUitl.showShort(res.getResultDesc());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts key, userId and goodsInfo to the AddShoppingCart endpoint; only onSuccess acts, and it
     * hands the raw body to handleAddCartResult.
     */
    public void postAddCart(Context context, int userId, String json) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params_login = new RequestParams();
        params_login.put("key", "YOUR_API_KEY");
        params_login.put("userId", "" + userId);
        params_login.put("goodsInfo", "" + json);
        client.post(context, "AddShoppingCart", params_login, new ResponseCallback(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, int what) {
                handleAddCartResult(response);
            }

            @Override
            public void onFailure(int code, String msg, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
