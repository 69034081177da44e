/*
 * Shows a product's detail page in a vertical web view beneath a tip bar whose height is the
 * status bar height plus 40dp. initView sizes the bar, sets the web view to load links in itself
 * with JavaScript and DOM storage on, and then calls setView. setView parses the "productInfo"
 * argument, a JSON string, into a BaseResult of ProductInfo and loads its detail URL. The host
 * must be a GoodsActivity for the sizing, and it must implement OnFragmentInteractionListener or
 * attaching throws.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.lzy.widget.vertical.VerticalWebView;
import com.mt.yuanmai.R;
import com.tencent.smtt.sdk.WebView;

public class GoodsWebFragment extends BaseFragment {

    @Bind(R.id.wvWebView)
    VerticalWebView wvWebView;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    private ViewGroup.LayoutParams layoutParams;

    private OnFragmentInteractionListener mListener;

    public GoodsWebFragment() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_web_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

        // 提示栏高度 = 状态栏高度 + 40dp
        layoutParams = tv_tips.getLayoutParams();
        // Example: with a 72px status bar and dp2px(40) returning 120, the tip bar becomes 192px
        // tall.
        layoutParams.height =((GoodsActivity)getActivity()).getStatusBarHeight()+GoodsActivity.dp2px(40);
        // 将更改好的参数设置进去，
        tv_tips.setLayoutParams(layoutParams);

        wvWebView.requestFocus();
        wvWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        wvWebView.setWebViewClient(new WebViewClient(){

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                if(wvWebView!=null){
                    wvWebView.loadUrl(url);
                }
                //返回true
                return true;
            }
        });
        //启用支持javascript
        WebSettings settings = wvWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        // DOM storage lets the loaded page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);


        // Runs last, so the first page load already uses the client and settings set above.
        setView();
    }

    private void setView()
    {
        try {
            // Without arguments nothing is loaded and the web view stays blank.
            if(getArguments()==null){
                return;
            }
            String productInfoString = getArguments().getString("productInfo");
            // Any exception in this block, such as a null data field leaving result null, lands in
            // the catch below. The catch only prints the stack trace and loads nothing.
            BaseResult<ProductInfo> mBaseResult = (BaseResult<ProductInfo>) JsonUtils.fromJson(productInfoString,new TypeToken<BaseResult<ProductInfo>>(){}.getType());
            ProductInfo result=mBaseResult.getData();
            wvWebView.loadUrl(result.getDetail_url());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is captured at attach and dropped at detach, so mListener is non-null only
        // while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
