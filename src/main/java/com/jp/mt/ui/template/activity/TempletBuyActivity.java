/*
 * Runs the confirm-order screen for one product. initView reads the product and template ids from
 * the intent and asks the presenter for product data. returnTemplateData stores the unit price,
 * and until that price is positive onClick blocks every button except back. Quantity changes
 * recompute the total. The address arrives through reloadUserInfo. submit sends the order, and
 * returnSubmitOrderSingleResult opens payment when the reply holds a positive order id.
 */
package com.jp.mt.ui.template.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.bean.TempletResult;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.mt.yuanmai.R;

import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * 确认订单
 */
public class TempletBuyActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.iv_jian)
    ImageView iv_jian;
    @Bind(R.id.iv_jia)
    ImageView iv_jia;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_product_price)
    TextView tv_product_price;
    @Bind(R.id.tv_product_buy_price)
    TextView tv_product_buy_price;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_qty)
    TextView tv_qty;
    @Bind(R.id.et_desc)
    EditText et_desc;
    @Bind(R.id.tv_buy)
    TextView tv_buy;

    /**
     * Defaults to -1 when the extra is absent. showMsg uses it only for type 3, to open
     * TempletActivity.
     */
    private int shareTempletId;
    /**
     * Defaults to -1 when absent. It is sent with the product request, and as a string with the
     * order.
     */
    private int goods_id;// 产品id

    /**
     * A snapshot taken in initView; getUserInfoRequest updates the application's copy, not this
     * field.
     */
    private UserInfo user;
    /**
     * Stays 0 until returnTemplateData, which is what keeps onClick blocked.
     */
    private float price = (float) 0.0;// 单价
    /**
     * Only changeQty recomputes this, as price times qty.
     */
    private float amount = (float) 0.0;// 总价
    private int qty = 1;// 数量
    /**
     * Set together with price in returnTemplateData. Since submit runs only once price is
     * positive, goodInfo is then non-null.
     */
    private TempletResult goodInfo = null;

    /**
     * Null until reloadUserInfo; submit refuses to order while it is null.
     */
    private UserAddress address = null;
    private List<ShareImage> list;
    private AppApplication application;


    /**
     * Requests getUserInfo for uid. On success it parses the reply and stores a non-null UserInfo
     * in the application. Parse errors are printed, and failures are ignored.
     */
    public void getUserInfoRequest(Context mContext, int uid) {
        HttpClient httpClient = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("user_id", "" + uid);
        httpClient.request(mContext, "getUserInfo", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String responseString, int messageWhat) {

                try {
                    UserInfo resultUserInfo = JsonUtils.fromJson(responseString, UserInfo.class);
                    if (resultUserInfo != null) {
                        application.setUserInfo(resultUserInfo);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static void startAction(Context mContext, int goods_id, int shareTempletId) {
        Intent mIntent = new Intent(mContext, TempletBuyActivity.class);
        mIntent.putExtra("shareTempletId", shareTempletId);
        mIntent.putExtra("goods_id", goods_id);
        mContext.startActivity(mIntent);
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.template_buy_act;
    }

    @Override
    public void initView() {

        ntb.setTitleText("确认订单");

        application = (AppApplication) getApplication();
        user = application.getUserInfo();

        shareTempletId = getIntent().getIntExtra("shareTempletId", -1);
        goods_id = getIntent().getIntExtra("goods_id", -1);
        // At this point address is still null, so the address fields keep their layout text.
        setAddress();//显示地址

        //获取商品信息
        String methodName = "getProductInfo";
        // Assumes the application already holds user info. The reply is delivered to
        // returnTemplateData.
        mPresenter.getProductInfoRequest(mContext, goods_id, application.getUserInfo().getUserId(), methodName);
    }

    private void setAddress() {
        if (address != null) {
            tv_name.setText(address.getStore_name());
            tv_phone.setText(address.getMobile());
            // The parts are joined with no separator: province, city, county, then street address.
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
        }
    }


    @Override
    public void scrolltoTop() {

    }

    @OnClick({R.id.tv_back, R.id.iv_jian, R.id.iv_jia, R.id.ll_address, R.id.tv_buy})
    @Override
    public void onClick(View v) {
        // Until a positive unit price is known, every bound button except back only shows this
        // message.
        if (price <= 0 && v.getId() != R.id.tv_back) {
            // Type 0 gives an OK button that only closes the dialog.
            this.showMsg("数据获取失败，请关闭页面重新打开！", 0);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
            }
            break;
            case R.id.iv_jian: {
                changeQty(false);
            }
            break;
            case R.id.iv_jia: {
                changeQty(true);
            }
            break;
            case R.id.ll_address: {
                // This opens the same screen as the 去设置 button in showMsg types 1 and 2.
                AddressListActivity.startAction(mContext,1);
            }
            break;
            case R.id.tv_buy:{
                submit();
            }
            break;
        }
    }

    //改变购买数量
    private void changeQty(boolean isAdd) {
        // Quantity never falls below 1. For example, with price 12.5, pressing plus at qty 2 gives
        // qty 3 and the total ￥ plus formatFloat(37.5).
        if (isAdd) {
            qty++;
            iv_jian.setEnabled(true);
        } else {
            qty = qty == 1 ? 1 : qty - 1;
            // Minus is disabled at 1, and any plus press enables it again. The call from
            // returnTemplateData therefore starts with minus disabled.
            if (qty == 1) {
                iv_jian.setEnabled(false);
            }
        }
        tv_qty.setText("" + qty);

        amount = price * qty;
        String amountStr = "￥" + FormatUtil.formatFloat(amount);
        tv_amount.setText(amountStr);
    }



    @Override
    public void returnTemplateList(String result) {


    }


    @Override
    public void reloadUserInfo(Object result) {
        // Relies on result.toString() producing the address JSON.
        address = JsonUtils.fromJson(result.toString(), UserAddress.class);
        setAddress();
    }

    @Override
    public void returnSubmitOrderSingleResult(String orderId, String message) {
        stopProgressDialog();
        // Re-enables buy on every reply, so the user can retry after a refusal.
        tv_buy.setEnabled(true);
        int order_id = 0;
        try {
            // A null or non-numeric orderId throws here, which shows the 下单失败 dialog. An id of 0
            // or less shows the reply message instead.
            order_id = Integer.parseInt(orderId);
            if (order_id > 0) {
                // 跳转支付
                String freight = FormatUtil.formatFloat(amount);
                // The formatted total is passed as the fourth argument, then this screen closes.
                PayActivity.startAction(mContext, orderId, message, freight);
                finish();
            } else {
                showMsg(message, 0);
            }
        } catch (Exception ex) {
            showMsg("下单失败", 0);
        }
    }

    /**
     * Keeps the goods and shows it; its price is the unit price every button waits for.
     */
    @Override
    public void returnTemplateData(ProductCard productResult) {
        // A null product leaves price at 0, so every button except back stays blocked.
        if (productResult == null) return;
        goodInfo = new TempletResult();
        goodInfo.setData(productResult);
        price = productResult.getPrice();
        tv_product_name.setText(productResult.getTitle());
        tv_product_price.setText("￥" + FormatUtil.formatFloat(price));
        ImageLoaderUtils.display(mContext, iv_image, productResult.getCover_img());
        changeQty(false);// qty stays 1; shows the total
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Orders qty of the goods for the chosen address (the user is the seller too), or asks for an
     * address first. tv_buy stays disabled until the reply.
     */
    private void submit() {
        if (address == null) {
            showMsg("请选择收货地址！", 1);
            return;
        }
        // Disabled so a second tap cannot send a second order before the reply.
        tv_buy.setEnabled(false);
        showLoading("提交订单中...");
        // The user id goes in twice, followed by the address parts, the product title, goods_id as
        // text, the total, unit price, quantity and the typed note.
        mPresenter.SubmitOrderSingle(mContext, user.getUserId(), user.getUserId(), address.getStore_name(), address.getMobile(),
                address.getProvince(), address.getCity(), address.getCounty(), address.getAddress(), goodInfo.getData().getTitle(),
                goods_id + "", amount, price, qty, et_desc.getText().toString());
    }

    @Override
    public void returnSubmitShareLogsResult(String result) {
    }

    //提示对话框
    public void showMsg(String msg, int type) {
        // type selects the OK button. Types 1 and 2 give 去设置, which opens the address list. Type 3
        // gives 去分享, which opens TempletActivity with shareTempletId and closes this screen. Any
        // other type gives 确定, which only closes the dialog.
        String okTitle = "确定";
        if (type == 1 || type == 2) {
            okTitle = "去设置";
        }
        if (type == 3) {
            okTitle = "去分享";
        }
        LemonHelloInfo hd = new LemonHelloInfo();
        hd.setTitle("温馨提示");
        hd.setContent(msg);
        hd.setContentFontSize(14);
        // The cancel button, drawn in font_orange, only hides the dialog.
        hd.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.font_orange), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        // The inner delegate reads this final copy of the title and the type parameter directly.
        final String finalOkTitle = okTitle;
        hd.addAction(new LemonHelloAction[]{new LemonHelloAction(finalOkTitle, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                if (type == 1 || type == 2) {
                    AddressListActivity.startAction(mContext,1);
                }
                if (type == 3) {
                    TempletActivity.startAction(mContext, shareTempletId, 0);//跳转到模板页面
                    finish();
                }
            }
        })});
        hd.show(this);
    }

}
