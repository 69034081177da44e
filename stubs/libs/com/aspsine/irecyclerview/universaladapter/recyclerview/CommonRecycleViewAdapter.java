// Stand-in for AndroidFire's universal adapter (CommonRecycleViewAdapter): not served by any registry; written from this app's callers.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.animation.BaseAnimation;
import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.List;

/**
 * A RecyclerView adapter over a list of T: each row is the given item layout, bound by
 * convert(ViewHolderHelper, T). The list can be appended to (load more) or replaced (refresh);
 * getPageBean() says which of the two the page being loaded is for.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    private static final int ANIMATION_MILLIS = 300;

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private final PageBean pageBean = new PageBean();
    private BaseAnimation animation;
    private int lastAnimatedPosition = -1;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new ViewHolderHelper(mContext, itemView);
    }

    /** The item layout of rows of this view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        holder.updatePosition(position);
        if (animation != null && position > lastAnimatedPosition) {
            for (Animator animator : animation.getAnimators(holder.itemView)) {
                animator.setDuration(ANIMATION_MILLIS);
                animator.start();
            }
            lastAnimatedPosition = position;
        }
        convert(holder, mDatas.get(position));
    }

    /** Position in the data list of the row the holder shows. */
    protected int getPosition(ViewHolderHelper holder) {
        return holder.getDataPosition();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    /** Rows shown for the first time play this animation. */
    public void openLoadAnimation(BaseAnimation animation) {
        this.animation = animation;
    }

    public void addAll(List<T> elements) {
        int start = mDatas.size();
        mDatas.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    public void replaceAll(List<T> elements) {
        if (elements != mDatas) {
            mDatas.clear();
            mDatas.addAll(elements);
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public List<T> getAll() {
        return mDatas;
    }

    public int getSize() {
        return mDatas.size();
    }
}
