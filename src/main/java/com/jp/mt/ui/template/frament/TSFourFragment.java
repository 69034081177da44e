/*
 * Fills a product-card template with up to four product images in two grids, plus the product's
 * title, price and QR description, a QR code built from the sale URL, and the user's avatar and
 * nickname. initView reads the ProductCard from the fragment arguments. It copies the first four
 * images into list, which both grid adapters are built from, and turns every image into a
 * MediaDataBean in datas for the picker. Tapping a grid cell stores its position in currPosition
 * and opens the picker, and returnImage then writes the picked image into that cell of both
 * adapters. switchImageFont swaps between the plain image layout and the image-with-text layout,
 * and getShowFont reports which one is shown.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.adapter.TSFourImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TSFourFragment extends TSBaseFragment {

    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.gridView_big)
    GridView gridView_big;
    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.tv_intro)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    /**
     * Holds the first four product images. Both adapters are built from it, so cell positions in
     * the two grids match.
     */
    private List<ShareImage> list = new ArrayList<>();

    /**
     * Holds one picker entry per product image, with no limit of four; image ids run temp0, temp1
     * and so on in image order.
     */
    private List<MediaDataBean> datas = new ArrayList<>();
    private TSFourImageAdapter adapter,adapter_big;
    private ProductCard item;
    private TempletActivity activity;

    /**
     * Holds the grid cell last tapped, starting at 0. returnImage writes the picked image at this
     * position, so a tap has to come before the picker result.
     */
    private int currPosition = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_four_frament;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View getImageView() {
        return fl_main;
    }

    /**
     * Returns false while ll_image_font is null, that is before bind or after unbind. Otherwise it
     * is true only while the text-overlay layout is visible.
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

        // The arguments must hold a Serializable ProductCard under "product"; the loop below
        // dereferences item without a check.
        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Example: with six images, list gets images 0 to 3 while datas gets all six, so the grids
        // show four cells but the picker offers six entries.
        for (int i = 0; i < item.getImg_list().size(); i++) {
            if (i < 4) {
                list.add(item.getImg_list().get(i));
            }
            MediaDataBean bean = new MediaDataBean();
            bean.setThumbnailPath(item.getImg_list().get(i).getThumb_path());
            bean.setMediaPath(item.getImg_list().get(i).getOriginal_path());
            bean.setImageId("temp" + i);
            datas.add(bean);
        }

        // The two adapters differ only in the last argument, false for the small grid and true for
        // the big one. Both report taps to the same listener.
        adapter = new TSFourImageAdapter(getContext(), list, "", false);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        adapter_big = new TSFourImageAdapter(getContext(), list, "", true);
        adapter_big.setOnItemClickListener(onItemClickListener);
        gridView_big.setAdapter(adapter_big);

        // An exception here is only printed. A QR code failure leaves only the QR view at its
        // layout default; any other failure leaves every view after the failing line at its default.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥" + item.getPrice());
            try {
                Bitmap logo = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.logo);
                // Encodes the product's sale URL as a QR_CODE and passes the mipmap logo to
                // createCode; the resulting bitmap goes straight to iv_qrcode.
                Bitmap qrBitmap = createCode(item.getSale_url(), logo, BarcodeFormat.QR_CODE);
                iv_qrcode.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Builds the avatar URL from the file base URL, "head", the user id and ".mt"; for
            // user id 42 the path part is head42.mt.
            Glide.with(getContext()).load(AppConstants.FILE_BASE_URL + "head" + application.getUserInfo().getUserId() + ".mt").into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by both adapters, so a tap in either grid sets the same currPosition before the
     * picker opens with datas.
     */
    private TSFourImageAdapter.OnItemClickListener onItemClickListener = new TSFourImageAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(int position) {
            currPosition = position;
            choosePhoto(datas);
        }
    };

    @Override
    public void returnImage(List<MediaDataBean> images) {
        // A null or empty result leaves both grids unchanged. Only the first picked image is used,
        // and its thumbnail path takes the place of the media path when it is non-empty.
        if (images != null && images.size() > 0) {
            String url = images.get(0).getMediaPath();
            if (images.get(0).getThumbnailPath() != null && !images.get(0).getThumbnailPath().equals("")) {
                url = images.get(0).getThumbnailPath();
            }
            // Both adapters get the same URL at the same position, so the small and big grids stay
            // in step.
            adapter.replaceImage(url, currPosition);
            adapter_big.replaceImage(url, currPosition);
        }
    }

    @Override
    public void setRefreshIconVisibility(boolean visibility) {
        adapter_big.setRefreshIconVisibility(visibility);
        adapter.setRefreshIconVisibility(visibility);
    }

    /**
     * Calls the base version first, then shows exactly one of the two layouts: ll_image_font when
     * isChange is true and ll_image otherwise. If either view is unbound, nothing changes here.
     */
    @Override
    public void switchImageFont(boolean isChange) {
        super.switchImageFont(isChange);
        if (ll_image != null && ll_image_font != null) {
            if (isChange) {
                ll_image_font.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_image_font.setVisibility(View.GONE);
            }
        }
    }
}
