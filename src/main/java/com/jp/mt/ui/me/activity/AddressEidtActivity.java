/*
 * Screen for creating or editing one user address. initView reads the address JSON from the
 * strAddress extra. An empty id means add mode; otherwise the fields are pre-filled for an update.
 * The region is picked in an AddressPickerView panel that opens when et_area is tapped, and it is
 * kept in province, city and county. A pasted free-text address can also be sent to the GetAddress
 * request to fill the form. save validates the form, writes into the same UserAddress and calls
 * the presenter to add or update. The returnAddAddress and returnUpdateAddress callbacks post
 * REFRESH_ADDRESS and close the screen on success.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.me.model.AddressModel;
import com.jp.mt.ui.me.presenter.AddressPresenter;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;
import com.ywp.addresspickerlib.AddressPickerView;

import java.lang.reflect.Type;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class AddressEidtActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.apvAddress)
    AddressPickerView apvAddress;
    @Bind(R.id.et_area)
    TextView et_area;
    @Bind(R.id.et_username)
    TextView et_username;
    @Bind(R.id.et_phone)
    TextView et_phone;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_code)
    TextView et_code;
    @Bind(R.id.et_long_address)
    EditText et_long_address;
    @Bind(R.id.tv_address_blank)
    TextView tv_address_blank;
    @Bind(R.id.ll_address_view)
    LinearLayout ll_address_view;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The region parts are kept apart from et_area's display text, and save validates these, not
     * the text. They are set by initView, the picker callback and handleAddress.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Starts blank, which means add mode. save writes into this same object, so an id loaded in
     * initView carries through and selects update.
     */
    private UserAddress address = new UserAddress();
    private AppApplication application;

    /**
     * 获得内部尺寸大小
     */
    private int getInternalDimensionSize(String key) {
        int result = 0;
        try {
            // getIdentifier returns 0 for an unknown name, which leaves result at 0.
            int resourceId = getResources().getIdentifier(key, "dimen", "android");

            if (resourceId > 0) {
                float sizeOne = Resources.getSystem().getDisplayMetrics().density;
                float sizeTwo = getResources().getDisplayMetrics().density;
                float sizeOnePixel = getResources().getDimensionPixelSize(resourceId);
                // Rescales from system density to app density, e.g. 72 px with system 3.0 and app
                // 2.0 gives 72 * 3 / 2 = 108; equal densities leave the size unchanged.
                float sizeTwoPixel = (sizeOnePixel * sizeOne / sizeTwo);
                result = Math.round(sizeTwoPixel);
            }
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * Parses a BaseResult wrapping a UserAddress; the anonymous TypeToken subclass keeps the
     * generic type for Gson. Fills name, phone, region and street address but leaves postal code
     * and id as they are. Any exception here is swallowed by the caller in getAddress.
     */
    private void handleAddress(String json) {
        Type type = new TypeToken<BaseResult<UserAddress>>() {
        }.getType();
        BaseResult<UserAddress> result = (BaseResult<UserAddress>) JsonUtils.fromJson(json, type);
        UserAddress userAddress = result.getData();
        et_username.setText(userAddress.getName());
        et_phone.setText(userAddress.getMobile());
        province = userAddress.getProvince();
        city = userAddress.getCity();
        county = userAddress.getCounty();
        et_area.setText(province + " " + city + " " + county);
        et_address.setText(userAddress.getAddress());
    }

    /**
     * Checks run in order and the first failure shows a message and returns, so no request is sent
     * until all four pass.
     */
    private void save(){
        if (et_username.getText().toString().trim().length() == 0) {
            showMsg("请输入收件人！");
            return;
        }

        if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
            showMsg(getString(R.string.phone_fomat_error));
            return;
        }

        // Region parts are checked as fields, because et_area only displays them.
        if (province.length() == 0 || city.length() == 0 || county.length() == 0) {
            showMsg("请选择区域信息！");
            return;
        }

        if (et_address.getText().toString().trim().length() == 0) {
            showMsg("请输入详细地址！");
            return;
        }

        address.setAddress(et_address.getText().toString().trim());
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setMobile(et_phone.getText().toString().trim());
        address.setName(et_username.getText().toString().trim());
        // store_name gets the recipient name as well, because initView fills et_username from
        // store_name in update mode.
        address.setStore_name(et_username.getText().toString().trim());
        address.setPostal_code(et_code.getText().toString().trim());
        address.setUserId(application.getUserInfo().getUserId() + "");
        JsonUtils.toJson(address);

        // The progress dialog is closed in returnAddAddress or returnUpdateAddress.
        startProgressDialog();
        // A null or empty id means the address was never saved, so it is added; any other id
        // updates that record.
        if (address.getId() == null || address.getId().equals("")) {
            mPresenter.addAddress(mContext, JsonUtils.toJson(address),
                    application.getUserInfo().getUserId());
        } else {
            mPresenter.updateAddress(mContext, JsonUtils.toJson(address),
                    application.getUserInfo().getUserId());
        }
    }

    /**
     * json must not be null because initView calls equals on it; an empty string leaves the blank
     * address and so opens add mode.
     */
    public static void startAction(Context context, String json) {
        Intent intent = new Intent(context, AddressEidtActivity.class);
        intent.putExtra("strAddress", json);
        context.startActivity(intent);
    }

    /**
     * Sends the user id and free text to the GetAddress request and fills the form from the reply.
     * Only success is handled, and failures and parse errors are silently ignored.
     */
    public void getAddress(Context ctx, final int userId, final String address) {
        HttpClient hc = HttpClient.getInstance(ctx);
        RequestParams rp = new RequestParams();
        rp.put("key", "YOUR_API_KEY");
        rp.put("userId", userId + "");
        rp.put("address", address + "");
        hc.request(ctx, "GetAddress", rp, new ResponseCallback(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int head_code, String result, int requestType) {
                try {
                    handleAddress(result);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int failure_code, String failure_msg, Throwable t) {

            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Height in pixels, or 0 when the system dimension cannot be found.
     */
    public int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_address_edit_act;
    }

    @Override
    public void initView() {
        // The application supplies the user id used by save and by the address check.
        application = (AppApplication) getApplication();
        String json = getIntent().getStringExtra("strAddress");
        if (!json.equals("")) {
            address = (UserAddress) JsonUtils.fromJson(json, UserAddress.class);
        }
        if (address.getId() == null || address.getId().equals("")) {
            ntb.setTitleText(getString(R.string.add_address));
        } else {
            ntb.setTitleText(getString(R.string.update_address));
            // In update mode the recipient field shows store_name, which save keeps equal to name.
            et_username.setText(address.getStore_name());
            et_phone.setText(address.getMobile());
            et_address.setText(address.getAddress());
            et_code.setText(address.getPostal_code());
            province = address.getProvince();
            city = address.getCity();
            county = address.getCounty();
            et_area.setText(province + " " + city + " " + county);
        }
        ntb.setRightTitle(getString(R.string.save2));
        // The title bar's right text saves the same way as btn_save.
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area) {
                et_area.setText(address);
                String[] addresslist = address.split(" ");
                AddressEidtActivity.this.province = addresslist[0];
                AddressEidtActivity.this.city = addresslist[1];
                AddressEidtActivity.this.county = addresslist[2];
                // Closing the panel after a choice returns the user to the form.
                ll_address_view.setVisibility(View.GONE);
            }
        });
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        // Sets the spacer's height to the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_address_blank.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        tv_address_blank.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tv_back, R.id.btn_save, R.id.et_area, R.id.tv_check_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.et_area:
                // Hides the soft keyboard before showing the picker panel so the keyboard does not
                // cover it.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ll_address_view.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check_address:
                // Submits whatever is in et_long_address, even if it is empty.
                getAddress(mContext, application.getUserInfo().getUserId(), et_long_address
                        .getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the picker panel is visible, back hides it instead of leaving the screen.
            if (ll_address_view != null && ll_address_view.getVisibility() == View.VISIBLE) {
                ll_address_view.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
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

    @Override
    public void reload() {
    }

    @Override
    public void returnAddressList(String json) {

    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    /**
     * A result code below 1 is treated as failure and its description is shown. Otherwise
     * REFRESH_ADDRESS is posted with an empty payload so listeners can reload, and the screen
     * closes.
     */
    @Override
    public void returnAddAddress(BaseResult result) {
        stopProgressDialog();
        if (result.getResultCode() < 1) {
            showMsg(result.getResultDesc());
        } else {
            mRxManager.post(AppConstants.REFRESH_ADDRESS, "");
            finish();
        }
    }

    /**
     * Handled the same way as returnAddAddress.
     */
    @Override
    public void returnUpdateAddress(BaseResult result) {
        stopProgressDialog();
        if (result.getResultCode() < 1) {
            showMsg(result.getResultDesc());
        } else {
            mRxManager.post(AppConstants.REFRESH_ADDRESS, "");
            finish();
        }
    }

    @Override
    public void returnDeleteAddress(BaseResult result) {

    }

    @Override
    public void returnSetDefaultAddress(BaseResult result) {

    }

    /**
     * Shows an error-style dialog with 14 sp text and a single confirm button that only hides it.
     */
    public void showMsg(String msg) {
        LemonHelloInfo helloDialog = LemonHello.getErrorHello(msg, null);
        helloDialog.setContentFontSize(14);
        helloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo helloDialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        helloDialog.show(this);
    }
}
