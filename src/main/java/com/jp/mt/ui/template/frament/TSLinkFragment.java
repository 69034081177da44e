/*
 * Shows a product as a link card: a cover image loaded as a bitmap, and a title taken from the
 * product's mt_doc text. The title exists twice, as a read-only TextView and an editable one.
 * tv_edit swaps which of the two is visible, and a TextWatcher copies every edit into the
 * read-only view. Tapping the image opens the photo picker, and returnImage loads the first picked
 * image into the same view. getLinkBitmap and getLinkText hand the current image and the edited
 * title to callers.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class TSLinkFragment extends TSBaseFragment {

    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.et_title)
    TextView et_title;

    /**
     * False while the read-only title is shown; changeEdit flips it after swapping the views.
     */
    private boolean editMode = false;

    private ProductCard item;
    private TempletActivity activity;
    /**
     * Nothing in this class adds to this list before it is passed to choosePhoto.
     */
    private List<MediaDataBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.ts_link_frament;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Returns the bitmap shown in iv_image, or null while no loaded BitmapDrawable is shown there
     * (still loading, load failed, or the layout placeholder).
     */
    @Override
    public Bitmap getLinkBitmap() {
        if (!(iv_image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) iv_image.getDrawable()).getBitmap();
    }

    @Override
    public String getLinkText() {
        // Reads et_title rather than tv_title; the two hold the same text because the watcher
        // mirrors every edit.
        return et_title.getText().toString();
    }

    @Override
    protected void initView() {
        initParams();

        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Any exception here is swallowed, and the titles and image stay at their layout defaults
        // from the failing line on. The watcher below is added either way.
        try {
            tv_title.setText(item.getMt_doc());
            // et_title gets its text before the watcher is attached, so this first set does not
            // fire onTextChanged.
            et_title.setText(item.getMt_doc());
            // asBitmap loads the cover as a Bitmap, so getLinkBitmap can read it back from
            // iv_image's drawable once the load finishes.
            RequestBuilder<Bitmap> b = Glide.with(getContext()).asBitmap();
            b.load(item.getCover_img());
            b.into(iv_image);
        } catch (Exception e) {
        }
        et_title.addTextChangedListener(new EditChangedListener());
    }

    @OnClick({R.id.iv_image, R.id.tv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                choosePhoto(datas);
                break;
            case R.id.tv_edit:
                changeEdit();
                break;
        }
    }

    /**
     * Example: with editMode false, the first tap shows et_title, hides tv_title and relabels
     * tv_edit, and the second tap restores them. The label and views change before the flag flips.
     */
    private void changeEdit() {
        if (editMode) {
            tv_edit.setText("编辑");
            et_title.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setText("查看");
            et_title.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }
        editMode = !editMode;
    }

    @Override
    public void returnImage(List<MediaDataBean> images) {
        // Uses only the first picked image's media path, never its thumbnail. A null or empty list
        // leaves the image unchanged.
        if (images != null && images.size() > 0) {
            String url = images.get(0).getMediaPath();
            RequestBuilder<Bitmap> b = Glide.with(getContext()).asBitmap();
            b.load(url);
            b.into(iv_image);
        }
    }

    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        private EditChangedListener() {
        }

        /**
         * Copies the whole new text to tv_title on every change, so the read-only view matches the
         * editor even while it is hidden.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tv_title.setText(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
