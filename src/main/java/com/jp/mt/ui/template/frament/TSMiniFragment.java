/*
 * Fills a product-card template with the product's cover, title, price and QR description, the
 * user's avatar and nickname, and a mini-program QR code image. initView reads the ProductCard
 * argument and sets the views. It then calls showMiniQrcode, which either loads a cached QR image
 * URL or requests one from the server. The request sends the goods id and user id to
 * GetMiniCodeImage and parses a BaseResult<MiniQrcode>; on success it stores the URL in
 * mini_qrcode and loads it. switchImageFont shows or hides the text overlay, and getShowFont
 * reports its state.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.MiniQrcode;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.util.StringUtils;
import com.mt.yuanmai.R;

import java.lang.reflect.Type;

/**
 * Product card template showing the mini-program QR code.
 */

public class TSMiniFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_intro)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;

    private ProductCard item;
    private TempletActivity activity;

    /**
     * Holds the QR image URL from the last successful request. It is empty until then, which makes
     * showMiniQrcode fetch it.
     */
    private String mini_qrcode = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_mini_frament;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View getImageView() {
        return fl_main;
    }

    /**
     * Returns false while ll_image_font is null, before bind or after unbind; otherwise it returns
     * whether the overlay is visible.
     */
    @Override
    public boolean getShowFont() {
        if (ll_image_font == null)
            return false;
        return ll_image_font.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initView() {
        initParams();

        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Any exception is printed and stops the remaining steps, so a failure before
        // showMiniQrcode leaves the QR code unloaded.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥" + item.getPrice());
            Glide.with(getContext()).load(item.getCover_img()).into(iv_image);
            Glide.with(getContext())
                    .load(AppConstants.FILE_BASE_URL + "head" + application.getUserInfo().getUserId() + ".mt")
                    .into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
            showMiniQrcode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMiniQrcode() {
        // A non-empty cached URL is loaded directly. Otherwise the request below fetches a URL and
        // loads it in its callback.
        if (StringUtils.isNotEmpty(mini_qrcode, false)) {
            Glide.with(getContext()).load(mini_qrcode).into(iv_qrcode);
        } else {
            getMiniCode();
        }
    }

    private void getMiniCode() {
        HttpClient httpClient = HttpClient.getInstance(getContext());
        RequestParams params = new RequestParams();
        // Ids are sent as strings by appending "" to them.
        params.put("goods_id", item.getGoods_id() + "");
        params.put("key", "YOUR_API_KEY");
        params.put("userId", application.getUserInfo().getUserId() + "");
        httpClient.request(getContext(), "GetMiniCodeImage", params, new ResponseCallback(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showShortToast(R.string.login_wx_fail);
            }

            @Override
            public void onSuccess(int statusCode, String content, int id) {
                // Parsing and view errors are only printed. A result code below 1 counts as
                // failure and leaves mini_qrcode empty, so a later showMiniQrcode call sends the
                // request again.
                try {
                    Type type = new TypeToken<BaseResult<MiniQrcode>>() {
                    }.getType();
                    BaseResult<MiniQrcode> result = (BaseResult<MiniQrcode>) JsonUtils.fromJson(content, type);
                    if (result.getResultCode() < 1) {
                        showShortToast("获取小程序名码失败");
                    } else {
                        // Caching the URL here lets a later showMiniQrcode call skip the request.
                        mini_qrcode = result.getData().getQrcode();
                        Glide.with(getContext()).load(mini_qrcode).into(iv_qrcode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls the base version first, then changes only the overlay's visibility, since this
     * template has no second image layout to swap. Does nothing while ll_image_font is unbound.
     */
    @Override
    public void switchImageFont(boolean isChange) {
        super.switchImageFont(isChange);
        if (ll_image_font == null)
            return;
        if (isChange) {
            ll_image_font.setVisibility(View.VISIBLE);
        } else {
            ll_image_font.setVisibility(View.GONE);
        }
    }
}
