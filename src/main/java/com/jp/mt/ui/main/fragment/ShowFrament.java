/*
 * Hosts a two-tab screen: a segment tab bar and a ViewPager with two ShowListFrament pages,
 * created with dataType 0 and 1, and listeners keep the tab and the page in step in both
 * directions. A photo icon opens a centered popup that offers the camera or the gallery. Either
 * choice closes the popup and starts the image picker with request code 1001. When the picker
 * returns OK with at least one item, the media paths go to PostImagesActivity. initView must run
 * before any click, because it builds the popup that onClick shows.
 */
package com.jp.mt.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.db.DatabaseHelper;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.ui.template.activity.PostImagesActivity;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

public class ShowFrament extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tl_1) SegmentTabLayout tabLayout;
    @Bind(R.id.vp_1) ViewPager viewPager;
    /**
     * Tab titles. Their order and count must match mFragments, because getPageTitle indexes this
     * array by pager position.
     */
    private String[] mTitles = {"秀场", "我的"};
    @Bind(R.id.rl_main) RelativeLayout rl_main;
    @Bind(R.id.fam_menu) FloatingActionMenu fam_menu;
    private com.codingending.popuplayout.PopupLayout popupPhotoLayout;
    /**
     * Filled in initView. The pager adapter reads count and items from it, so position 0 is the
     * dataType 0 list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private AppApplication application;
    //个人信息
    private com.jp.mt.bean.UserInfo user;
    //---------------------------------------（工具）---------------------------------------//
    private DatabaseHelper mSQLHelper;//数据库工具

    @Override protected int getLayoutResource() {
        return R.layout.show_fragment;
    }

    @Override public void initPresenter() {

    }

    @Override protected void initView() {
        application= (AppApplication) getActivity().getApplication();
        mSQLHelper=new DatabaseHelper(getContext());
        user=application.getUserInfo();

        tabLayout.setTabData(mTitles);
        // Each page gets its own dataType argument, which ShowListFrament sends with its list
        // request.
        mFragments.add(createShowFrament(0));
        mFragments.add(createShowFrament(1));

        StatusBarUtil.applyStatusBarPadding(getContext(), rl_main);
        fam_menu.open(false);
        // Child fragment manager, because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setPageChangeListener();
        // Must run in initView, because onClick calls show on popupPhotoLayout without a null
        // check.
        createMenu();
    }

    private void createMenu() {
        View photoView = View.inflate(this.getContext(), R.layout.layout_select_photo_image, null);
        popupPhotoLayout = com.codingending.popuplayout.PopupLayout.init(this.getContext(), photoView);
        // The height passed is the screen height minus 48dp in pixels, e.g. 1920 - 144 = 1776 on a
        // screen where 48dp is 144px.
        popupPhotoLayout.a(AppConstants.screenHeight - DisplayUtil.dip2px(48f), false);
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both popup entries. Each closes the popup and then starts
                // its picker.
                switch (v.getId()) {
                    case R.id.tv_photo:
                        popupPhotoLayout.b();
                        choosePhoto();
                        break;
                    case R.id.tv_image:
                        popupPhotoLayout.b();
                        chooseImage();
                        break;
                }
            }
        };
        photoView.findViewById(R.id.tv_photo).setOnClickListener(listener);
        photoView.findViewById(R.id.tv_image).setOnClickListener(listener);
    }

    /**
     * The dataType travels in the arguments Bundle under the key "dataType", which
     * ShowListFrament.initView reads through getArguments.
     */
    private ShowListFrament createShowFrament(int dataType) {
        ShowListFrament showFrament=new ShowListFrament();
        Bundle bundle=new Bundle();
        bundle.putInt("dataType",dataType);
        showFrament.setArguments(bundle);
        return showFrament;
    }

    /**
     * Gallery picker that allows up to 9 items, videos included, and no camera tile. Its result
     * returns to onActivityResult as request 1001.
     */
    protected void chooseImage() {
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.imageCachePath)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(true)
                .build()
                .start(this, 1001,-1);
    }
    /**
     * Camera-only variant with the same cap, cache path and request code 1001, so both sources
     * share one result branch.
     */
    protected void choosePhoto() {
        new ImagePicker.Builder()
                .pickType(ImagePickType.ONLY_CAMERA)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.imageCachePath)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(true)
                .build()
                .start(this, 1001,-1);
    }

    /**
     * FragmentPagerAdapter asks getItem only for pages it has not created yet. getItem returns the
     * prebuilt instances from mFragments instead of making new ones.
     */
    private class MyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return mFragments.size();
        }

        @Override public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    /**
     * A swipe selects the matching tab and a tab tap moves the pager. The scroll and reselect
     * callbacks are left empty.
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
            }
            @Override public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }
            @Override public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }
            @Override public void onTabReselect(int i) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled picker, returns before data is read.
        if (resultCode != this.getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                ArrayList<MediaDataBean> imageBeans = data.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> carouselData=new ArrayList<String>();
                // Paths are copied in picker order. A missing or empty list opens nothing.
                if(imageBeans != null && imageBeans.size() > 0){
                    for(int i=0;i<imageBeans.size();i++){
                        carouselData.add(imageBeans.get(i).getMediaPath());
                    }
                    PostImagesActivity.startPostActivity(this.getContext(),carouselData,0,"");
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.iv_photo})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_photo:
                // Shows the popup built in createMenu, centered on screen.
                popupPhotoLayout.show(com.codingending.popuplayout.PopupLayout.POSITION_CENTER);
                break;
        }
    }

    private void toEnd(){

    }
}
