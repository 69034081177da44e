/*
 * Result page shown after a payment. It reads the order number, pay type, result string and amount
 * from the Intent that startAction builds, then shows the amount, the payment method and a
 * success, cancel or fail state. It also loads a three-column grid of recommended products from
 * GetLikeProductList. It has no presenter: the request is posted directly and setTuijianList
 * parses the reply.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class PayCompleteActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.tv_pay_result)
    TextView tv_pay_result;
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    private AppApplication application;
    private UserInfo user;
    private String orderNo;
    /**
     * 2 means wallet and 4 means WeChat, matching the ids PayActivity passes; the value defaults
     * to 2 when the extra is absent.
     */
    private int payType;
    /**
     * Compared against the AppConstants pay-result strings. A null value leaves the result text
     * and image as the layout defines them.
     */
    private String payResult;
    private String amount;
    //    推荐产品
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    private RecoomendListAdapter mRecoomendListAdapter;

    /**
     * payType is the only int extra. initView reads it with getIntExtra and reads the others with
     * getStringExtra under the same keys.
     */
    public static void startAction(Context context, String orderNo, int payType, String payResult, String amount) {
        Intent intent = new Intent(context, PayCompleteActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payType", payType);
        intent.putExtra("payResult", payResult);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Parses the reply as a BaseResult wrapping a CommonList of RecommendProduct and hands the
     * list to the adapter. A parse failure or missing data is caught and logged, and the grid
     * stays empty.
     */
    private void setTuijianList(String result) {
        try {
            BaseResult<CommonList<RecommendProduct>> baseResult = (BaseResult<CommonList<RecommendProduct>>) JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
            }.getType());
            mRecoomendListAdapter.setData(baseResult.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 1 of recommendations for the user, with goods_id set to "0". Only the success
     * callback does anything, so a failed request leaves the grid empty.
     */
    public void getTuijianGoods(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", userId + "");
        params.put("pageIndex", "1");
        client.post(context, "GetLikeProductList", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int code, String result, int id) {
                setTuijianList(result);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_complete_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ntb.setTitleText("支付结果");
        StatusBarUtil.setGrayStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        Intent intent = getIntent();
        this.orderNo = intent.getStringExtra("orderNo");
        this.payType = intent.getIntExtra("payType", 2);
        this.payResult = intent.getStringExtra("payResult");
        this.amount = intent.getStringExtra("amount");
        // The amount is shown exactly as received, without the formatFloat formatting that
        // PayActivity applies.
        tv_amount.setText(amount);
        // Pay types other than 2 and 4 leave tv_pay_type at its layout text.
        switch (payType) {
            case 2://钱包
                tv_pay_type.setText("钱包支付");
                break;
            case 4://微信
                tv_pay_type.setText("微信支付");
                break;
        }
        // A non-null value that matches none of the three constants is shown the same way as a
        // failure.
        if (payResult != null) {
            if (payResult.equals(AppConstants.PAY_RESULT_SUCCESS)) {
                tv_pay_result.setText("支付成功");
                iv_image.setImageResource(R.drawable.icon_success);
            } else if (payResult.equals(AppConstants.PAY_RESULT_CANCEL)) {
                tv_pay_result.setText("支付取消");
                iv_image.setImageResource(R.drawable.icon_cancel);
            } else if (payResult.equals(AppConstants.PAY_RESULT_FAIL)) {
                tv_pay_result.setText("支付失败");
                iv_image.setImageResource(R.drawable.icon_fail);
            } else {
                tv_pay_result.setText("支付失败");
                iv_image.setImageResource(R.drawable.icon_fail);
            }
        }
        mRecoomendListAdapter = new RecoomendListAdapter(mContext, tj_datas);
        rv_tuijian.setHasFixedSize(true);//如果Item够简单，高度是确定的，打开FixSize将提高性能
        rv_tuijian.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        // Nested scrolling is turned off, so this list does not take part in nested scroll events
        // with its parent.
        rv_tuijian.setNestedScrollingEnabled(false);
        // The request runs after the adapter is attached, so setTuijianList always has an adapter
        // to fill. It runs once each time the screen is created.
        getTuijianGoods(mContext, user.getUserId());
    }

    @OnClick({R.id.tv_back, R.id.tv_to_orders})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_to_orders:
                // Posting "order_list" does not close this screen; only the back button calls
                // finish.
                if (mRxManager != null) {
                    mRxManager.post("order_list", "");
                }
                break;
        }
    }
}
