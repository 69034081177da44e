/*
 * Holds and binds one row of the my order list, showing brand, goods count, amount, status, time,
 * receiver and a nested order-detail list. create inflates the row, and the constructor looks up
 * its views once. setData fills those views from one MyOrder, chooses the send and express buttons
 * by status, and rebinds the click handlers. Send and express clicks go to the OnViewClickListener
 * with the row position, while the row and the detail list's main view open OrderInfoActivity.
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
import com.jp.mt.ui.order.adapter.MyOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.mt.yuanmai.R;

public class MyOderListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public RxManager mRxManager;
    /**
     * Looked up at click time, so replacing it through setOnViewClickListener also affects rows
     * bound earlier.
     */
    private OnViewClickListener onViewClickListener;

    public ImageView iv_icon;
    public TextView tv_brand_name;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public TextView tv_status;

    public TextView tv_time;

    public RecyclerView recyclerView;

    public TextView tv_address;
    public LinearLayout ll_bar;
    public TextView btn_wuliu;
    public TextView btn_fahuo;

    public LinearLayout ll_root;


    private LinearLayoutManager mLinearLayoutManager;
    private MyOrderDetailAdapter adapter;


    public MyOderListViewHolder(View view, Context context, int availableWidth, OnViewClickListener onViewClickListener) {
        super(view);
        this.itemView = view;
        this.mContext = context;
        mRxManager = new RxManager();
        this.onViewClickListener = onViewClickListener;
        initView();
    }


    public static MyOderListViewHolder create(Context context, int availableWidth, OnViewClickListener onViewClickListener) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_my_list_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyOderListViewHolder(view, context, availableWidth, onViewClickListener);
    }

    private void initView() {
        iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        ll_bar = (LinearLayout) itemView.findViewById(R.id.ll_bar);
        btn_wuliu = (TextView) itemView.findViewById(R.id.btn_wuliu);
        btn_fahuo = (TextView) itemView.findViewById(R.id.btn_fahuo);
        ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);

    }

    public void setData(final MyOrder data, final int position, boolean isMaxInCol) {

        // Returns before changing any view, so a null order leaves the row as it was last bound.
        if (data == null) {
            return;
        }
        ImageLoaderUtils.displayRound(mContext, iv_icon, data.getBrand_icon());
        tv_brand_name.setText(data.getBrand_name());
        tv_goods_count.setText("共" + data.getGoods_count() + "件");
        tv_goods_amount.setText(data.getPayable_amount() + "");

        tv_status.setText(data.getStatusTitle());
        // Each T in the order time becomes a space, so a date and time joined by T read as two
        // words.
        tv_time.setText(data.getOrder_time().replace("T", " "));
        tv_address.setText(data.getReceiver());


        // A fresh adapter and layout manager on each bind keep the nested list to only this
        // order's details.
        adapter = new MyOrderDetailAdapter(mContext, data.getDetail(), position);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Send shows only for status 1.
        if (data.getStatus() == 1) {
            btn_fahuo.setVisibility(View.VISIBLE);
        } else {
            btn_fahuo.setVisibility(View.GONE);
        }


        if (data.getStatus() == 2 ||
                data.getStatus() == 3) {
            btn_wuliu.setVisibility(View.VISIBLE);
        } else {
            btn_wuliu.setVisibility(View.GONE);
        }


        // Must run after both buttons are set. The bar shows if either button is visible, so
        // status 1, 2 or 3 shows it and any other status hides the whole bar.
        if (btn_fahuo.getVisibility() == View.VISIBLE ||
                btn_wuliu.getVisibility() == View.VISIBLE) {
            ll_bar.setVisibility(View.VISIBLE);
        } else {
            ll_bar.setVisibility(View.GONE);
        }


        // Handlers capture this bind's data and position, so they are replaced on each bind to
        // match the order the row now shows.
        btn_wuliu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (onViewClickListener != null) {
                    onViewClickListener.onExpress(position, data.getExpress_url());
                }
            }
        });

        btn_fahuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onSend(position, data.getOrderNo());
                }
            }
        });


        // Taps on the row and on the detail list both open the order info screen for this order
        // number.
        ll_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OrderInfoActivity.startAction(mContext, data.getOrderNo());

            }
        });


        adapter.setOnViewClickListener(new MyOrderDetailAdapter.OnViewClickListener() {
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
     * Callbacks for the row's buttons: express gets the express URL and send gets the order
     * number, each with the row position.
     */
    public interface OnViewClickListener {
        void onExpress(int position, String url);

        void onSend(int position, String orderno);

    }


}
