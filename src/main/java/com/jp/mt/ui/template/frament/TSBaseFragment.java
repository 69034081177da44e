/*
 * Base fragment for template screens, giving subclasses overridable hooks with empty defaults,
 * single-image picking, QR code drawing and view measuring. Both picker launches use request code
 * 1001, and onActivityResult hands the chosen media list to returnImage. createCode draws a QR
 * code with a scaled icon in its center; its sizes depend on density, so initParams must run
 * first. getSize stores a view's natural size for the two getters.
 */
package com.jp.mt.ui.template.frament;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.mt.yuanmai.R;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TSBaseFragment extends BaseFragment{
    /**
     * Stays 0 until initParams runs; with 0, createCode computes a zero icon size and a zero QR
     * width.
     */
    protected float density = 0.0f;
    protected AppApplication application;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Overwritten by every createCode call with a value scaled by density.
     */
    private int IMAGE_HALFWIDTH = 16;// 二维码中间图片宽度的一半
    private Fragment that ;
    private int QR_WIDTH = 480 / 2;

    /**
     * Needs an attached activity, because getActivity is dereferenced, and its application must be
     * an AppApplication or the cast throws.
     */
    public void initParams() {
        density = getResources().getDisplayMetrics().density;
        application = (AppApplication)getActivity().getApplication();
    }

    @Override
    protected void initView() {
        this.that = this ;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_single_frament;
    }

    /**
     * Request code 1001 is the one onActivityResult checks, so picked images reach returnImage.
     */
    protected void choosePhoto(List<MediaDataBean> dataList){
        //选择图片
        new ImagePicker.Builder()
                .pickType(ImagePickType.SINGLE)  //设置选取类型
                .maxNum(9)                      //设置最大选择数
                .needCamera(false)              //是否需要在界面中显示相机入口
                .cachePath(AppConstants.CACHE_PATH)//自定义缓存路径
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true)
                .initData(dataList)
                .build()
                .start(this, 1001, -1);
    }

    /**
     * Same launch as choosePhoto, but with the DEFAULT_DATA pick type.
     */
    protected void choosePhotoByDatas(List<MediaDataBean> dataList){
        //选择图片
        new ImagePicker.Builder()
                .pickType(ImagePickType.DEFAULT_DATA)  //设置选取类型
                .maxNum(9)                      //设置最大选择数
                .needCamera(false)              //是否需要在界面中显示相机入口
                .cachePath(AppConstants.CACHE_PATH)//自定义缓存路径
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true)
                .initData(dataList)
                .build()
                .start(this, 1001, -1);
    }

    /**
     * Default hooks return empty or null; subclasses override them to supply share content.
     */
    public String getLinkText(){
        return "";
    }

    public Bitmap getLinkBitmap(){
        return null ;
    }

    public View getImageView() {
        return null ;
    }

    public Bitmap createCode(String str, Bitmap IconBmp, BarcodeFormat qrCodeFormat) throws WriterException {
        /** 生成二维码中的图片 ：下面这一部分代码就是处理那个图片的 **/
        IMAGE_HALFWIDTH = (int)(16 *density/3);// 处理后X像素
        QR_WIDTH = (int)((480 / 2)*density/3);// 二维码的宽高
        Bitmap mIcon = IconBmp; // 获得的被转换的bitMap图片
        Matrix matrix = new Matrix(); // 创建一个matrix对象
        // Scales the icon to a square of 2 * IMAGE_HALFWIDTH pixels whatever its size; a null
        // IconBmp throws here.
        matrix.setScale(
                IMAGE_HALFWIDTH * 2 / (float) mIcon.getWidth(),
                IMAGE_HALFWIDTH * 2 / (float) mIcon.getHeight()); // 设置比例
        // 压缩图片,创建目标图片为current对象
        Bitmap current = Bitmap
                .createBitmap(mIcon, 0, 0, mIcon.getWidth(), mIcon.getHeight(),
                        matrix, false);
        MultiFormatWriter writer = new MultiFormatWriter(); // 将文本转换为二维码的关键类
        Bitmap bitmap = null;
        // 设置二维码的特征参数 ： 字符集和版本
        Map<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hst.put(EncodeHintType.QR_VERSION, "7");
        // Width and height are read back from the matrix below instead of assumed to equal
        // QR_WIDTH.
        BitMatrix matrix2 = writer.encode(str, qrCodeFormat, QR_WIDTH,
                QR_WIDTH, hst); // 开始对文本进行转换
        int width = matrix2.getWidth();
        int height = matrix2.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The window is strict on both sides, so with width 240 and half-width 16, x runs
                // 105..135 and the icon offset runs 1..31, always inside the 32-pixel scaled icon.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) // 中间区域填入图片的像素
                    pixels[y * width + x] = current.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                else if (matrix2.get(x, y)) {
                    // 黑色点
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        // 将二维矩阵的像素数组转换为Bitmap
        Bitmap temp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        temp.setPixels(pixels, 0, width, 0, 0, width, height);
        bitmap = temp;
        return bitmap;
    }

    public boolean getShowFont() {
        return false;
    }

    public void switchImageFont(boolean showOrHide){}

    /**
     * UNSPECIFIED specs let the view report its natural size, which is stored for getViewHeight
     * and getViewWidth; both stay 0 until this runs.
     */
    public void getSize(View view){
        //通知view 重新测量一次
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //调用之后被赋值了
        viewHeight = view.getMeasuredHeight();
        viewWidth = view.getMeasuredWidth();
    }

    public int getViewHeight(){
        return viewHeight;
    }

    public int getViewWidth(){
        return viewWidth;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Activity activity=getActivity();
        // Only a successful result with code 1001 is handled; the picked list is read from the
        // "ImageBeans" extra.
        if (resultCode== Activity.RESULT_OK){
            //选择图片返回
            if (requestCode== 1001){
                //返回的时候图片地址集合回传的key是“ImageBeans”
                returnImage(data.getParcelableArrayListExtra("ImageBeans"));

            }
        }
    }

    /**
     * No-op by default; subclasses override it to receive the picked media.
     */
    public void returnImage(List<MediaDataBean> imgList){

    }

    public void setRefreshIconVisibility(boolean show){}
}
