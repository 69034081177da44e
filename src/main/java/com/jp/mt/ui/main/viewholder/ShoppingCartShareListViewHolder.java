/*
 * Renders one shared-cart entry as a card with a cover image, title, price and a QR code for the
 * item's sale link, with the app logo drawn in the code's centre. The constructor scales the logo
 * and code sizes from screen density before any bind. setData decodes the logo resource and passes
 * it with the sale URL to createCode. createCode encodes the link with ZXing and paints the scaled
 * logo over the middle modules.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.mt.yuanmai.R;

import java.util.Hashtable;

public class ShoppingCartShareListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private ShoppingCartDetailAdapter adapter;

    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_intro;
    public ImageView iv_qrcode;
    public LinearLayout ll_image_font;

    /**
     * Both sizes are in pixels and are rescaled once in the constructor; a density of 3 leaves
     * these starting values unchanged.
     */
    private int IMAGE_HALFWIDTH = 16;
    private int QR_WIDTH = 240;
    protected float density = 0.0f;

    public static ShoppingCartShareListViewHolder create(Context context, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_share_list_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ShoppingCartShareListViewHolder(view, context, type);
    }


    public ShoppingCartShareListViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        density = mContext.getResources().getDisplayMetrics().density;
        // Multiplying by density and dividing by 3 scales the sizes relative to a density-3
        // screen. At density 2 the half-width becomes (int)(16*2/3) = 10 and the code width
        // becomes (int)(240*2/3) = 160.
        IMAGE_HALFWIDTH = (int)(IMAGE_HALFWIDTH*density/3);
        QR_WIDTH = (int)(QR_WIDTH*density/3);

        initView();
    }

    private void initView() {
        iv_image = itemView.findViewById(R.id.iv_image);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_intro = itemView.findViewById(R.id.tv_intro);
        iv_qrcode = itemView.findViewById(R.id.iv_qrcode);
        ll_image_font = itemView.findViewById(R.id.ll_image_font);
    }


    /**
     * 创建二维码
     *
     * @param content 二维码内容
     * @param mBitmap logo的资源
     * @return 生成二维码
     * @throws WriterException
     */
    public Bitmap createCode(String content, Bitmap mBitmap, BarcodeFormat format) throws WriterException {
        Matrix m = new Matrix();
        // Scaling both axes to 2*IMAGE_HALFWIDTH turns the logo into a square that matches the
        // cut-out in the code, whatever the source image's aspect ratio.
        float sx = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / mBitmap.getHeight();
        m.setScale(sx, sy);//设置缩放信息
        //将logo图片按martix设置的信息缩放
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, false);


        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable();
        /**
         * 这里设置了字符编码，用于解析后的显示
         * 设置了二维码的版本
         */
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // UTF-8 lets non-ASCII links encode, and version 7 fixes the symbol at 45 modules per side
        // before ZXing scales it up to the requested size.
        hst.put(EncodeHintType.QR_VERSION, "7");
        BitMatrix matrix = writer.encode(content, format, QR_WIDTH, QR_WIDTH, hst);
        // The size is read back from the matrix rather than assumed to equal QR_WIDTH.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维码的中间位置，也就是logo位置
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //在logo位置填入logo信息
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                    // The bounds are strict, so with a width of 240 and a half-width of 16 the
                    // logo covers x and y from 105 to 135. That reads logo pixels 1 to 31 out of
                    // 32, skipping the logo's first row and column.
                    pixels[y * width + x] = mBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Unset modules become 0, which is fully transparent in ARGB, so whatever lies
                    // behind the image view shows through; set modules are opaque black.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : 0;
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    public void setData(final ShoppingCart item, final int position, String amountText) {
        if (item == null) {
            return;
        }
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_title.setText(item.getTitle());
        tv_price.setText("￥"+item.getPrice());
        tv_intro.setText(item.getTitle());
        // Any failure clears iv_qrcode, so a recycled holder does not keep the code from its
        // previous bind.
        try {
            // The logo is decoded from resources again on every bind.
            Bitmap mCustomBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo);
            Bitmap bitmap = createCode(item.getSale_url(), mCustomBitmap, BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            iv_qrcode.setImageBitmap(null);
        }
    }


}
