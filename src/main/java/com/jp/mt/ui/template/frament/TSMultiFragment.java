/*
 * Shows a product's images in a grid, lets the user reselect them with an image picker, and passes
 * the chosen images back to the hosting activity. initView turns the product's image list into
 * picker entries in datas and preselected share images in list. The choose button first marks
 * datas from whatever list holds, then opens the picker. returnImage receives the picker result
 * and rebuilds list, the adapter and the activity's download list from it. datas and list are
 * shared between these steps, so the click handler always reflects the last accepted selection.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.adapter.TSMultiImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TSMultiFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_choose_image)
    ImageView tv_choose_image;


    private ProductCard item;
    private TempletActivity activity;
    private TSMultiImageAdapter adapter;
    /**
     * Picker entries, one per product image, whose selected flag says which ones the picker opens
     * as chosen.
     */
    private List<MediaDataBean> datas = new ArrayList<>();
    /**
     * Images currently shown in the grid. The adapter and the activity are given this same list
     * object.
     */
    private ArrayList<ShareImage> list = new ArrayList<>();


    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) getArguments().getSerializable("product");
        // Example: a product with 12 images yields 12 picker entries with ids temp0 to temp11,
        // while only the first nine go into list.
        for (int j = 0; j < item.getImg_list().size(); j++) {
            MediaDataBean mediaDataBean = new MediaDataBean();
            mediaDataBean.setThumbnailPath(item.getImg_list().get(j).getThumb_path());
            mediaDataBean.setMediaPath(item.getImg_list().get(j).getOriginal_path());
            // Ids only need to be unique within this product's list, so the index is enough.
            mediaDataBean.setImageId("temp" + j);
            // only the first nine images are shown and preselected
            if (j < 9) {
                list.add(item.getImg_list().get(j));
                mediaDataBean.setSelected(1);
            }
            datas.add(mediaDataBean);
        }
        activity = (TempletActivity) getActivity();
        adapter = new TSMultiImageAdapter(getContext(), list, "");
        gridView.setAdapter(adapter);
        tv_choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 0) {
                    // Each entry is reset and then reselected only if its media path equals the
                    // original path of an image in list. Paths are compared with equals, so they
                    // must match exactly.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelected(0);
                        for (int j = 0; j < list.size(); j++) {
                            if (datas.get(i).getMediaPath().equals(list.get(j).getOriginal_path())) {
                                datas.get(i).setSelected(1);
                            }
                        }
                    }
                }
                // If list is empty, the flags are left as they were and the picker still opens.
                choosePhotoByDatas(datas);
            }
        });
    }


    @Override
    public void returnImage(List<MediaDataBean> mediaDataBeanList) {
        // A null or empty result keeps the previous grid, so cancelling the picker does not wipe
        // the images.
        if (mediaDataBeanList != null && mediaDataBeanList.size() > 0) {
            String imgPath = mediaDataBeanList.get(0).getMediaPath();
            // The grid is replaced, not appended to. Picker order becomes display order.
            list.clear();
            for (int i = 0; i < mediaDataBeanList.size(); i++) {
                ShareImage shareImage = new ShareImage();
                shareImage.setOriginal_path(mediaDataBeanList.get(i).getMediaPath());
                shareImage.setThumb_path(mediaDataBeanList.get(i).getThumbnailPath());
                list.add(shareImage);
            }
            adapter.setList(list);
            // setList alone does not redraw the grid; the notify call makes it show the new list.
            adapter.notifyDataSetChanged();
            ((TempletActivity) getActivity()).setListDownloadImage(list);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_multi_frament;
    }

    @Override
    public void initPresenter() {

    }

}
