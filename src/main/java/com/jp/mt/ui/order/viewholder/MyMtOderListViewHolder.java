/*
 * Holds and binds one row of the my-mt order list: brand, goods count, amount, status, share
 * amount, time, receiver and a nested list of order details. create inflates the row and builds
 * the holder, which looks up its views once. setData fills those views for one MyOrder and rebinds
 * every click handler with that order and its position. Express, receive and mt clicks go to the
 * OnViewClickListener, while the row and the detail list's main view open OrderInfoActivity.
 */
package com.jp.mt.ui.order.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.order.activity.OrderInfoActivity;
import com.jp.mt.ui.order.adapter.MyMtOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.mt.yuanmai.R;

public class MyMtOderListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public RxManager mRxManager;
    /**
     * Read when a button is clicked, not when setData runs, so a listener set later through
     * setOnViewClickListener takes over clicks on rows already bound.
     */
    private OnViewClickListener onViewClickListener;

    public ImageView iv_icon;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public TextView tv_status;

    public TextView tv_share_amount;
    public TextView tv_time;

    public RecyclerView recyclerView;

    public TextView tv_address;
    public LinearLayout ll_bar;
    public TextView btn_wuliu;
    public TextView btn_shouhuo;
    public TextView btn_mt;

    public LinearLayout ll_root;


    private LinearLayoutManager mLinearLayoutManager;
    private MyMtOrderDetailAdapter adapter;


    public MyMtOderListViewHolder(View view, Context context, int availableWidth, OnViewClickListener onViewClickListener) {
        super(view);
        this.itemView = view;
        this.mContext = context;
        mRxManager = new RxManager();
        this.onViewClickListener = onViewClickListener;
        initView();
    }


    /**
     * Inflating with no parent drops the XML root's layout params, so the explicit RecyclerView
     * params make the row fill the list's width and wrap its height.
     */
    public static MyMtOderListViewHolder create(Context context, int availableWidth, OnViewClickListener onViewClickListener) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_my_mt_list_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyMtOderListViewHolder(view, context, availableWidth, onViewClickListener);
    }

    private void initView() {
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        tv_share_amount = (TextView) itemView.findViewById(R.id.tv_share_amount);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        ll_bar = (LinearLayout) itemView.findViewById(R.id.ll_bar);
        btn_wuliu = (TextView) itemView.findViewById(R.id.btn_wuliu);
        btn_shouhuo = (TextView) itemView.findViewById(R.id.btn_shouhuo);
        btn_mt = (TextView) itemView.findViewById(R.id.btn_mt);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);

    }

    public void setData(final MyOrder data, final int position, boolean isMaxInCol) {

        // A null order returns before anything is touched, leaving the row showing whatever it was
        // last bound to.
        if (data == null) {
            return;
        }
        ImageLoaderUtils.displayRound(mContext, iv_icon, data.getBrand_icon());
        tv_brand_name.setText(data.getBrand_name());
        // Wraps the count in the two characters, so 3 goods show as 共3件.
        tv_goods_count.setText("共" + data.getGoods_count() + "件");
        tv_goods_amount.setText(data.getPayable_amount() + "");

        tv_status.setText(data.getStatusTitle());
        tv_address.setText(data.getReceiver());


        if (data.getSelf_buy() == 1)//自购
        {
            tv_share_amount.setText("自购");
        } else {
            // Orders that are not self-bought show the share amount after a yuan sign, so 12.5
            // shows as ￥12.5.
            tv_share_amount.setText("￥" + data.getShare_amount());
        }

        // Replaces every T in the order time with a space, so a date and time joined by T read as
        // two words.
        tv_time.setText(data.getOrder_time().replace("T", " "));


        // A new adapter and layout manager are made on each bind, so the nested list shows only
        // this order's details at this position.
        adapter = new MyMtOrderDetailAdapter(mContext, data.getDetail(), position);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Receive shows only when status is 2, both express and payment status equal the string
        // "2", and the order is self-bought. The null checks keep equals from being called on a
        // missing value.
        if (data.getStatus() == 2
                && data.getExpress_status() != null && data.getExpress_status().equals("2")
                && data.getPayment_status() != null && data.getPayment_status().equals("2")
                && data.getSelf_buy() == 1) {
            btn_shouhuo.setVisibility(View.VISIBLE);
        } else {
            btn_shouhuo.setVisibility(View.GONE);
        }


        // Express tracking shows for status 2 or 3 and hides otherwise, so status 1 hides it.
        if (data.getStatus() == 2 ||
                data.getStatus() == 3) {
            btn_wuliu.setVisibility(View.VISIBLE);
        } else {
            btn_wuliu.setVisibility(View.GONE);
        }


        // Handlers are rebound on every bind because they capture this call's data and position;
        // otherwise a recycled row would report the old order.
        btn_wuliu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onExpress(position, data.getExpress_url());
                }
            }
        });

        btn_shouhuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onReceiving(position, data.getOrderNo());
                }
            }
        });

        // The mt button's visibility is not changed here, so its handler is bound for every order
        // and passes the main goods id.
        btn_mt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onMt(position, data.getMain_goods_id());
                }
            }
        });


        ll_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OrderInfoActivity.startAction(mContext, data.getOrderNo());

            }
        });


        // A click on the detail list's main view opens the same order info screen as a click on
        // the row.
        adapter.setOnViewClickListener(new MyMtOrderDetailAdapter.OnViewClickListener() {
            @Override
            public void onMainViewClick() {
                OrderInfoActivity.startAction(mContext, data.getOrderNo());
            }
        });

    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Callbacks the owner supplies for the row's buttons; each gets the row position plus the
     * order's express URL, order number or main goods id.
     */
    public interface OnViewClickListener {
        void onExpress(int position, String url);

        void onReceiving(int position, String orderno);

        void onMt(int position, int goodsId);

    }


}
