/*
 * Displays the text of a scanned code. When that text decrypts to a team card, it asks the
 * presenter to join the signed-in user to the card owner's team. initView reads the result from
 * the intent, and teamCardUserId turns it into a user id or 0. Only a positive id starts the join,
 * with a progress dialog. The outcome comes back through the UserContract.View callbacks:
 * returnJoinTeamResult on an answer, showErrorTip on an error. Both close the dialog and write to
 * the status line.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.UserContract;
import com.jp.mt.ui.me.model.UsemrModel;
import com.jp.mt.ui.me.presenter.UserPresenter;
import com.jp.mt.util.Crypto;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

/**
 * Shows what was scanned. A member's QR card (QrcodeActivity: the encrypted "MORETEAMUSER" +
 * openid + userId) joins the signed-in user to that member's team.
 */
public class ScanResultActivity extends BaseActivity<UserPresenter, UsemrModel> implements UserContract.View {

    /**
     * The decrypted text must start with this prefix; the openid and the user id follow right
     * after it.
     */
    private static final String TEAM_CARD = "MORETEAMUSER";

    private TextView tv_status;
    private AppApplication application;

    /**
     * The scanned text travels under the "result_string" extra, which initView reads back.
     */
    public static void startAction(Activity activity, String result) {
        Intent intent = new Intent(activity, ScanResultActivity.class);
        intent.putExtra("result_string", result);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_result_act;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        NormalTitleBar ntb = (NormalTitleBar) findViewById(R.id.ntb);
        ntb.setTitleText(getString(R.string.scan_result));
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        application = (AppApplication) getApplication();
        tv_status = (TextView) findViewById(R.id.tv_status);
        String result = getIntent().getStringExtra("result_string");
        ((TextView) findViewById(R.id.tv_result)).setText(result);

        // Any text that is not a team card, or whose id is 0 or negative, leaves only the raw
        // result on screen.
        int headId = teamCardUserId(result);
        if (headId > 0) {
            tv_status.setText(getString(R.string.team_joining));
            startProgressDialog(getString(R.string.team_joining));
            mPresenter.joinTeam(mContext, application.getUserInfo().getUserId(), headId, headId);
        }
    }

    /**
     * The user id on a team card, 0 for any other text. The card holds the member's openid before
     * the id; openids of one WeChat app all have the same length, so the signed-in user's own
     * openid tells where the id starts.
     */
    private int teamCardUserId(String result) {
        try {
            String plain = Crypto.decrypt(result, "GBK", "YOUR_KEY");
            if (!plain.startsWith(TEAM_CARD)) {
                return 0;
            }
            String rest = plain.substring(TEAM_CARD.length());
            // For example, if the own openid has 28 characters and rest is 28 characters followed
            // by "1024", the id is 1024. A shorter rest or a non-numeric tail throws, and the
            // catch gives 0.
            return Integer.parseInt(rest.substring(application.getUserInfo().getOpenid().length()));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void returnJoinTeamResult(String code, String desc) {
        stopProgressDialog();
        if (code.equals("1")) {
            tv_status.setText(getString(R.string.team_joined));
            mRxManager.post(AppConstants.RELOAD_USER_INFO, "");
        } else {
            tv_status.setText(desc);
        }
        // The toast repeats the status line: the joined text for code "1", otherwise the server's
        // description.
        showShortToast(code.equals("1") ? getString(R.string.team_joined) : desc);
    }

    @Override
    public void returnUserInfo(UserInfo data) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        tv_status.setText(msg);
    }
}
