/*
 * Renders a single product card, with title, price, description, cover image, the user's avatar
 * and nickname, and a QR code for the sale link. initView fills all of these from the product
 * argument and the current user. A caller can switch between two layouts, one with the image only
 * and one with image plus text, through switchImageFont. getShowFont reports which one is visible.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.mt.yuanmai.R;

public class TSSingleFragment extends TSBaseFragment {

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
    @Bind(R.id.iv_image_single)
    ImageView iv_image_single;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;


    private ProductCard item;
    private TempletActivity activity;


    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public boolean getShowFont() {
        // Returns false before the views are bound or after they are unbound.
        if (ll_image_font == null) return false;
        else return ll_image_font.getVisibility() == View.VISIBLE ? true : false;
    }


    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();
        // Steps run in order inside one try block, so an exception, for example from missing user
        // info, leaves every later view unset, the QR code included.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            // The price is shown prefixed with the yuan sign. A price of 25 displays as ￥25.
            tv_price.setText("￥" + item.getPrice());
            // The same cover image fills both layouts, so switching between them needs no reload.
            Glide.with(getContext()).load(item.getCover_img()).into(iv_image);
            Glide.with(getContext()).load(item.getCover_img()).into(iv_image_single);
            // The avatar is loaded from a file path built from the base path, the word head, the
            // user id and a .mt extension.
            Glide.with(getContext()).load(AppConstants.BASE_PATH + "head" + application.getUserInfo().getUserId() + ".mt").into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
            Bitmap mBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.logo);
            // createCode comes from the base fragment. It encodes the sale URL as a QR code and is
            // passed the app logo bitmap.
            Bitmap qr = createCode(item.getSale_url(), mBitmap, BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(qr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchImageFont(boolean showFont) {
        // The base class is called first. The local layout swap then runs only when both layouts
        // are bound.
        super.switchImageFont(showFont);
        if (ll_image != null && ll_image_font != null) {
            // The two layouts are kept mutually exclusive: one is VISIBLE and the other GONE, so
            // the hidden one takes no space.
            if (showFont) {
                ll_image_font.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_image_font.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_single_frament;
    }

    @Override
    public void initPresenter() {

    }
}
