package com.jp.mt.ui.template.activity;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.jp.mt.ui.template.adapter.PostArticleImgAdapter;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag support for the picked images: a row moves among the images (never onto or past the "+"
 * tile, which is the last row), and a row dropped below the bottom of the list's area is deleted.
 * dragImages (shown) and originImages (uploaded) are kept in the same order.
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        /** The dragged row is (or is no longer) over the delete area. */
        void deleteState(boolean delete);

        /** A drag started or ended. */
        void dragState(boolean start);

        /** The drag is over and the rows are settled. */
        void clearView();
    }

    private PostArticleImgAdapter adapter;
    private ArrayList<String> dragImages;
    private ArrayList<String> originImages;
    private DragListener dragListener;
    private boolean inDeleteArea = false;

    public MyCallBack(PostArticleImgAdapter adapter, ArrayList<String> dragImages, ArrayList<String> originImages) {
        this.adapter = adapter;
        this.dragImages = dragImages;
        this.originImages = originImages;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() == dragImages.size() - 1) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (to == dragImages.size() - 1) {
            return false;
        }
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            Collections.swap(dragImages, i, i + step);
            Collections.swap(originImages, i, i + step);
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
    }

    /**
     * The delete area is the bar (R.id.tv) that the RecyclerView's parent shows at its bottom
     * while dragging: the row is over it once its bottom edge reaches the bar's top.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (!isCurrentlyActive) {
            return;
        }
        View parent = (View) recyclerView.getParent();
        View bar = parent.findViewById(R.id.tv);
        float bottom = recyclerView.getTop() + viewHolder.itemView.getBottom() + dY;
        boolean delete = bottom >= (bar != null ? bar.getTop() : parent.getHeight());
        if (delete != inDeleteArea) {
            inDeleteArea = delete;
            if (dragListener != null) {
                dragListener.deleteState(delete);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int position = viewHolder.getAdapterPosition();
        if (inDeleteArea && position >= 0 && position < dragImages.size() - 1) {
            dragImages.remove(position);
            originImages.remove(position);
            adapter.notifyItemRemoved(position);
        }
        inDeleteArea = false;
        if (dragListener != null) {
            dragListener.deleteState(false);
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }
}
