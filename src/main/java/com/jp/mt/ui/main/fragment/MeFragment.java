/*
 * Shows the signed-in user's profile screen: avatar, nickname, VIP level, balances, experience
 * progress, invite code, and a server-supplied menu list. initView caches the application and
 * user, wires the pull-refresh and scroll fade effects, and fills the views. It then posts a
 * GetAppOption request whose JSON is fed to the menu adapter. Each onResume posts GetUserInfo,
 * stores the answer in the application and the database, and sends a Handler message that redraws
 * the views. Clicks on bound views branch by id to profile, web-page or clipboard actions, while
 * openAppPage maps menu names to screens or to the cache and logout dialogs.
 */
package com.jp.mt.ui.main.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.ui.brand.activity.BrandListActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.contract.MeContract;
import com.jp.mt.ui.main.model.MeModel;
import com.jp.mt.ui.main.presenter.MePresenter;
import com.jp.mt.ui.main.widget.SyLinearLayoutManager;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.MeActivity;
import com.jp.mt.ui.me.activity.TeamActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;
import com.jp.mt.ui.me.adapter.ServerWebGroupAdapter;
import com.jp.mt.util.FileUtils2;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.HelloDialog;
import net.lemonsoft.lemonhello.HelloDialogButton;
import net.lemonsoft.lemonhello.HelloDialogController;
import net.lemonsoft.lemonhello.HelloButtonClickListener;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<MePresenter,MeModel> implements MeContract.View {

    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_vip_level)
    TextView tv_vip_level;


    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pre_amount)
    TextView tv_pre_amount;

    @Bind(R.id.tv_tx_amount)
    TextView tv_tx_amount;
    @Bind(R.id.tv_point)
    TextView tv_point;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.buttonBarLayout)
    ButtonBarLayout buttonBar;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    @Bind(R.id.toolbar_avatar)
    ImageView toolbar_avatar;
    @Bind(R.id.pb_exp)
    ProgressBar pb_exp;

    @Bind(R.id.rv_server)
    RecyclerView rv_server;

    @Bind(R.id.tv_user_code)
    TextView tv_user_code;

    /**
     * Created in initView over the initially empty datas list; setServerItem later hands it the
     * list parsed from the server.
     */
    private ServerWebGroupAdapter mServerWebGroupAdapter;

    /**
     * Set on each refresh-header move to half of the header's pull offset.
     */
    private int mOffset = 0;
    /**
     * Last scroll position clamped to the range 0..h of the scroll listener; it drives the header
     * fade.
     */
    private int mScrollY = 0;

    private DatabaseHelper mSQLHelper;

    private AppApplication application;
    /**
     * Set in initView and refreshed in setUserInfo and reloadUserInfo; onResume only requests
     * fresh data while this is non-null.
     */
    private UserInfo user;

    private List<MeMenuGroup> datas = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.me_fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // The cast requires the host application to be an AppApplication; any other application
        // class throws ClassCastException here.
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());

        user = application.getUserInfo();
        StatusBarUtil.applyStatusBarPadding(getContext(),toolbar);

        setView();
        setUserInfo();

        mServerWebGroupAdapter = new ServerWebGroupAdapter(getContext(),datas,this);
        LinearLayoutManager layoutManager = new SyLinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_server.setLayoutManager(layoutManager);
        rv_server.setAdapter(mServerWebGroupAdapter);

        // The menu arrives asynchronously, so rv_server stays empty until the GetAppOption
        // response is parsed.
        getAppWebItem(getContext(),user.getUserId());

    }

    private void setUserInfo(){

        try{

            // Read again from the application, so data stored there by getUserInfoRequest replaces
            // the copy cached in initView.
            user = application.getUserInfo();

            ImageLoaderUtils.displayRound(getContext(), imgLogo, user.getHeadimgurl());

            ImageLoaderUtils.displayRound(getContext(), toolbar_avatar, user.getHeadimgurl());

            tv_username.setText(user.getNick_name());

            // The level shown is one below the group id: group 1 shows "VIP0" and group 3 shows
            // "VIP2". A group of zero or below leaves the label as the layout set it.
            if(user.getGroup_id() > 0){
                int vip_level = user.getGroup_id() - 1;
                tv_vip_level.setText("VIP"+vip_level);
            }

            // Appending an empty string turns each number into text, so setText gets a
            // CharSequence instead of a bare int that would be taken as a string resource id.
            tv_amount.setText(user.getAmount()+"");

            tv_pre_amount.setText(user.getPer_income()+"");

            tv_tx_amount.setText(user.getTx_amount()+"");

            tv_point.setText(user.getExp()+"/"+user.getNext_level_exp());

            // Max is set before progress because setProgress clamps to the current max. With exp
            // 40 and next-level 100, the label reads "40/100" and the bar is 40% full.
            pb_exp.setMax(user.getNext_level_exp());
            pb_exp.setProgress(user.getExp());

            tv_user_code.setText(user.getUser_code());

        }catch (Exception e){
            // Any exception, such as a null user or a missing config value, stops the remaining
            // updates and leaves the views after the failing step unchanged.
            e.printStackTrace();
        }

    }

    private void setView(){

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                // The toolbar fades out as the header is pulled: percent 0 keeps it opaque, 0.5
                // gives half alpha, and any percent of 1 or more makes it fully transparent.
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No data is loaded; the load-more animation is simply ended after 2000 ms.
                refreshlayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // No data is reloaded; the refresh animation ends after 3000 ms.
                refreshlayout.finishRefresh(3000);
            }

        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Scroll distance, 170dp converted to pixels, over which the button bar and toolbar
            // background fade in.
            private int h = DensityUtil.dp2px(170);
            // The toolbar only becomes visible once the previous scroll position passes 30dp.
            private int toolbarh = DensityUtil.dp2px(30);
            // Masking with 0x00ffffff keeps only the RGB bits, so an alpha byte can be ORed into
            // the top 8 bits.
            private int color = ContextCompat.getColor(getContext(), R.color.colorPrimary)&0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade is only updated while the previous position was below h. A jump
                // straight past h is clamped to h, so the fade ends fully opaque instead of
                // stopping partway.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBar.setAlpha(1f * mScrollY / h);
                    // The alpha byte is 255 * mScrollY / h, shifted into the top 8 bits. For
                    // example, with h = 510 px and mScrollY = 255, alpha is 127 (0x7F), giving a
                    // half-opaque primary colour.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                }
                // Visibility is tested against the previous position, so it follows the scroll one
                // event late.
                if (lastScrollY > toolbarh) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                lastScrollY = scrollY;

            }
        });
        // Starts hidden and transparent to match a scroll position of zero, before any scroll
        // event arrives.
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

    }



    /**
     * 获取App menu
     */
    public void getAppWebItem(Context context, final int userId) {


        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId",userId + "");
        // The response body goes straight to setServerItem. The start, finish and failure
        // callbacks do nothing, so a failed request leaves the menu as it was.
        client.post(context,"GetAppOption", params, new ResponseCallback(0) {

          @Override
          public void onSuccess(int i, String result, int reqCode) {
              setServerItem(result);
          }

          @Override
          public void onStart() {

          }

          @Override
          public void onFinish() {

          }

          @Override
          public void onFailure(int i, String error, Throwable throwable) {

          }
        });

    }

    /**
     * 设置菜单
     * @param result
     */
    private void setServerItem(String result) {

        try{

            // A body whose data is missing makes getData() return null, and the resulting
            // exception is caught below, leaving the menu unchanged.
            BaseResult<CommonList<MeMenuGroup>> result_data = JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<MeMenuGroup>>>(){}.getType());

            // A null list keeps whatever menu is already shown.
            if(result_data.getData().getList() != null){
                mServerWebGroupAdapter.setData(result_data.getData().getList());
                result_data.getData().getList().size();
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }


    @OnClick({R.id.img_logo,R.id.ll_head,R.id.ll_wallet,R.id.tv_username,R.id.iv_vip,R.id.iv_nc,R.id.tv_copy_user_code,R.id.tv_vip_level})
    public void onClick(View view) {
        // Every id in the @OnClick list lands here. The profile avatar, nickname and header row
        // all open MeActivity.
        switch (view.getId()) {
            case R.id.img_logo://用户头像

                MeActivity.startAction(getContext());

                break;

            case R.id.tv_vip_level://会员等级中心

                // This URL is opened as given; the wallet URL below is not.
                String url_vip_me = application.getConfig().getVip_me().getUrl();
                WebActivity.startAction(this.getActivity(), url_vip_me, application.getConfig().getVip_me().getTitle(), false,"");

                break;
            case R.id.ll_wallet://钱包

                String url_wallet = application.getConfig().getWallet().getUrl();
                // Each "{uid}" in the configured URL becomes the user id, so "a/{uid}" for user 42
                // becomes "a/42".
                url_wallet = url_wallet.replace("{uid}",(user.getUserId() + ""));
                WebActivity.startAction(this.getActivity(), url_wallet, application.getConfig().getWallet().getTitle(), false,"");

                break;

            case R.id.ll_head:

                MeActivity.startAction(getContext());

                break;

            case R.id.tv_copy_user_code://复制 邀请码
                // Copies the text currently shown in tv_user_code. The confirmation then casts the
                // host to MainActivity, so this only works inside that activity.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv_user_code.getText());
                ((MainActivity)getActivity()).showTopMsg("邀请码已复制。");
                break;

            case R.id.iv_vip://升级会员事件
                String url = application.getConfig().getVip().getUrl();
                // The whole VIP config object is serialised to JSON and passed as WebActivity's
                // last argument; the newcomer case below does the same with its own config.
                String description = JsonUtils.toJson(application.getConfig().getVip());
                WebActivity.startAction(this.getActivity(), url, application.getConfig().getVip().getTitle(), false,description);
                break;
            case R.id.iv_nc://新人页面
                String url_nc = application.getConfig().getNewcomer().getUrl();
                String description_nc = JsonUtils.toJson(application.getConfig().getNewcomer());
                WebActivity.startAction(this.getActivity(), url_nc, application.getConfig().getNewcomer().getTitle(), false,description_nc);
                break;
            case R.id.tv_username:

                MeActivity.startAction(getContext());

                break;
            case R.id.ll_qrcode:

                WxMoneyCodeActivity.startAction(getContext());

                break;

        }

    }

    /**
     * 获取用户信息
     * @param context
     * @param userId
     */
    public void getUserInfoRequest(Context context, int userId){

        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId",userId+"");
        // Runs from onResume, so the profile refreshes each time the fragment comes back into
        // view.
        client.post(context,"GetUserInfo", params, new ResponseCallback(0) {

            @Override
            public void onSuccess(int resultCode, String result, int retainInt) {


                try{

                    BaseResult<UserInfo> result_data = JsonUtils.fromJson(result, new TypeToken<BaseResult<UserInfo>>(){}.getType());

                    // Only a result code of 1 or more counts as success; any other code, or a
                    // parse error, changes nothing.
                    if(result_data.getResultCode() >= 1){

                        // The order matters: the application is updated first, because
                        // setUserInfo, run later through the Handler, reads the user from there.
                        application.setUser(result_data.getData());

                        // Persists the user as JSON keyed by openid, the same record that logout
                        // clears with empty strings.
                        mSQLHelper.saveUser(result_data.getData().getOpenid(),"",JsonUtils.toJson(result_data.getData()));

                        // The view update goes through viewHandler instead of a direct setUserInfo
                        // call, so it runs on the looper of the thread that built the fragment.
                        sendViewCommand(1);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg, Throwable throwable) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // user is null before initView runs, and no request is sent in that case.
        if(user != null){
            //获取用户信息
            getUserInfoRequest(getContext(),user.getUserId());
        }

    }


    @Override
    public void returnLoginResult(BaseResult loginResult) {

    }

    @Override
    public void returnRegisterResult(BaseResult result) {

    }


    public void openAppPage(String method){

        // Two steps: the menu name is mapped to a code, then the code is dispatched. An unknown
        // name keeps -1 and matches no case, so nothing happens; "Logout", for example, maps to 4
        // and opens showLogout.
        int method_type = -1;

        switch (method){
            case "MRMyTeamVC":
                method_type = 1;
                break;
            case "MRBandListVC":
                method_type = 2;
                break;
            case "MRAddressListVC":
                method_type = 0;
                break;
            case "ImageCache":
                method_type = 3;
                break;
            case "Logout":
                method_type = 4;
                break;
        }

        switch (method_type){
            case 0:
                AddressListActivity.startAction(getContext(),0);

                break;
            case 1:
                TeamActivity.startAction(getContext());
                break;
            case 2:
                BrandListActivity.startAction(getContext());
                break;
            case 3:

                this.showCache();

                break;
            case 4:
                this.showLogout();
                break;
        }

    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The what value is ignored, so any message triggers a full redraw from the application's
     * user.
     */
    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            //获取用户信息成功
            setUserInfo();
        }
    };
    public void sendViewCommand(int what){
        // obtainMessage reuses a pooled Message that is already targeted at viewHandler.
        Message msg=viewHandler.obtainMessage();
        msg.what=what;
        viewHandler.sendMessage(msg);
    }

    /**
     * 用户更新账户信息
     */
    @Override
    public void reloadUserInfo() {

        // Only the nickname is redrawn here; the other profile views keep their values until
        // setUserInfo runs.
        user = application.getUserInfo();
        tv_username.setText(user.getNick_name());

    }

    /**
     * 显示退出提示框
     */
    public void showLogout(){

        HelloDialog dialog = new HelloDialog();

        dialog.setTitle("");
        // The message shows the app version on the first line and the confirmation on the second.
        dialog.setMessage("V"+ AppConstants.VERSION_NAME +"\n确定要退出登录吗？");
        dialog.setMessageSize(16);
        dialog.setMessageColor(getResources().getColor(R.color.gray_font));
        dialog.setCornerRadius(AppConstants.DIALOG_CORNER_RADIUS);

        dialog.setHeaderImage((Bitmap)null);

        dialog.addButtons(new HelloDialogButton("取消", getResources().getColor(R.color.black),
              new HelloButtonClickListener() {
                  @Override
                  public void onClick(
                        HelloDialogController sheet,
                        HelloDialog popupView,
                        HelloDialogButton button) {
                      sheet.dismiss();
                  }
              })
        );
        dialog.addButtons(new HelloDialogButton("退出", getResources().getColor(R.color.font_red),
                    new HelloButtonClickListener() {
                        @Override
                        public void onClick(
                                HelloDialogController sheet,
                                HelloDialog popupView,
                                HelloDialogButton button) {

                            // Logout order: dismiss the dialog, blank the stored user record,
                            // empty the in-memory user, open the splash screen, then finish the
                            // host activity so Back cannot return to this profile.
                            sheet.dismiss();

                            //清除用户信息
                            mSQLHelper.saveUser("","","");
                            application.getUserInfo().emptyUser();

                            SplashActivity.startAction(getActivity());

                            getActivity().finish();

                        }
                    })
        );
        dialog.show(getContext());

    }

    /**
     * 显示清理缓存提示框
     */
    public void showCache(){

        HelloDialog dialog = new HelloDialog();

        dialog.setTitle("");
        dialog.setMessage("确定要清理图片缓存吗？");
        dialog.setMessageSize(16);
        dialog.setMessageColor(getResources().getColor(R.color.gray_font));
        dialog.setCornerRadius(AppConstants.DIALOG_CORNER_RADIUS);

        dialog.addButtons(new HelloDialogButton("取消", getResources().getColor(R.color.black),
                new HelloButtonClickListener() {
                    @Override
                    public void onClick(
                            HelloDialogController sheet,
                            HelloDialog popupView,
                            HelloDialogButton button) {
                        sheet.dismiss();
                    }
                })
        );
        dialog.addButtons(new HelloDialogButton("清理", getResources().getColor(R.color.font_red),
                new HelloButtonClickListener() {
                    @Override
                    public void onClick(
                            HelloDialogController sheet,
                            HelloDialog popupView,
                            HelloDialogButton button) {

                        sheet.dismiss();

                        cleanCache();

                    }
                })
        );

        dialog.show(getContext());

    }

    //清理缓存
    private void cleanCache(){

        // The progress dialog stays up while the worker thread below deletes the caches.
        startProgressDialog(getContext().getString(R.string.caching),false);
                //清理缓存
        new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletion runs on a new thread because Glide's clearDiskCache must not
                        // run on the main thread, and deleting the folder can take time.
                        FileUtils2.deleteFolder(AppConstants.IMAGE_CACHE_PATH);
                        Glide.get(getContext()).clearDiskCache();
                        try{
                            // Holds the dialog for at least one extra second after deletion
                            // finishes, even when there was nothing to delete.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The progress dialog is dismissed from this worker thread once deletion
                        // and the one-second delay are done.
                        stopProgressDialog();
                    }
                }).start();

    }

}
