package com.jp.mt.ui.template.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.animation.BaseAnimation;
import com.jp.mt.ui.common.adapter.PagedListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;

import java.util.List;

/**
 * Paged list of product cards shared by the favourite and shared-template feeds: the page bean
 * says whether the page being loaded replaces the rows (refresh) or is appended; rows shown for
 * the first time play the load animation. A row's holder type is the card's view_type
 * (1 images, 2 video, 3 link).
 */
abstract class CardListAdapter<VH extends RecyclerView.ViewHolder> extends PagedListAdapter<ProductCard, VH> {
    private static final int ANIMATION_MILLIS = 300;

    protected String imgUrlRoot = "";
    private BaseAnimation animation;
    private int lastAnimatedPosition = -1;

    CardListAdapter(Context context, List<ProductCard> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getView_type();
    }

    /** Plays the load animation on a row shown for the first time. */
    protected void animate(VH holder, int position) {
        if (animation != null && position > lastAnimatedPosition) {
            for (Animator animator : animation.getAnimators(holder.itemView)) {
                animator.setDuration(ANIMATION_MILLIS);
                animator.start();
            }
            lastAnimatedPosition = position;
        }
    }

    public void openLoadAnimation(BaseAnimation animation) {
        this.animation = animation;
    }

    /** Prefix of the cards' relative image paths. */
    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    /** Refills the list the adapter was given (the screen keeps it), and lets rows animate again. */
    @Override
    public void reset(List<ProductCard> list) {
        if (list != getData()) {
            getData().clear();
            getData().addAll(list);
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }
}
