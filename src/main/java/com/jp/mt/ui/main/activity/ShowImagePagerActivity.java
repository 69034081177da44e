/*
 * Shows a full-screen, swipeable set of images with a floating action menu. initView reads the
 * image URLs, start page, goods id, item id and status from the launching Intent (written by
 * startImagePagerActivity). It feeds the URLs to the inner ImageAdapter and builds one indicator
 * dot per image that follows the selected page. onClick sends the buttons to SharePopup for saving
 * or sharing every image, to the goods screen, or to HTTP requests that delete the item or switch
 * its status. The status field is shared by onClick, setShowStatus's callback and setStatus, which
 * redraws the toggle button from it.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.ViewPagerFixed;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.util.SharePopup;
import com.mt.yuanmai.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImagePagerActivity extends BaseActivity {
	public static final String INTENT_IMGURLS = "imgurls";
	public static final String INTENT_POSITION = "position";
	private AppApplication application;
    @Bind(R.id.menu_red)
    FloatingActionMenu menu;
	@Bind(R.id.fab_goods)
	FloatingActionButton fab_goods;
	@Bind(R.id.fab_del)
	FloatingActionButton fab_del;
	@Bind(R.id.fab_up)
	FloatingActionButton fab_up;

	@Override
	public int getLayoutId() {
		return R.layout.show_image_pager_act;
	}

	@Override
	public void initPresenter() {

	}

	private LinearLayout guideGroup;
	private List<View> guideViewList = new ArrayList<>();
	private ArrayList<String> imgUrls;// 图片资源
	/**
	 * A goodsId or id of 0 means the Intent did not carry that extra.
	 */
	private int goodsId = 0;
	private int id = 0;
	/**
	 * Gets -1 from initView when no status extra is passed; only 0 is treated specially by onClick
	 * and setStatus.
	 */
	private int status = 0;
	private int userId=0;
	@Override
	public void initView() {
	    SetTranslanteBar();
	    application = (AppApplication)getApplication();
		userId=application.getUserInfo().getUserId();
		// The pager view must actually be a ViewPagerFixed, or this cast throws.
		ViewPager pager = (ViewPagerFixed) findViewById(R.id.pager);
		guideGroup = (LinearLayout) findViewById(R.id.guideGroup);

		int pagerPosition = getIntent().getIntExtra(INTENT_POSITION, 0);

		// If the extra is absent this is null; setDatas then keeps its empty list and addGuideView
		// adds no dots.
		imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
		ImageAdapter adapter = new ImageAdapter(this);
		adapter.setDatas(imgUrls);
		pager.setAdapter(adapter);
		// Dots and pages share indices because addGuideView adds one dot per URL in list order, so
		// only the dot at the new position is marked selected.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < guideViewList.size(); i++) {
					guideViewList.get(i).setSelected(i == position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int position) {

			}

		});
		// guideViewList is still empty at this point, so any page-selected callback marks nothing;
		// addGuideView therefore receives pagerPosition to select the starting dot itself.
		pager.setCurrentItem(pagerPosition);
		addGuideView(guideGroup, pagerPosition, imgUrls);
		// Opens the menu without animation so the action buttons are showing when the screen
		// appears.
		menu.open(false);
		// Must be created before any click, since onClick uses it unconditionally; onDestroy
		// null-checks it.
		mShareManager = new SharePopup(this);
		goodsId=getIntent().getIntExtra("goodsId", 0);
		// A missing or non-positive goods id hides the goods button.
		if(goodsId<=0)
			fab_goods.setVisibility(View.GONE);
		id=getIntent().getIntExtra("id", 0);
		status=getIntent().getIntExtra("status", -1);
		// The delete and status buttons are made visible only when getSuper_user() returns 1;
		// otherwise their visibility comes from the layout.
		if(application.getUserInfo().getSuper_user()==1){
			fab_del.setVisibility(View.VISIBLE);
			fab_up.setVisibility(View.VISIBLE);
		}
		// Runs after status is read so the toggle button matches the value passed in the Intent.
		setStatus();
	}

	@OnClick({R.id.fab_goods, R.id.fab_del, R.id.fab_up, R.id.fab_dowload, R.id.fab_share })
	public void onClick(View view) {
		// Builds one ShareImage per URL on every click, although only the download and share cases
		// use the list.
		List<ShareImage> list = new ArrayList<>();
		if (imgUrls.size()>0) {
		 	for (int i =0;i<imgUrls.size();i++){
		 		ShareImage shareImage=new ShareImage();
		 		shareImage.setOriginal_path(imgUrls.get(i));
		 		list.add(shareImage);
			}

		}
		switch (view.getId()) {
			case R.id.fab_dowload:
				// Download passes 0 and share passes 1 as the last argument; both hand over every
				// image, not just the current page.
				mShareManager.shareImages("", list,0);
				break;
			case R.id.fab_share:
				mShareManager.shareImages("",list,1);
				break;
			case R.id.fab_goods:
			    GoodsActivity.startAction(mContext,goodsId);
				break;
			case R.id.fab_del:
			    comfirmDelete();
				break;
			case R.id.fab_up:
			    // Toggles the status: 0 requests 2, and any other value (including the default -1)
			    // requests 0. The field itself only changes after the server confirms, in
			    // setShowStatus.
			    int setstatus=0;
			    if(status==0){
			        setstatus=2;
				}
                setShowStatus(mContext,userId,id,setstatus);
				break;
		}
	}
	// 添加引导圆点
	private void addGuideView(LinearLayout group, int mSelect, ArrayList<String> imgUrls) {
		// A null or empty list adds no dots; otherwise the tracking list is cleared before the new
		// dots are added.
		if (imgUrls != null && imgUrls.size() > 0) {
			guideViewList.clear();
			for (int i = 0; i < imgUrls.size(); i++) {
				View view = new View(this);
				view.setBackgroundResource(R.drawable.selector_guide_bg);
				view.setSelected(i == mSelect);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width),
						getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
				// A 10-pixel left margin (raw pixels, not dp) separates neighbouring dots.
				lp.setMargins(10, 0, 0, 0);

				group.addView(view, lp);
				guideViewList.add(view);
			}
		}
	}




	/**
	 * 启动大图播放
	 * 
	 * @param context
	 * @param imgUrls
	 * @param pagerPosition
	 */
	public static void startImagePagerActivity(Activity context, List<String> imgUrls, int pagerPosition,int goodsId,int id ,int status) {
		Intent intent = new Intent(context, ShowImagePagerActivity.class);
		intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
		intent.putExtra(INTENT_POSITION, pagerPosition);
		intent.putExtra("goodsId",goodsId);
		intent.putExtra("id",id);
		intent.putExtra("status",status);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Creates a page for each URL on demand; each page is a FrameLayout that holds a zoomable
	 * PhotoView with a spinner centred over it.
	 */
	private class ImageAdapter extends PagerAdapter {

		private LayoutInflater inflater;
		private Context context;
		private List<String> datas = new ArrayList<>();;

		public ImageAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the exact view returned by instantiateItem, which is also the object
			// isViewFromObject compares against.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			if (datas == null) {
				return 0;
			}
			return this.datas.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflated without attaching so the page can be inserted explicitly into the container
			// at index 0 further down.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			if (imageLayout != null) {
				final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
				// A tap on the photo closes the viewer.
				imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

					@Override
					public void onPhotoTap(View view, float x, float y) {
						finish();
					}

					public void onOutsidePhotoTap() {
					}

				});

				// A new spinner is added per page and hidden by the listener when the load either
				// succeeds or fails.
				final ProgressBar loading = new ProgressBar(context);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				loading.setLayoutParams(params);
				// The root of item_pager_image must be a FrameLayout for this cast and the
				// spinner's FrameLayout params.
				FrameLayout layout = (FrameLayout) imageLayout;
				layout.addView(loading);

				String path=datas.get(position);
				loading.setVisibility(View.VISIBLE);
				// Caches both source and transformed images on disk and shows ic_empty_picture
				// until the image arrives.
				RequestBuilder<Drawable> g = com.bumptech.glide.Glide.with(context).load(path)
						.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(new RequestOptions().placeholder(R.drawable.ic_empty_picture));
				// Requests a preview at 10% of full size while the full image loads.
				g.thumbnail(0.1f);
				g.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						loading.setVisibility(View.GONE);
						// Returning false lets Glide continue its normal handling, so the target
						// still receives the error or loaded drawable.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						loading.setVisibility(View.GONE);
						return false;
					}
				});
				g.into(imageView);
				view.addView(imageLayout, 0);

			}
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		public void setDatas(List<String> datas) {
			// A null list is ignored, keeping the previous one; otherwise the caller's list is
			// stored by reference.
			if (datas != null) this.datas = datas;
		}
	}


	private SharePopup mShareManager;
	/**
	 * Shows a warning dialog with two actions: cancel only hides it, and the red delete action
	 * hides it and then calls deleteShow with the current userId and id.
	 */
	public void comfirmDelete(){
        LemonHelloInfo dialog= net.lemonsoft.lemonhello.LemonHello.getWarningHello("确定要删除吗？",null);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    public void onClick(LemonHelloView controller, final LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                    }
                })
        });
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("删除",
                        0xffff0000, new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                    public void onClick(LemonHelloView controller, final LemonHelloInfo dialog, LemonHelloAction button) {
                        controller.hide();
                        deleteShow(mContext,userId,id);
                    }
                })
        });
        dialog.show(mContext);
    }
    /**
     * Sends a DeleteShow request. A resultCode of 1 posts SHOW_CHANGED and closes the screen,
     * while any other code or a parse exception shows a failure message. onFailure is empty, so a
     * failed request shows nothing.
     */
    public void deleteShow(Context  context, int userId, int id){
        final HttpClient httpClient= HttpClient.getInstance(context);
        RequestParams params=new RequestParams();
        params.put("key","YOUR_API_KEY");
        params.put("userId",userId+"");
        params.put("id",id+"");
        httpClient.request(context, "DeleteShow", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int flag, String body, int id) {
                try {
                    BaseResult baseResult=JsonUtils.fromJson(body,BaseResult.class);
                    if(baseResult.getResultCode()==1){
                        mRxManager.post(AppConstants.SHOW_CHANGED,"");
                        finish();
                    }else {
                        showTopMsg("删除失败！");
                    }

                }catch (Exception ex){
                    showTopMsg("删除失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable e) {

            }

            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels downloads SharePopup may still be running; the null check covers destruction
        // before initView created it.
        if (mShareManager != null)
            mShareManager.cancelDownloads();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the viewer with the same fade used on launch and consumes the key; other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Sends the requested status. Only resultCode 1 changes the local state: the field is set to the sent value,
     * setStatus redraws the button, and SHOW_CHANGED is posted.
     */
    public void setShowStatus(Context  context, int userId, int id, int status){
        final HttpClient httpClient= HttpClient.getInstance(context);
        RequestParams params=new RequestParams();
        params.put("key","YOUR_API_KEY");
        params.put("userId",userId+"");
        params.put("id",id+"");
        params.put("status",status+"");
        // The status parameter hides the field of the same name, so the value sent is kept in this
        // final copy for the callback, and the field is written through
        // ShowImagePagerActivity.this.
        final int sentStatus=status;
        httpClient.request(context, "SetShowStatus", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int flag, String body, int id) {
                try {
                    BaseResult baseResult=JsonUtils.fromJson(body,BaseResult.class);
                    if(baseResult.getResultCode()==1){
						// Takes the value that was sent, so the field ends up
						// equal to the value that was sent.
						if(sentStatus==2){
							ShowImagePagerActivity.this.status=2;
						}else {
							ShowImagePagerActivity.this.status=0;
						}
						// Redraws the toggle button from the new field value before other
						// listeners are told of the change.
						setStatus();
						mRxManager.post(AppConstants.SHOW_CHANGED,"");
                    }else {
                        showTopMsg("设置状态失败！");
                    }
                }catch (Exception ex){
                    showTopMsg("设置状态失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, String errorResponse, Throwable e) {

            }

            @Override
            public void onStart() {

            }
            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Status 0 shows the icon_show_down image and its label, matching onClick, which requests 2
     * from 0; any other status shows icon_show_up and its label.
     */
    private void setStatus(){
		if(this.status==0){
			fab_up.setImageResource(R.drawable.icon_show_down);
			fab_up.setLabelText("下架");
		}else {
			fab_up.setImageResource(R.drawable.icon_show_up);
			fab_up.setLabelText("上架");
		}
	}
}
