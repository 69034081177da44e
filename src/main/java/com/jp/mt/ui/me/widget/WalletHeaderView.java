/*
 * Header view for the wallet list. It inflates me_wallet_header into itself and holds the avatar,
 * nickname, balance and deposit views. setData fills all four in a single call.
 */
package com.jp.mt.ui.me.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.mt.yuanmai.R;

/**
 * Header of the wallet list: the user's avatar and nickname, the balance and the deposit.
 */
public class WalletHeaderView extends LinearLayout {

    private ImageView iv_avatar;
    private TextView tv_nick_name;
    private TextView tv_amount;
    private TextView tv_deposit_amount;

    public WalletHeaderView(Context context) {
        super(context);
        // Vertical orientation set here applies to the children inflated on the next line.
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this view and the
        // following findViewById calls can find them.
        LayoutInflater.from(context).inflate(R.layout.me_wallet_header, this, true);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_deposit_amount = (TextView) findViewById(R.id.tv_deposit_amount);
    }

    /**
     * The arguments run in the order balance, deposit, nickname, avatar URL; passing them in
     * another order puts each value in the wrong view. The avatar is drawn round.
     */
    public void setData(String amount, String depositAmount, String nickName, String headImgUrl) {
        tv_amount.setText(amount);
        tv_deposit_amount.setText(depositAmount);
        tv_nick_name.setText(nickName);
        ImageLoaderUtils.displayRound(getContext(), iv_avatar, headImgUrl);
    }
}
