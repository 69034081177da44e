/*
 * Plays the URL from the "mediaUrl" extra in the player's full-screen mode and shows the goods
 * button only when the "goodsId" extra is positive. Back presses go to the player first, and
 * pausing the screen releases all videos.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.mt.yuanmai.R;

/**
 * Plays a video show full screen; a show linked to goods offers a button to open them.
 */
public class ShowPlayerActivity extends BaseActivity {
    private JZVideoPlayerStandard player;
    /**
     * 0 is the default when the extra is missing, and it hides the goods button.
     */
    private int goodsId = 0;

    public static void startAction(Context context, String mediaUrl, int goodsId, int id, int status) {
        Intent intent = new Intent(context, ShowPlayerActivity.class);
        intent.putExtra("mediaUrl", mediaUrl);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.show_player_act;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        player = (JZVideoPlayerStandard) findViewById(R.id.video_player);
        player.setUp(getIntent().getStringExtra("mediaUrl"), JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, "");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        View goods = findViewById(R.id.tv_goods);
        goods.setVisibility(goodsId > 0 ? View.VISIBLE : View.GONE);
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsActivity.startAction(mContext, goodsId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press itself, such as by leaving its
        // full-screen window; only when it returns false does the activity handle back.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees playback whenever the screen is paused, so a video does not keep playing
        // behind another screen.
        JZVideoPlayer.releaseAllVideos();
    }
}
