/*
 * Shows one order's details. initView reads the order number from the launching Intent and
 * requests GetOrderInfo; on success setOderInfo parses the JSON into a MyOrder, fills the text and
 * image views, builds the line-item list and adds one button per server-supplied action. That same
 * success path then requests GetLikeProductList, whose response setTuijianList feeds into the
 * three-column grid adapter made in initView. The parsed order is kept in the order field, and
 * onClick refuses every button except back and support until that field is set.
 */
package com.jp.mt.ui.order.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.BottomAction;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.AppLauncher;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.WeChatShare;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.ImChatActivity;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * Implements View.OnClickListener so the binder can route all seven bound clicks to one onClick
 * that switches on the view id.
 */
public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;

    @Bind(R.id.tv_kefu)
    TextView tv_kefu;

    @Bind(R.id.tv_express_name_top)
    TextView tv_express_name_top;

    @Bind(R.id.tv_express_no_top)
    TextView tv_express_no_top;

    @Bind(R.id.iv_brand_image)
    ImageView iv_brand_image;

    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_address)
    TextView tv_address;


    @Bind(R.id.tv_amount)
    TextView tv_amount;


    @Bind(R.id.tv_express_fee)
    TextView tv_express_fee;


    @Bind(R.id.tv_payment_amount)
    TextView tv_payment_amount;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;


    @Bind(R.id.tv_order_time)
    TextView tv_order_time;

    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;

    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;

    @Bind(R.id.tv_express_name)
    TextView tv_express_name;

    @Bind(R.id.tv_express_no)
    TextView tv_express_no;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;

    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;

    @Bind(R.id.ll_bar)
    LinearLayout ll_bar;

    /**
     * Read from the "order_no" extra in initView and sent unchanged as the order_no request
     * parameter.
     */
    private String order_no;

    private RecoomendListAdapter mRecoomendListAdapter;
    /**
     * Backing list handed to the recommendation adapter when it is created; later results reach
     * the adapter through setData rather than through this list.
     */
    private List<RecommendProduct> tj_datas = new ArrayList<>();

    /**
     * Stays null until an order response parses; onClick checks it before every handler that reads
     * it, and the copy helpers rely on that check.
     */
    private MyOrder order;

    private AppApplication application;

    /**
     * 复制订单编号
     */
    private void copyOrderNO() {

        // Puts the bare order number on the clipboard, replacing whatever was there before.
        String mTextToCopy = order.getOrderNo();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mTextToCopy);
    }

    /**
     * 复制收件人信息
     */
    private void copyAddress() {

        // Joins name, phone and address with commas: "A", "123" and "Road 1" give "A,123,Road 1".
        // A null part becomes the text "null" through string concatenation.
        String mTextToCopy = order.getAccept_name() + "," + order.getAccept_phone() + "," + order.getAccept_address();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mTextToCopy);
    }

    /**
     * 复制快递编号
     */
    private void copyDoc() {

        // Carrier name and tracking number are joined by one space, so "X" and "987" give "X 987".
        String mTextToCopy = order.getExpress_name() + " " + order.getExpress_no();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mTextToCopy);
    }

    /**
     * The Intent carries no order_no extra; a caller must add one before starting the activity, as
     * startAction does.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        return intent;
    }


    private void setOderInfo(String response) {

        // Recommendations are requested from here, so they load only after an order response
        // arrives, and they are requested even if that response later fails to parse.
        getTuijianGoods(mContext, application.getUserInfo().getUserId());

        try {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so the
            // parser builds a MyOrder inside BaseResult. From here on, any parse error or null
            // value jumps to the catch and leaves the remaining views unfilled.
            BaseResult<MyOrder> result = (BaseResult<MyOrder>) JsonUtils.fromJson(response, new TypeToken<BaseResult<MyOrder>>() {
            }.getType());
            order = result.getData();

            tv_order_status.setText(order.getStatusTitle());


            // A null carrier name and an empty one are treated alike: both show the placeholder
            // text and clear the top tracking number.
            if(order.getExpress_name() ==null||order.getExpress_name().equals("")){
                tv_express_name_top.setText("暂无快递信息");
                tv_express_no_top.setText("");
            }else{
                tv_express_name_top.setText(order.getExpress_name());
                tv_express_no_top.setText(order.getExpress_no());
            }



            ImageLoaderUtils.display(mContext, iv_brand_image, order.getBrand_icon());

            tv_brand_name.setText(order.getBrand_name());
            tv_name.setText(order.getAccept_name());
            tv_phone.setText(order.getAccept_phone());
            tv_address.setText(order.getAccept_address());

            // Amounts are shown exactly as received, prefixed with the full-width yen sign, so
            // 12.5 becomes "￥12.5".
            tv_amount.setText("￥" + order.getGoods_amount());

            tv_express_fee.setText("￥" + order.getExpress_fee());
            tv_payment_amount.setText("￥" + order.getPayable_amount());

            tv_order_no.setText(order.getOrderNo());

            // Replaces the 'T' between the date and time parts with a space before display. A null
            // time throws here, and the catch then skips everything below.
            tv_order_time.setText(order.getOrder_time().replace("T", " "));
            tv_pay_type.setText(order.getPayment_type());
            tv_pay_time.setText(order.getPayment_time().replace("T", " "));

            tv_express_name.setText(order.getExpress_name());
            tv_express_no.setText(order.getExpress_no());

            // The callback has no position argument, so a tap on the main area of any line opens
            // order.getMain_goods_id().
            MyOrderDetailAdapter.OnViewClickListener onViewClickListener = new MyOrderDetailAdapter.OnViewClickListener() {
                @Override
                public void onMainViewClick() {
                    GoodsActivity.startAction(mContext, order.getMain_goods_id());
                }
            };

            MyOrderDetailAdapter myOrderDetailAdapter = new MyOrderDetailAdapter(mContext, order.getDetail(), 0);
            myOrderDetailAdapter.setOnViewClickListener(onViewClickListener);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(myOrderDetailAdapter);
            myOrderDetailAdapter.notifyDataSetChanged();

            List<BottomAction> actions = order.getAction();

            // With no actions the menu is hidden and the method returns early; nothing after the
            // loop needs to run in that case.
            if (actions != null && actions.size() > 0) {
                ll_menu.setVisibility(View.VISIBLE);
            } else {
                ll_menu.setVisibility(View.GONE);
                return;
            }
            // Each action becomes one button showing its title. Tapping it opens the action's url
            // in WebActivity with a ShareURL JSON built from the same title, with an empty
            // description and cover image.
            for (int i = 0; i < actions.size(); i++) {
                String title = actions.get(i).getTitle();
                // url and share_title are final locals so that each iteration's anonymous listener
                // captures its own values.
                final String url = actions.get(i).getUrl();
                final String share_title = actions.get(i).getTitle();

                ShareURL shareURL = new ShareURL();

                shareURL.setUrl(url);
                shareURL.setTitle(share_title);
                shareURL.setShare_title(share_title);
                shareURL.setShare_title_circle(share_title);

                shareURL.setDesc("");
                shareURL.setCover_image("");

                final String shareLink = JsonUtils.toJson(shareURL);


                // Inflated with a null parent, so the view has no layout params until addView
                // assigns default LinearLayout params. The params must therefore be read after
                // addView, where they are no longer null.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.buttom_action, null);
                textView.setText(title);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.startAction(mContext, url, share_title,false, shareLink);
                    }
                });
                ll_bar.addView(textView);


                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Gives every button a 12-pixel left margin; setMargins takes pixels, not
                // density-independent units.
                layoutParams.setMargins(12, 0, 0, 0);
                textView.setLayoutParams(layoutParams);

            }

        } catch (Exception e) {
            // Failures are only printed, and the screen keeps whatever was filled before the
            // exception.
            e.printStackTrace();

        }


    }

    /**
     * Replaces the recommendation adapter's data with the returned list. It needs
     * mRecoomendListAdapter from initView; a null adapter or null data throws and is only printed.
     */
    private void setTuijianList(String response) {

        try {
            BaseResult<CommonList<RecommendProduct>> result = (BaseResult<CommonList<RecommendProduct>>) JsonUtils.fromJson(response, new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
            }.getType());

            CommonList<RecommendProduct> commonList = result.getData();

            mRecoomendListAdapter.setData(commonList.getList());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Puts the "order_no" extra that initView reads, then starts the activity from the given
     * context.
     */
    public static void startAction(Context context, String orderno) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_no", orderno);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_info_activity;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Sends the user id and order number as strings. Only onSuccess has a body, so on failure the
     * views stay empty and order stays null, which keeps most buttons inert.
     */
    public void getOrderInfo(Context mContext, int user_id, String order_no) {
        HttpClient httpClient = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + user_id);
        params.put("order_no", "" + order_no);

        httpClient.request(mContext, "GetOrderInfo", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int flag, String response, int userFlag) {
                setOderInfo(response);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String errString, Throwable e) {
            }
        });

    }

    /**
     * Always asks for pageIndex 1 with a fixed goods_id, so only the first page of recommendations
     * is ever loaded.
     */
    public void getTuijianGoods(Context mContext, int user_id) {
        HttpClient httpClient = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", user_id + "");
        params.put("pageIndex", "1");

        httpClient.request(mContext, "GetLikeProductList", params, new ResponseCallback(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int flag, String response, int userFlag) {
                setTuijianList(response);
            }

            @Override
            public void onFailure(int statusCode, String errString, Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });


    }


    @Override
    public void initView() {
        // application must be set before getOrderInfo, because both this request and setOderInfo
        // read the user id from it.
        application = (AppApplication) getApplication();


        toolbar.setTitleText("订单详情");
        order_no = getIntent().getStringExtra("order_no");

        StatusBarUtil.setGrayStatusBar(OrderInfoActivity.this, null, false);

        getOrderInfo(mContext, application.getUserInfo().getUserId(), order_no);

        mRecoomendListAdapter = new RecoomendListAdapter(mContext, tj_datas);
        rv_tuijian.setHasFixedSize(true);
        // A vertical grid with three items per row; with nested scrolling off, the grid does not
        // scroll by itself.
        rv_tuijian.setLayoutManager(new GridLayoutManager(OrderInfoActivity.this,3,GridLayoutManager.VERTICAL,false));

        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);

    }


    /**
     * 启动其他APP
     */
    public void launchApp(String packageName) {


        // A null or empty package name is ignored, and so is a package with no launch intent; in
        // both cases nothing happens.
        if (packageName != null && !packageName.equals("")) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                startActivity(intent);
            }

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.tv_back, R.id.ll_kuaidi, R.id.tv_share_service, R.id.tv_copy_express_no, R.id.tv_copy_order_no, R.id.tv_copy_address, R.id.tv_kefu})
    @Override
    public void onClick(View v) {

        // Before the order response is parsed, only back and support react. For example, an early
        // tap on copy order number returns here, which is why the later cases can read order
        // without null checks.
        if (order == null && v.getId() != R.id.tv_back && v.getId() != R.id.tv_kefu) return;
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_kefu:

                // If Im_open is 1, in-app chat opens with empty arguments. Any other value opens
                // the configured support page, with the same config object serialized as the share
                // JSON.
                if (application.getAppConfig().getIm_params().getIm_open() == 1) {
                    ImChatActivity.startAction(mContext, "", "");
                } else {
                    String url = application.getAppConfig().getKf_url().getUrl();
                    String shareLink = JsonUtils.toJson(application.getAppConfig().getKf_url());

                    WebActivity.startAction(mContext, url, application.getAppConfig().getKf_url().getTitle(), false, shareLink);
                }


                break;
            case R.id.ll_kuaidi:

                // Builds a ShareURL with fixed titles and the order's express URL, then passes it
                // serialized as share data along with that URL.
                ShareURL shareURL = new ShareURL();
                shareURL.setTitle("物流查看");
                shareURL.setShare_title("物流查看");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                shareURL.setUrl(order.getExpress_url());

                WebActivity.startAction(mContext, order.getExpress_url(), "查看物流", false, JsonUtils.toJson(shareURL));


                break;
            case R.id.tv_share_service:

                // Shares the order's support link with its title and description, plus the app
                // logo bitmap, which is decoded from resources on every tap.
                WeChatShare.shareWebpageBitmap(1, order.getKf_title(), order.getKf_desc(), order.getKf_url(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_whitebg), order.getKf_desc());

                break;

            case R.id.tv_copy_order_no:

                copyOrderNO();

                // Copying the order number or the tracking number ends with a prompt from
                // AppLauncher; copying the address only shows a toast.
                AppLauncher.showWeChatDialog(mContext, "订单编号已复制，\n是否前往微信发送给好友？");

                break;

            case R.id.tv_copy_address:

                copyAddress();

                ToastUitl.showShort("收件人信息已复制");
                break;

            case R.id.tv_copy_express_no:
                copyDoc();

                AppLauncher.showWeChatDialog(mContext, "快递单号已复制，\n是否前往微信发送给好友？");

                break;
            default:
                break;
        }


    }


    /**
     * Two-button dialog: cancel only hides it, while the red button hides it and calls launchApp
     * with a fixed package name. If that app has no launch intent, nothing further happens.
     */
    public void showMsg(String content) {


        //创建
        LemonHelloInfo mHelloDialog = new LemonHelloInfo();
        //设置标题
        mHelloDialog.setTitle("温馨提示");
        //内容
        mHelloDialog.setContent(content);
        //设置提示字号
        mHelloDialog.setContentFontSize(14);

        mHelloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.gray_text), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dc, LemonHelloInfo hd, LemonHelloAction hb) {
                dc.hide();

            }
        })});

        mHelloDialog.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dc, LemonHelloInfo hd, LemonHelloAction hb) {
                dc.hide();
                launchApp("com.tencent.mm");
            }
        })});

        //显示
        mHelloDialog.show(OrderInfoActivity.this);

    }


}
