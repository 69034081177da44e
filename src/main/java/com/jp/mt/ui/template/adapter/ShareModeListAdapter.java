/*
 * Shows a row of share modes, each with a title, a normal icon, a highlighted icon and a numeric
 * mode code, and highlights one of them as selected. Static factories build fixed mode lists. Each
 * setXxxMode setter swaps the list, restores the saved index (falling back to 0 when it is out of
 * range) and redraws. A tap saves the tapped position in NoticePrefs, moves the highlight and
 * reports position and mode code to the listener. The saved value is a position, not a mode code,
 * so after switching lists the same saved index can select a different mode.
 */
package com.jp.mt.ui.template.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jp.mt.prefs.NoticePrefs;
import com.jp.mt.ui.template.bean.ShareMode;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的模板模式的adapter
 */
public class ShareModeListAdapter extends RecyclerView.Adapter<ShareModeListAdapter.ViewHolder> {

    /**
     * Starts as the five-entry image-mode list built in the constructor.
     */
    private List<ShareMode> data;
    private Context context;
    private RecyclerView parentRecycler;
    /**
     * Index into data, not a mode code.
     */
    private int selectIndex = 0;
    /**
     * color_n and color_p are resolved once in the constructor and used for unselected and
     * selected titles.
     */
    private int color_n = 0;
    private int color_p = 0;
    private OnItemClickListener onItemClickListener;


    public ShareModeListAdapter(Context context) {
        this.data = getImageMode();
        this.context = context;
        color_n = context.getResources().getColor(R.color.gray_font_light);
        color_p = context.getResources().getColor(R.color.peach_font_light);
        // Must run after data and context are assigned, because it reads both.
        setStoreIndex();

    }

    /**
     * Builds entries from parallel arrays indexed by i, so position i pairs titles[i] with
     * icons_n[i], icons_p[i] and mode code i+1. Adding a mode means extending all four arrays and
     * the loop bound together.
     */
    public static List<ShareMode> getAllMode() {
        List<ShareMode> modes = new ArrayList<>();
        for(int i=0;i<6;i++) {
            String[] titles = {"单图", "多图", "四宫格", "视频", "链接","小程序"};
            int[] icons_n = {R.drawable.icon_t_1_n, R.drawable.icon_t_mutil_n, R.drawable.icon_t_4_n, R.drawable.icon_t_video_n, R.drawable.icon_t_link_n, R.drawable.icon_t_5_n};
            int[] icons_p = {R.drawable.icon_t_1_p, R.drawable.icon_t_mutil_p, R.drawable.icon_t_4_p, R.drawable.icon_t_video_p, R.drawable.icon_t_link_p, R.drawable.icon_t_5_p};
            int[] modesDatas = {1, 2, 3, 4, 5, 6};
            modes.add(new ShareMode(titles[i], icons_n[i], icons_p[i], modesDatas[i]));
        }
        return modes;
    }



    /**
     * Five modes without the video entry, so positions and codes no longer match: position 3
     * carries code 5 and position 4 carries code 6.
     */
    public static List<ShareMode> getImageMode(){
        List<ShareMode> modes = new ArrayList<>();
        for(int i=0;i<5;i++) {
            String[] titles = {"单图", "多图", "四宫格", "链接","小程序"};
            int[] icons_n = {R.drawable.icon_t_1_n, R.drawable.icon_t_mutil_n, R.drawable.icon_t_4_n, R.drawable.icon_t_link_n, R.drawable.icon_t_5_n};
            int[] icons_p = {R.drawable.icon_t_1_p, R.drawable.icon_t_mutil_p, R.drawable.icon_t_4_p, R.drawable.icon_t_link_p, R.drawable.icon_t_5_p};
            int[] modesDatas = {1, 2, 3, 5, 6};
            modes.add(new ShareMode(titles[i], icons_n[i], icons_p[i], modesDatas[i]));
        }
        return modes;
    }

    /**
     * Video comes first here: position 0 carries code 4 and position 1 carries code 1.
     */
    public static List<ShareMode> getVideoMode(){
        List<ShareMode> modes = new ArrayList<>();
        for(int i=0;i<4;i++) {
            String[] titles = {"视频","单图", "链接","小程序"};
            int[] icons_n = {R.drawable.icon_t_video_n,R.drawable.icon_t_1_n, R.drawable.icon_t_link_n,  R.drawable.icon_t_5_n};
            int[] icons_p = {R.drawable.icon_t_video_p,R.drawable.icon_t_1_p, R.drawable.icon_t_link_p,  R.drawable.icon_t_5_p};
            int[] modesDatas = {4,1, 5, 6};
            modes.add(new ShareMode(titles[i], icons_n[i], icons_p[i], modesDatas[i]));
        }
        return modes;
    }

    /**
     * Three modes: position 0 is code 5, position 1 is code 1 and position 2 is code 6.
     */
    public static List<ShareMode> getLinkMode(){
        List<ShareMode> modes = new ArrayList<>();
        for(int i=0;i<3;i++) {
            String[] titles = {"链接","单图","小程序"};
            int[] icons_n = {R.drawable.icon_t_link_n,R.drawable.icon_t_1_n, R.drawable.icon_t_5_n};
            int[] icons_p = {R.drawable.icon_t_link_p,R.drawable.icon_t_1_p,  R.drawable.icon_t_5_p};
            int[] modesDatas = {5,1,6};
            modes.add(new ShareMode(titles[i], icons_n[i], icons_p[i], modesDatas[i]));
        }
        return modes;
    }

    /**
     * Three modes with codes 2, 5 and 6 at positions 0, 1 and 2.
     */
    public static List<ShareMode> getImagesLinkMode(){
        List<ShareMode> modes = new ArrayList<>();
        for(int i=0;i<3;i++) {
            String[] titles = {"多图", "链接","小程序"};
            int[] icons_n = {R.drawable.icon_t_mutil_n, R.drawable.icon_t_link_n, R.drawable.icon_t_5_n};
            int[] icons_p = {R.drawable.icon_t_mutil_p,  R.drawable.icon_t_link_p,  R.drawable.icon_t_5_p};
            int[] modesDatas = {2,5, 6};
            modes.add(new ShareMode(titles[i], icons_n[i], icons_p[i], modesDatas[i]));

        }
        return modes;
    }

    private void setStoreIndex() {
        // Example: a saved index of 4 with the three-entry link list is not below 3, so selection
        // falls back to 0. A saved index of 1 in the video list selects code 1.
        if (NoticePrefs.getShareModeIndex(context) < data.size()) selectIndex = NoticePrefs.getShareModeIndex(context);
        else selectIndex = 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    /**
     * setData runs before setStoreIndex here and in the other setters, so the index is checked
     * against the new list's size.
     */
    public void setAllMode() {
        setData(getAllMode());
        setStoreIndex();
        notifyDataSetChanged();
    }
    /**
     * Already notifies, so the setters below notify twice; they call setStoreIndex after this so
     * the saved index is checked against the new list's size.
     */
    public void setData(List<ShareMode> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setImageMode() {
        setData(getImageMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    public void setImagesLinkMode() {
        setData(getImagesLinkMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    public void setLinkMode() {
        setData(getLinkMode());
        setStoreIndex();
        notifyDataSetChanged();
    }

    /**
     * Re-fires the listener for the current selection with null view and holder. If setData was
     * given an empty list, selectIndex is 0 and data.get throws.
     */
    public void activeClick() {
        if(onItemClickListener!=null)
            onItemClickListener.OnItemClick(null,null,selectIndex,data.get(selectIndex).getMode());
    }

    /**
     * The argument chooses a list, not a ShareMode code: 1 is image, 2 is video, 3 is link and 4
     * is images plus link. Any other value leaves the current list and selection unchanged.
     */
    public void setMode(int mode) {
        switch (mode) {
            case 1:
                setImageMode();
                break;
            case 2:
                setVideoMode();
                break;
            case 3:
                setLinkMode();
                break;
            case 4:
                setImagesLinkMode();
                break;
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setVideoMode() {
        setData(getVideoMode());
        setStoreIndex();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final ShareMode item = data.get(position);
        holder.tv_title.setText(item.getTitle());
        // Both branches set image, color and background, because a recycled holder may carry the
        // other state.
        if (position == selectIndex) {
            holder.imageView.setImageResource(item.getImage_p());
            holder.tv_title.setTextColor(color_p);
            holder.imageView.setBackgroundResource(R.drawable.bg_gray_corner);
        } else {
            holder.imageView.setImageResource(item.getImage_n());
            holder.tv_title.setTextColor(color_n);
            holder.imageView.setBackgroundResource(R.color.white);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and item are captured at bind time. notifyDataSetChanged rebinds every
                // row, so the old highlight clears and the new one appears.
                selectIndex = position;
                // Stored as a plain position that every list type reads back through
                // setStoreIndex.
                NoticePrefs.saveShareModeIndex(context, position);
                notifyDataSetChanged();
                if(onItemClickListener!=null)
                    onItemClickListener.OnItemClick(v,null,position,item.getMode());
            }

        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_mode_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * In this adapter holder is always passed as null, and view is null when the call comes from
     * activeClick.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, ViewHolderHelper holder, int position, int mode);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView.LayoutParams params;
        private ImageView imageView;
        private TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onClick(View v) {
        }
    }

}
