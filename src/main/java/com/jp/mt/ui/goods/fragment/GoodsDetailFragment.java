/*
 * Shows a product's detail as two stacked pages inside a VerticalSlide. setFragment puts
 * GoodsInfoFragment in the first container and GoodsWebFragment in the second, and gives both the
 * productInfo JSON string that newInstance stored in the arguments. On each page change it records
 * the page in which_page and, if a listener is attached, reports it as a Uri whose query parameter
 * which_page is 0 or 1. onAttach requires the host context to implement
 * OnFragmentInteractionListener, and onDetach clears it.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.app.AppApplication;
import com.lzy.widget.VerticalSlide;
import com.mt.yuanmai.R;

public class GoodsDetailFragment extends BaseFragment {
    protected AppApplication application;
    private OnFragmentInteractionListener mListener;
    private int which_page=0;//0代表在上面，1代表在下面
    private FragmentManager fm;
    @Bind(R.id.verticalSlide)
    VerticalSlide verticalSlide;

    public GoodsDetailFragment() {
    }

    /**
     * Use this rather than the bare constructor: initView reads productInfo from getArguments(),
     * which is null when no arguments were set.
     */
    public static GoodsDetailFragment newInstance(String productInfo) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString("productInfo", productInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFragment(String json_info){
        // Uses the child fragment manager because both pages sit inside this fragment's own
        // containers, first and second.
        fm=getChildFragmentManager();
        Fragment info_fm = new GoodsInfoFragment();
        Bundle information = new Bundle();
        information.putString("productInfo",json_info);
        info_fm.setArguments(information);
        Fragment web_fm = new GoodsWebFragment();
        Bundle web = new Bundle();
        web.putString("productInfo",json_info);
        web_fm.setArguments(web);

        // Both replaces share one transaction, so the two pages are added together when it
        // commits.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.first, info_fm);
        ft.replace(R.id.second, web_fm);
        ft.commit();
    }

    @Override
    protected void initView() {
        verticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowFirstPage() {
                which_page=0;
                if (mListener != null) {
                    Uri uri = new Uri.Builder().scheme("scheme")
                            .fragment("DetailTotalFragment")
                            .authority("authority")
                            .appendQueryParameter("which_page",which_page+"")
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
            }

            @Override
            public void onShowNextPage() {
                // Sends the same Uri as onShowFirstPage, but with which_page=1 for the lower page.
                which_page=1;
                if (mListener != null) {
                    Uri uri = new Uri.Builder().scheme("scheme")
                            .fragment("DetailTotalFragment")
                            .authority("authority")
                            .appendQueryParameter("which_page",which_page+"")
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
            }
        });
        application=(AppApplication)getActivity().getApplication();

        // The same JSON string goes to both child pages.
        setFragment(getArguments().getString("productInfo"));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_detail_fragment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host without the listener fail at attach time instead of silently
        // losing page-change reports.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Page callbacks check for null, so no reports reach the host after detach.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
