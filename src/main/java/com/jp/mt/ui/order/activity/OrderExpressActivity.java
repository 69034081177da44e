/*
 * Lets the user attach a courier company and a tracking number to one order. initView reads the
 * order number that startAction passed in and asks the presenter for the company list.
 * returnDeliveryList fills the spinner from that list, and each selection stores the company's
 * name and id. Submitting checks that a number was typed and shows a confirmation dialog; only its
 * confirm button sends the update through the presenter, and the answer arrives in
 * returnUpdateOrderDeliveryResult. Each server call opens a progress dialog that the matching
 * return method closes.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.Express;
import com.jp.mt.ui.order.contract.OrderExpressContract;
import com.jp.mt.ui.order.model.OrderExpressModel;
import com.jp.mt.ui.order.presenter.OrderExpressPresenter;
import com.jp.mt.util.StatusBarUtil;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class OrderExpressActivity extends BaseActivity<OrderExpressPresenter,OrderExpressModel> implements OrderExpressContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.et_express_no)
    EditText et_express_no;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.spinner)
    Spinner spinner;

    private AppApplication application;
    private UserInfo user;
    /**
     * orderNo is filled from the intent extra written by startAction. express_name and express_id
     * hold the current spinner choice and are sent with the update.
     */
    private String orderNo = "";
    private String express_name = "";
    private int express_id = 0;
    /**
     * lstExpress and the adapter's string list are built in the same order, so one spinner
     * position indexes both.
     */
    private List<Express> lstExpress;

    private ArrayAdapter<String> arr_adapter;

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    /**
     * The "orderNo" extra key must match the key initView reads back with getStringExtra.
     */
    public static void startAction(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderExpressActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this activity, which implements OrderExpressContract.View, together
        // with the model; the return methods below are the contract callbacks that receive the
        // server replies.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication)getApplication();
        user = application.getUserInfo();
        orderNo = getIntent().getStringExtra("orderNo");
        ntb.setTitleText(getString(R.string.confirm_express));
        StatusBarUtil.setGrayStatusBar(this, ntb, false);
        et_express_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when the field loses focus. Input of only spaces trims to
                // length 0 and shows the error; any other text clears it.
                if (!hasFocus) {
                    String username = et_express_no.getText().toString().trim();
                    if (username.length() == 0) {
                        til_username.setError(getString(R.string.express_no_not_empty));
                    }
                    else {
                        til_username.setError(null);
                    }
                }
            }
        });

        //为下拉列表设置选中事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner can only report a selection after returnDeliveryList has set
                // arr_adapter, so it is non-null here. express_name and express_id stay "" and 0 until a selection
                // arrives.
                express_name = arr_adapter.getItem(position);     //将选中的值赋给快递公司名称
                // Example: with lstExpress holding A (id 5) and B (id 9), data_list is ["A","B"],
                // so selecting position 1 sets express_name to "B" and express_id to 9.
                express_id = lstExpress.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The reply comes back through returnDeliveryList, which closes the progress dialog opened
        // on the next line.
        mPresenter.GetDeliveryList(mContext);

        startProgressDialog("数据加载中...");
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_express_act;
    }

    @OnClick({ R.id.tv_back,R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showMsg(String message,final boolean flag){
        LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello.getWarningHello("温馨提示",message);

        // Each addAction call adds one button. Cancel only hides the dialog, so nothing is sent.
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消",
                        new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate(){
                            @Override
                            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                                dialog.hide();
                            }
                        })
                }
        );
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("确定",
                        getResources().getColor(R.color.font_orange),
                        new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate(){
                            @Override
                            public void onClick(LemonHelloView dialog, LemonHelloInfo helloDialog, LemonHelloAction button) {
                                dialog.hide();
                                 // This confirm button is the only path to UpdateOrderDelivery;
                                 // submit itself never sends anything.
                                 UpdateOrderDelivery();
                            }
                        })
                }
        );
        dialog.show(this);
    }

    private void submit(){
        String express_no = et_express_no.getText().toString().trim();

        // The number is trimmed before the check, so a number made only of spaces counts as empty
        // and never reaches the confirmation dialog.
        if (express_no.length()== 0) {
            til_username.setError(getString(R.string.express_no_not_empty));
        }
        else{
            showMsg("请核对您输入的快递单号，\n确认发货吗？", true);
        }
    }

    private void UpdateOrderDelivery(){
        startProgressDialog("数据提交中...");
        // The number is read from the field again when the user confirms, not handed over from
        // submit.
        String express_no = et_express_no.getText().toString().trim();
        // The user id comes from the UserInfo that initView took from the application object.
        mPresenter.UpdateOrderDelivery(mContext,orderNo,express_id, express_name, express_no, user.getUserId());
    }

    @Override
    public void returnDeliveryList(String result) {
        // The loading dialog from initView is closed first, so it goes away on both the success
        // path and the failure path.
        this.stopProgressDialog();
        try {
            // Any exception, such as null data or malformed JSON, shows a failure toast and leaves
            // the spinner without an adapter.
            BaseResult<CommonList<Express>> rets = JsonUtils.fromJson(result,new TypeToken<BaseResult<CommonList<Express>>>() {
            }.getType());
            CommonList<Express> lst = rets.getData();
            lstExpress = lst.getList();
            // An empty list skips the adapter, which leaves the spinner with no items and no
            // selection to report.
            if(lstExpress.size()>0){
                List<String> data_list = new ArrayList<String>();
                for(int i=0;i<lstExpress.size();i++){
                    data_list.add(lstExpress.get(i).getName());
                }
                arr_adapter= new ArrayAdapter<String>(this, R.layout.spinner_item, data_list);
                //为适配器设置下拉列表下拉时的菜单样式。
                arr_adapter.setDropDownViewResource(R.layout.spinner_dropdown_style);
                spinner.setAdapter(arr_adapter);
            }
        }
        catch (Exception ex){
            showToastWithImg("获取快递公司失败。", R.drawable.icon_fail);
        }
    }

    @Override
    public void returnUpdateOrderDeliveryResult(String result) {
        // Closes the dialog opened by UpdateOrderDelivery before the reply is parsed.
        this.stopProgressDialog();
        try {
            BaseResult rets = JsonUtils.fromJson(result,BaseResult.class);

            if(rets!=null){
                // Only result code 1 counts as success. It posts an event under the "order_list"
                // tag through mRxManager and closes this screen.
                if(rets.getResultCode() == 1){
                    mRxManager.post("order_list","");
                    finish();
                }
            }
            else{
                // A null parse result and a thrown exception both end in the same failure toast.
                showToastWithImg("确认发货失败。", R.drawable.icon_fail);
            }
        }
        catch (Exception ex){
            showToastWithImg("确认发货失败。", R.drawable.icon_fail);
        }
    }

}
