/*
 * Lets the user view and replace the payout QR image stored on their profile. initView shows the
 * URL already held on the application's user, and the select button opens a single-image picker.
 * The picked path is uploaded to cloud storage, and the returned access URL is sent to the
 * presenter as user field 4. Only when the presenter reports code "1" is that URL written to the
 * application's user, shown and broadcast with UPDATE_USER_INFO. qrcodeUrl carries the URL from
 * the upload callback to returnUpdateUserInfo, which receives only a code and a description.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.cloud.CosUploadHelper;
import com.jp.mt.config.CosConfig;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.jp.mt.util.FileUtils3;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.List;

/**
 * 微信收款二维码: shows the user's payout QR image; a newly picked image is uploaded and saved to
 * the user as field type 4.
 */
public class WxMoneyCodeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {

    /**
     * Links the picker launch in openSelectWxMoneyCode to the check in onActivityResult; both
     * places must use this same value.
     */
    private static final int REQUEST_CODE = 1;

    private NormalTitleBar ntb;
    private ImageView iv_qrcode;

    /**
     * Set in initView; returnUpdateUserInfo reads the user from it again before storing the saved
     * URL.
     */
    private AppApplication application;
    /**
     * Set in initView; upload takes the user id from it for both the storage path and the profile
     * update.
     */
    private UserInfo user;
    /** URL of the uploaded image, saved to the user once UpdateUserinfo succeeds. */
    private String qrcodeUrl;

    /**
     * Glide-backed loader that the image picker uses to draw each image from its path.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, WxMoneyCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wx_money_code_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb = (NormalTitleBar) findViewById(R.id.ntb);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        ntb.setTitleText(getString(R.string.wx_money_code));
        // The select button is the only click this activity handles; onClick checks its id before
        // opening the picker.
        findViewById(R.id.tv_select).setOnClickListener(this);
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        // The image is loaded only for a non-null, non-empty URL, so a user with no saved code
        // sees the view as laid out.
        if (user.getWx_money_qrcode() != null && !user.getWx_money_qrcode().equals("")) {
            ImageLoaderUtils.display(mContext, iv_qrcode, user.getWx_money_qrcode());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select) {
            openSelectWxMoneyCode();
        }
    }

    private void openSelectWxMoneyCode() {
        // Single select with maxNum 1, no crop and no camera, so the result list holds at most one
        // gallery path.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
                .multiSelect(false)
                .btnBgColor(getResources().getColor(R.color.main_color))
                .btnTextColor(getResources().getColor(R.color.main_color))
                .statusBarColor(getResources().getColor(R.color.main_color))
                .backResId(R.drawable.back1)
                .title("选择二维码图片")
                .titleColor(0xFFFFFFFF)
                .titleBgColor(getResources().getColor(R.color.main_color))
                .needCrop(false)
                .needCamera(false)
                .maxNum(1)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a missing intent leaves the screen
        // unchanged; only the first returned path is uploaded.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> result = data.getStringArrayListExtra("result");
            if (result != null && result.size() > 0) {
                upload(result.get(0));
            }
        }
    }

    /**
     * Uploads the picked image under QRCODE_PATH + userId + "/qrcode_<millis>.<ext>", then saves its
     * URL to the user.
     */
    private void upload(String srcPath) {
        // The dialog stays open through both the upload and the profile update; onFail or
        // returnUpdateUserInfo closes it.
        startProgressDialog("正在图片上传");
        // The extension is appended after "qrcode_%d." and the millis fill %d; for example, user
        // 42 picking a png at millis 1500000000000 gives QRCODE_PATH +
        // "42/qrcode_1500000000000.png". Each upload gets a new name, so earlier images are not
        // overwritten.
        String cosPath = CosConfig.QRCODE_PATH + user.getUserId() + "/" + String.format("qrcode_%d." + FileUtils3.getExtension(srcPath), System.currentTimeMillis());
        CosUploadHelper.upload2(mContext, CosConfig.REGION, CosConfig.BUCKET, cosPath, srcPath)
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // Stored in the field because returnUpdateUserInfo is the next step and
                        // does not receive the URL.
                        qrcodeUrl = result.accessUrl;
                        // 4 selects the payout QR field on the user, as the class comment states.
                        mPresenter.updateUserInfo(mContext, user.getUserId(), 4, qrcodeUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        // On a failed upload the dialog is closed, and neither the profile nor the
                        // shown image changes.
                        stopProgressDialog();
                        showShortToast("图片上传失败");
                    }
                });
    }

    /**
     * Presenter callback for the updateUserInfo call made in the upload success path.
     */
    @Override
    public void returnUpdateUserInfo(String resultCode, String resultDesc) {
        stopProgressDialog();
        // Only the text "1" counts as success; any other code shows the server's description and
        // leaves the stored URL as it was.
        if (resultCode.equals("1")) {
            application.getUserInfo().setWx_money_qrcode(qrcodeUrl);
            ImageLoaderUtils.display(mContext, iv_qrcode, qrcodeUrl);
            // Posted after the application's user is updated, so subscribers that reload from it
            // see the new URL.
            mRxManager.post(AppConstants.UPDATE_USER_INFO, "");
            showShortToast("收款二维码已保存");
        } else {
            showShortToast(resultDesc);
        }
    }

    /**
     * The remaining InfoEditContract.View callbacks are empty; this screen uses its own progress
     * dialog and toasts instead.
     */
    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void returnPayResult(String code) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
