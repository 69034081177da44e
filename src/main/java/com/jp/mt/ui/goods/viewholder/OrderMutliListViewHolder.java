/*
 * Holds and binds one row of a multi-address order form: goods count and amounts, sender, receiver
 * name, mobile, region, street address, a pasted full address, a message, and a nested list of
 * that address's goods. setData fills the views from a MutliOrderInfo, decides which parts are
 * visible, and wires clicks and text watchers that report each change by row position to one
 * OnItemClickListener. During filling openTextChange stays false, so programmatic setText calls
 * are not reported. It turns true only after all watchers are swapped in. Each EditText keeps its
 * current watcher in its tag, so a rebind removes the old watcher before adding the new one.
 */
package com.jp.mt.ui.goods.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jp.mt.ui.goods.adapter.OrderMutliDetailAdapter;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StringUtils;
import com.mt.yuanmai.R;

public class OrderMutliListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView tv_goods_count;
    public TextView tv_goods_amount;
    public TextView tv_add_address;
    public TextView tv_paste_address;
    public TextView tv_check_address;
    public TextView tv_goods_amount_sell;
    public ImageView iv_sender_user;
    public ImageView iv_receive_user;
    public ImageView iv_delete;
    public EditText et_sender;
    public TextView tv_sender;
    public TableLayout tl_sender_txt;
    public TableLayout tl_sender_edit;
    public EditText et_receive;
    public EditText et_mobile;
    public TextView tv_city;
    public EditText et_address;
    public EditText et_full_address;
    public EditText et_message;

    public LinearLayout ll_receive_detail;
    public LinearLayout ll_sku;

    /**
     * Receives every click and edit. setData calls it without a null check, so it must be set
     * before the first click or edit.
     */
    private OnItemClickListener onItemClickListener;

    private LinearLayoutManager mLinearLayoutManager;
    private OrderMutliDetailAdapter adapter;

    private Context mContext;
    private View itemView;
    /**
     * Gate for the text watchers. It is false while setData writes field values and true
     * afterwards, so only user edits reach the listener.
     */
    private boolean openTextChange = false;

    /**
     * Item of the last bind, compared by identity to tell a new item from a rebind of the same
     * object.
     */
    private MutliOrderInfo boundItem;


    public OrderMutliListViewHolder(View itemView, Context context, int position, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        // Runs once per holder, so every view field is looked up once and reused across binds.
        this.initView();

    }

    public static OrderMutliListViewHolder create(Context context, int position, OnItemClickListener onItemClickListener) {

        // Inflating with a null parent drops the layout root's own params, so the next line sets
        // full width and wrapping height for the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.order_mutli_list_item, null);

        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        return new OrderMutliListViewHolder(view, context, position, onItemClickListener);

    }

    /**
     * findViewById returns null for an id absent from order_mutli_list_item, and setData would
     * then throw on that field.
     */
    private void initView() {
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_goods_amount = (TextView) itemView.findViewById(R.id.tv_goods_amount);


        tv_goods_amount_sell = (TextView) itemView.findViewById(R.id.tv_goods_amount_sell);

        iv_sender_user = (ImageView) itemView.findViewById(R.id.iv_sender_user);
        iv_receive_user = (ImageView) itemView.findViewById(R.id.iv_receive_user);
        iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

        et_sender = (EditText) itemView.findViewById(R.id.et_sender);
        et_receive = (EditText) itemView.findViewById(R.id.et_receive);
        et_mobile = (EditText) itemView.findViewById(R.id.et_mobile);
        tv_city = (TextView) itemView.findViewById(R.id.tv_city);
        et_address = (EditText) itemView.findViewById(R.id.et_address);


        ll_receive_detail = (LinearLayout) itemView.findViewById(R.id.ll_receive_detail);
        ll_sku = (LinearLayout) itemView.findViewById(R.id.ll_sku);

        tv_add_address = (TextView) itemView.findViewById(R.id.tv_add_address);
        tv_check_address = (TextView) itemView.findViewById(R.id.tv_check_address);
        et_full_address = (EditText) itemView.findViewById(R.id.et_full_address);

        tv_paste_address = (TextView) itemView.findViewById(R.id.tv_paste_address);


        tv_sender = (TextView) itemView.findViewById(R.id.tv_sender);
        tl_sender_txt = (TableLayout) itemView.findViewById(R.id.tl_sender_txt);
        tl_sender_edit = (TableLayout) itemView.findViewById(R.id.tl_sender_edit);

        et_message = (EditText) itemView.findViewById(R.id.et_message);




    }


    /**
     * Shows value when StringUtils.isNotEmpty(value, false) accepts it and clears the field
     * otherwise, so a recycled view never keeps the previous row's text.
     */
    private void setText(EditText editText, String value) {
        if (StringUtils.isNotEmpty(value, false)) {
            editText.setText(value);
        } else {
            editText.setText("");
        }
    }


    /**
     * countAll is the row count, used to put the add-address link on the last row. A true
     * isSoldOut skips building the nested goods list.
     */
    public void setData(final MutliOrderInfo item, final int position, int countAll, boolean isSoldOut) {

        // A null item leaves the row as it was, including views and listeners from the previous
        // bind.
        if (item == null) {
            return;
        }

        // Must come before any setText below. If it were still true from the last bind, each
        // programmatic change would fire the old watchers and report this item's values under the
        // old position.
        openTextChange = false;

        tv_goods_count.setText("共" + item.getQuantity() + "件");
        tv_goods_amount.setText("" + PriceFormatter.format(item.getAmount()));
        tv_goods_amount_sell.setText("" + PriceFormatter.format(item.getAmountSale()));

        setText(et_sender, item.getSender());
        setText(et_message, item.getMessage());

        // An empty sender shows the text table and hides the edit table; tapping tv_sender later
        // switches to the edit table.
        if(et_sender.getText().toString().equals("")){
            tl_sender_txt.setVisibility(View.VISIBLE);
            tl_sender_edit.setVisibility(View.GONE);
        }else {
            tl_sender_txt.setVisibility(View.GONE);
            tl_sender_edit.setVisibility(View.VISIBLE);
        }


        setText(et_receive, item.getUser_name());
        setText(et_mobile, item.getMobile());
        // The region line is built only when the city is non-empty. Example: province A, city B
        // and county C give "A B C".
        if(StringUtils.isNotEmpty(item.getCity(), false)==true){
            setText(tv_city, item.getProvince() + " " + item.getCity() + " " + item.getCounty());
        }else {
            setText(tv_city, "");
        }

        setText(et_address, item.getAddress());

        // The pasted full address is not stored in the item. It is cleared only when a different
        // item object is bound, so rebinding the same item keeps what the user pasted.
        if (item != boundItem) {
            et_full_address.setText("");
            boundItem = item;
        }

        // getAddress_status() must be non-null or equals throws. "check" shows the split receiver
        // fields and the paste link; any other value shows the full-address box and the check
        // link.
        if(item.getAddress_status().equals("check")){
            ll_receive_detail.setVisibility(View.VISIBLE);
            et_receive.setVisibility(View.VISIBLE);
            et_full_address.setVisibility(View.GONE);
            tv_check_address.setVisibility(View.GONE);
            tv_paste_address.setVisibility(View.VISIBLE);
        }else {
            ll_receive_detail.setVisibility(View.GONE);
            et_receive.setVisibility(View.GONE);
            et_full_address.setVisibility(View.VISIBLE);
            tv_check_address.setVisibility(View.VISIBLE);
            tv_paste_address.setVisibility(View.GONE);
        }

        iv_sender_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSelectAddress(position,0);
            }
        });

        tv_sender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tl_sender_txt.setVisibility(View.GONE);
                tl_sender_edit.setVisibility(View.VISIBLE);
            }
        });

        iv_receive_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onSelectAddress(position,1);
            }
        });


        tv_check_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the full-address text as it is at click time, not at bind time.
                onItemClickListener.onCheckAddress(position,et_full_address.getText().toString());
            }
        });



        tv_paste_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onUnCheckAddress(position);
            }
        });


        // Only the last row offers adding an address; with 3 rows, only position 2 shows it. Other
        // rows hide the link but keep any click listener from an earlier bind.
        if (position == countAll - 1) {
            tv_add_address.setVisibility(View.VISIBLE);
            tv_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onAddNewAddress(position);
                }
            });
        } else {
            tv_add_address.setVisibility(View.GONE);
        }


        // The first row cannot be deleted; every later row shows the delete icon.
        if (position != 0) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onDeleteItem(position);
                }
            });
        } else {
            iv_delete.setVisibility(View.GONE);
        }




        // The tag holds the watcher from the previous bind. Removing it first keeps one watcher
        // per field; otherwise an edit would be reported once per past bind, some of them under
        // stale positions.
        if (et_sender.getTag() instanceof TextWatcher) {
            et_sender.removeTextChangedListener((TextWatcher) et_sender.getTag());
        }

        TextWatcher senderListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (openTextChange) {
                    // Reports the field's current text under the position captured at this bind.
                    onItemClickListener.onSenderChanged(position, et_sender.getText().toString());
                }
            }
        };
        et_sender.addTextChangedListener(senderListener);
        et_sender.setTag(senderListener);


        // The receiver, mobile, address and message fields below follow the sender's pattern:
        // remove the tagged watcher, add a new one bound to this position, and store it in the
        // tag.
        if (et_receive.getTag() instanceof TextWatcher) {
            et_receive.removeTextChangedListener((TextWatcher) et_receive.getTag());
        }
        TextWatcher nameListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (openTextChange) {
                    onItemClickListener.onNameChanged(position, et_receive.getText().toString());
                }


            }
        };
        et_receive.addTextChangedListener(nameListener);
        et_receive.setTag(nameListener);


        if (et_mobile.getTag() instanceof TextWatcher) {
            et_mobile.removeTextChangedListener((TextWatcher) et_mobile.getTag());
        }
        TextWatcher mobileListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (openTextChange) {
                    onItemClickListener.onMobileChanged(position, et_mobile.getText().toString());
                }

            }
        };
        et_mobile.addTextChangedListener(mobileListener);
        et_mobile.setTag(mobileListener);


        if (et_address.getTag() instanceof TextWatcher) {
            et_address.removeTextChangedListener((TextWatcher) et_address.getTag());
        }
        TextWatcher addressListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (openTextChange) {
                    onItemClickListener.onAddressChanged(position, et_address.getText().toString());
                }


            }
        };
        et_address.addTextChangedListener(addressListener);
        et_address.setTag(addressListener);




        if (et_message.getTag() instanceof TextWatcher) {
            et_message.removeTextChangedListener((TextWatcher) et_message.getTag());
        }
        TextWatcher messageListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (openTextChange) {
                    onItemClickListener.onMessageChanged(position, et_message.getText().toString());
                }


            }
        };
        et_message.addTextChangedListener(messageListener);
        et_message.setTag(messageListener);



        // The region is chosen through the listener rather than typed, and tv_city has no watcher.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onAreaSelect(position);
            }
        });

        // Set only once every field and watcher is in place. From here on, each change in the five
        // EditTexts is reported.
        openTextChange = true;

        // For sold-out items the nested goods list is not rebuilt, so recyclerView keeps whatever
        // adapter an earlier bind gave it.
        if(isSoldOut){
            return;
        }


        // A new adapter and layout manager are made on every bind over item.getDetail(), and the
        // adapter is given this row's position.
        adapter = new OrderMutliDetailAdapter(mContext, item.getDetail(),position);

        // Nested events are forwarded unchanged: a goods click goes to onSelectGuige, and a
        // quantity change goes to onTextChanged with both indexes.
        adapter.setOnItemClickListener(new OrderMutliDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int psp) {
                onItemClickListener.onSelectGuige(psp);
            }

            @Override
            public void onTextChanged(int index, int subIndex, int quantity) {
                onItemClickListener.onTextChanged(index, subIndex, quantity);
            }


        });

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the listener given to create. Click handlers already wired read this field when
     * they fire, so they use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }


    /**
     * TextView overload of the helper above; Java picks the EditText overload when the argument's
     * static type is EditText, as for tv_city it picks this one.
     */
    private void setText(TextView textView, String value) {
        if (StringUtils.isNotEmpty(value, false)) {
            textView.setText(value);
        } else {
            textView.setText("");
        }
    }


    /**
     * Callbacks from one row. psp is the row position captured at bind time, except in
     * onSelectGuige and onTextChanged, whose values come from the nested adapter.
     */
    public interface OnItemClickListener {
        void onSelectGuige(int psp);

        void onAddNewAddress(int psp);

        void onAreaSelect(int psp);

        void onDeleteItem(int psp);

        /**
         * sp is 0 when the sender icon is tapped and 1 when the receiver icon is tapped.
         */
        void onSelectAddress(int psp, int sp);

        void onCheckAddress(int psp, String value);

        void onUnCheckAddress(int psp);

        void onTextChanged(int psp, int pos, int quantity);

        void onSenderChanged(int psp, String value);

        void onNameChanged(int psp, String value);

        void onMobileChanged(int psp, String value);

        void onAddressChanged(int psp, String value);

        void onMessageChanged(int psp, String value);
    }


}
