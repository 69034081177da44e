/*
 * Profile screen that shows the logged-in user's nickname, phone, address and avatar and opens
 * editors for them. initView asks the presenter for the user's info. returnUserInfo caches the
 * result in the application, fills the views and keeps the nickname, phone and address for onClick
 * to pass to InfoEditActivity. A picked image path comes back through onActivityResult, is read
 * and base64-encoded by Upload, and is posted by UpLoadImage. On success it is saved through
 * updateUserInfo with type 4, after which returnUpdateUserInfo reloads the user info.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpCallback;
import com.jp.mt.http.HttpParams;
import com.jp.mt.http.HttpUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.GetImageMes;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.mt.yuanmai.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.List;

import org.kobjects.base64.Base64;

public class MeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.tv_wx_money_qrcode)
    ImageView tv_wx_money_qrcode;


    private AppApplication application;
    private UserInfo user;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText(getString(R.string.me_info));
        application = (AppApplication) getApplication();
        // The cached user must be non-null here, since its id is read at once and again on every
        // reload.
        user = application.getUserInfo();
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.ll_qrcode, R.id.ll_address, R.id.ll_phone, R.id.ll_nick_name,
            R.id.ll_money_qrcode, R.id.tv_wx_money_qrcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_address:// 地址
                // address is only set once returnUserInfo has run, so a tap before the first
                // response passes null as the content.
                InfoEditActivity.startAction(mContext, 3, address);

                break;
            case R.id.ll_phone:// 电话
                break;
            case R.id.tv_wx_money_qrcode:// 微信收款二维码
            case R.id.ll_money_qrcode:// 微信收款二维码
                // The image view and its row both fall through to this one call, so they open the
                // same screen.
                WxMoneyCodeActivity.startAction(mContext);

                break;
            case R.id.ll_qrcode://更新二维码
                QrcodeActivity.startAction(mContext);
                break;
            case R.id.ll_nick_name://更新昵称
                InfoEditActivity.startAction(mContext, 1, nickname);
                break;
            default:
                break;
        }
    }

    @Override
    public void returnUserInfo(UserInfo user) {
        // A null user leaves the views and the stored strings as they were.
        if (user != null) {
            // The fresh user replaces the application's cached one, but the user field keeps the
            // instance read in initView; only its id is used later.
            application.setUserInfo(user);
            nickname = user.getNick_name();
            tv_nick_name.setText(nickname);
            phone = user.getMobile();
            tv_phone.setText(phone);
            address = user.getUa_address();
            tv_address.setText(address);
            ImageLoaderUtils.displayRound(mContext, img_logo, user.getHeadimgurl());
        }
    }

    @Override
    public void returnUpdateUserInfo(String resultMessage, String resultCode) {
        stopProgressDialog();
        // Whatever the status, resultCode is shown as the toast text. Success also triggers a
        // reload, so returnUserInfo refreshes the views.
        if (resultMessage.equals("1")) {
            showShortToast(resultCode);
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        } else {
            showShortToast(resultCode);
        }
    }

    @Override
    public void returnPayResult(String resultMessage) {

    }

    @Override
    public void reloadUserInfo() {
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }


    /**
     * Request code shared by the image picker launch and the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Loads the picked image paths into the picker's thumbnails with Glide.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            // 此 path 是选择的图片的地址
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, empty results and results for other requests are ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // 本次返回的数据list
            List<String> result = data.getStringArrayListExtra("result");

            // The returned paths are joined with no separator, so the string is a usable path when
            // a single image was returned.
            StringBuffer stringBuffer = new StringBuffer();
            for (String s : result) {
                stringBuffer.append(s);
            }
            Upload(stringBuffer.toString());
        }
    }

    /**
     * Filled by returnUserInfo and passed as the initial value when InfoEditActivity is opened.
     */
    private String nickname;
    private String phone;
    private String address;


    /**
     * 设置微信收款二维码
     */
    private void openSelectWxMoneyCode() {

        // Configures a single-image picker with no camera and no cropping. Its result arrives in
        // onActivityResult under REQUEST_CODE.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(false)
                /* 确定按钮背景色 */
                .btnBgColor(getResources().getColor(R.color.main_color))
                /* 确定按钮文字颜色 */
                .btnTextColor(getResources().getColor(R.color.main_color))
                /* 使用沉浸式状态栏 */
                .statusBarColor(getResources().getColor(R.color.main_color))
                /* 返回图标ResId */
                .backResId(R.drawable.back1)
                /* 标题 */
                .title("选择二维码图片")
                /* 标题文字颜色 */
                .titleColor(0xFFFFFFFF)
                /* TitleBar背景色 */
                .titleBgColor(getResources().getColor(R.color.main_color))
                /* 裁剪大小。needCrop为true的时候配置 */
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(false)
                /* 最大选择图片数量 */
                .maxNum(1)
                .build();

        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }


    /**
     * Posts the base64 image text with a jpg extension to ImageUpload. The progress dialog opened
     * by Upload is closed on failure, on a result code other than "1", on a null parse or on a
     * parse exception. On success it stays open until returnUpdateUserInfo closes it after the
     * type 4 update.
     */
    public void UpLoadImage(Context context, String bIamge) {
        HttpUtils httpUtils = HttpUtils.getInstance(context);

        HttpParams params = new HttpParams();
        params.put("key", "YOUR_IMAGE_UPLOAD_KEY");
        params.put("bIamge", bIamge);
        params.put("fileExtName", "jpg");

        httpUtils.post(context, "ImageUpload", params, new HttpCallback(0) {

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }


            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable ex) {
                stopProgressDialog();
            }


            @Override
            public void onSuccess(int statusCode, String result, int index) {
                try {
                    GetImageMes imageMes = (GetImageMes) JsonUtils.fromJson(result, GetImageMes.class);
                    if (imageMes != null) {
                        if (imageMes.getResultCode().equals("1")) {
                            String logoUrl = imageMes.getImgUrl();
                            // Type 4 carries the uploaded image URL. The success toast is shown as
                            // soon as the update request is sent, before its result comes back.
                            mPresenter.updateUserInfo(mContext, user.getUserId(), 4, logoUrl);
                            showShortToast("图片上传成功！");
                        } else {
                            stopProgressDialog();
                            showShortToast(imageMes.getResultDesc());
                        }
                    } else {
                        stopProgressDialog();
                    }
                } catch (Exception e) {
                    stopProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }


    //上传图片请求
    private void Upload(String fileName) {
        // The dialog is opened before the file is read and closed by the upload callbacks, or
        // here if the file cannot be read.
        startProgressDialog("正在图片上传");
        try {
            // The whole file is read into memory in 1024-byte chunks; read returns -1 at end of
            // file, which ends the loop.
            FileInputStream mFIs = new FileInputStream(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = mFIs.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }
            String base64String = new String(Base64.encode(bos.toByteArray()));
            // UpLoadImage receives the whole file as one base64 string, and the stream is closed
            // only after that call returns.
            UpLoadImage(mContext, base64String);
            mFIs.close();
        } catch (Exception e) {
            stopProgressDialog();
            showShortToast("图片读取失败");
            e.printStackTrace();
        }
    }


}
