/*
 * Lets the user write a text message with either a set of images or one video, uploads the media
 * to cloud storage, then sends the post to the server. The intent's image list is shown in a
 * three-column grid whose last tile is a placeholder that opens a camera-or-album chooser. A
 * background MyRunnable makes display thumbnails and size-limited upload copies, and keeps them in
 * two index-aligned lists. checkSend enables the publish button as the text and media change.
 * Publishing runs UploadFiles as a chain of one-file uploads steered by current_upload_type.
 * MyHandler brings progress, completion and failure back to the main thread, where UploadShow
 * posts the collected URLs and closes the screen.
 */
package com.jp.mt.ui.template.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.config.CosConfig;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.ui.goods.bean.UploadFileInfo;
import com.jp.mt.ui.template.adapter.PostArticleImgAdapter;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.util.BitmapSaver;
import com.jp.mt.util.FileUtils3;
import com.jp.mt.util.StatusBarUtil;
import com.jp.mt.util.TabLayoutHelper;
import com.jp.mt.cloud.CosUploadHelper;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.laojiang.imagepickers.utils.ImagePickerFileProvider;
import com.laojiang.imagepickers.widget.MyVideoView;
import com.mt.yuanmai.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PostImagesActivity extends BaseActivity {

    /**
     * Base directory for the thumbnails and re-encoded images written by getJPG and MyRunnable;
     * FILE_IMG_NAME is the subfolder inside it.
     */
    public static final String FILE_DIR_NAME = AppConstants.FILE_DIR;
    public final static String FILE_IMG_NAME = "mediaTemp/";

    /**
     * Most images the pickers offer to add, counted against the real images already listed;
     * IMAGE_SIZE / 3 also sets the grid's three columns.
     */
    public static final int IMAGE_SIZE = 9;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    private String content = "";
    private TextView iv_back;
    /**
     * Upload paths, one per grid tile, ending with the placeholder entry. Index i here matches
     * index i of dragImages, which holds the thumbnail shown for that tile.
     */
    private ArrayList<String> uploadoriginImages;
    /**
     * Thumbnail paths the adapter displays. MyRunnable changes it only through the handler, so
     * changes happen on the main thread.
     */
    private ArrayList<String> dragImages;
    private TextView tv, tv_desc,tv_desc_out;
    private LinearLayout ll_font_count;
    private RecyclerView rcvImg;
    private PostArticleImgAdapter postArticleImgAdapter;
    private EditText et_content;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Non-placeholder paths collected by checkUpload. UploadFiles takes them in order and uses the
     * count of finished uploads as the index of the next one.
     */
    private List<String> listToUploadImage;
    private Context mContext;
    private TextView tv_progress;
    private TextView tv_progress_title;
    private MyVideoView iv_video_view;
    private Context that;
    private AppApplication app;
    private int user_id;
    private PopupLayout popupProgressLayout;
    private PopupLayout popupPhotoLayout;
    private DonutProgress mDonutProgress;
    /**
     * Collects the storage URLs returned by each finished upload; UploadShow serializes it as the
     * files parameter.
     */
    private UploadFileInfo uploadFileInfo;
    private String srcPath;
    private String cosPath;
    private String ext;
    private CosXmlProgressListener mCosXmlProgressListener;
    private CosXmlResultListener mCosXmlResultListener;
    private COSXMLUploadTask cosxmlUploadTask;
    private int goods_id;
    /**
     * Set once checkVideo finds a single video; it switches checkUpload and UploadShow to the
     * video path and makes checkSend count the video as media.
     */
    private boolean isVideo = false;
    private String videoPath = "";
    private String video_JPG_Path = "";
    /**
     * False while thumbnails are being made or a new pick is being checked. Publish stays disabled
     * until message 1 or the video branch of checkVideo sets it.
     */
    private boolean isload = false;
    private boolean isActive = false;
    /**
     * Maximum message length in chars, checked in checkSend and again in checkUpload.
     */
    private int fontLimit = 200;
    /**
     * Created together with the activity, so its messages are handled on the main thread;
     * UploadFiles and MyRunnable reach the UI through it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Starts uploading one file, chosen by current_upload_type: 1 is the video's cover frame, 2
     * the video and 0 the next image. Each success starts the next step, so a video post uploads
     * the cover and then the video, and an image post walks listToUploadImage until every image is
     * stored. Each call replaces the task and both listeners.
     */
    private void UploadFiles() {

        if (current_upload_type == 1) {
            srcPath = video_JPG_Path;
            ext = FileUtils3.getFileExtension(srcPath);
            // The object key is PATH_PREFIX, then the user id, then a name stamped with the
            // current millisecond. For example, user 42 with a .jpg at 123456 ms gives PATH_PREFIX
            // + "42/video_img_123456.jpg".
            cosPath = CosConfig.PATH_PREFIX + user_id + "/" + String.format("video_img_%d." + ext, System.currentTimeMillis());
        } else if (current_upload_type == 2) {
            srcPath = videoPath;
            ext = FileUtils3.getFileExtension(srcPath);
            cosPath = CosConfig.PATH_PREFIX + user_id + "/" + String.format("video_%d." + ext, System.currentTimeMillis());
        } else if (current_upload_type == 0) {
            // The number of images already stored is also the index of the next image: with 2 of 4
            // done, element 2 is sent. The list must not be empty, which checkSend's gating of the
            // publish button ensures.
            int progress = uploadFileInfo.getFiles().size();
            srcPath = listToUploadImage.get(progress);
            ext = FileUtils3.getFileExtension(srcPath);
            cosPath = CosConfig.PATH_PREFIX + user_id + "/" + String.format("img_%d." + ext, System.currentTimeMillis());
        }

        mCosXmlProgressListener = new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, final long max) {
                // Only the video reports byte progress, narrowed to int for the message; image
                // uploads report file counts from onSuccess instead.
                if (current_upload_type == 2) {
                    sendHandlerMsg(4, (int) progress, (int) max);
                }
            }
        };

        mCosXmlResultListener = new CosXmlResultListener() {
            @Override

            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                System.out.println("==cos=complete:" + cosXmlResult.accessUrl);
                // Cover done: its URL is recorded, then the step switches to the video and this
                // method runs again to start that upload.
                if (current_upload_type == 1) {
                    uploadFileInfo.setCover_img(cosXmlResult.accessUrl);
                    current_upload_type = 2;
                    UploadFiles();
                } else if (current_upload_type == 2) {
                    uploadFileInfo.setVideo_path(cosXmlResult.accessUrl);
                    // Message 3 makes the handler call UploadShow on the main thread.
                    sendHandlerMsg(3, 0, 0);
                } else if (current_upload_type == 0) {
                    ShareImage image = new ShareImage(cosXmlResult.accessUrl, cosXmlResult.accessUrl);
                    uploadFileInfo.getFiles().add(image);
                    int progress = uploadFileInfo.getFiles().size();
                    // Progress is files done over total, so 3 of 4 shows as 75% in the handler.
                    sendHandlerMsg(4, progress, listToUploadImage.size());
                    if (progress < listToUploadImage.size()) {
                        UploadFiles();
                    } else {
                        sendHandlerMsg(3, 0, 0);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // Any failure ends the chain. Message 5 hides the progress popup and shows a
                // toast. The next publish rebuilds uploadFileInfo and starts again from the first
                // file.
                sendHandlerMsg(5, 0, 0);
            }
        };

        // upload2 builds the task for bucket, region, key and local file; the listeners set below
        // report its progress and outcome.
        cosxmlUploadTask = CosUploadHelper.upload2(this, CosConfig.BUCKET, CosConfig.REGION, cosPath, srcPath);

        cosxmlUploadTask.setCosXmlProgressListener(mCosXmlProgressListener);
        cosxmlUploadTask.setCosXmlResultListener(mCosXmlResultListener);
    }

    /**
     * Sends the post once all media are stored. mediaType is V for a video and P otherwise.
     */
    private void UploadShow() {
        String mediaType = "P";
        if (isVideo) {
            mediaType = "V";
        } else {
            // Image posts have no separate cover upload, so the first stored image URL also
            // becomes cover_img.
            if (uploadFileInfo.getFiles().size() > 0) {
                uploadFileInfo.setCover_img(uploadFileInfo.getFiles().get(0).getOriginal_path());
            }
        }
        System.out.println("==cos=complete:开始上传服务器" + JsonUtils.toJson(uploadFileInfo));
        String str = et_content.getText().toString();

        HttpClient client = HttpClient.getInstance(PostImagesActivity.this);
        RequestParams params = new RequestParams();
        params.put("key", "API_KEY_PLACEHOLDER");
        params.put("userId", user_id + "");
        params.put("goodsId", goods_id + "");
        params.put("mediaType", mediaType);
        params.put("message", str);
        // files carries uploadFileInfo as JSON: the stored image URLs, or the video and cover
        // URLs.
        params.put("files", JsonUtils.toJson(uploadFileInfo));
        client.post(PostImagesActivity.this, "UploadShow", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int tag, String data, int code) {
                System.out.println("==cos=complete:上传服务器成功" + data);
                showProgress(false);
                mRxManager.post(AppConstants.EVENT_UPLOAD_DONE, "");
                finish();
            }

            @Override
            public void onFailure(int tag, String m_strMsg, Throwable error) {
                System.out.println("==cos=complete:上传服务器失败" + m_strMsg);
                showProgress(false);
                showShortToast("上传失败");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Builds two popups: the upload progress dialog with its donut and cancel button, and the
     * camera-or-album chooser. One click listener serves both and dispatches by view id.
     */
    private void initBottomMenu() {
        View mView = View.inflate(PostImagesActivity.this, R.layout.layout_progress, null);
        popupProgressLayout = PopupLayout.init(this, mView);
        popupProgressLayout.setUseRadius(false);
        tv_progress_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_progress_title.setText("正在上传");
        tv_progress = (TextView) mView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) mView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_photo:
                        popupPhotoLayout.dismiss();
                        openPhoto();
                        break;
                    case R.id.tv_image:
                        popupPhotoLayout.dismiss();
                        openAlbum();
                        break;
                    // Cancel stops the running task if there is one and hides the dialog. The
                    // publish button keeps its state, so publishing again starts a fresh upload
                    // chain.
                    case R.id.tv_cancel_download:
                        if (cosxmlUploadTask != null) {
                            cosxmlUploadTask.cancel();
                        }
                        showProgress(false);
                        break;
                }
            }
        };
        mView.findViewById(R.id.tv_cancel_download).setOnClickListener(clickListener);

        View photoView = View.inflate(PostImagesActivity.this, R.layout.layout_select_photo_image, null);
        popupPhotoLayout = PopupLayout.init(this, photoView);
        int marginX = DisplayUtil.dip2px(48); // 水平边距48dp
        popupPhotoLayout.setWidth(AppConstants.SCREEN_WIDTH - marginX, false);

        photoView.findViewById(R.id.tv_photo).setOnClickListener(clickListener);
        photoView.findViewById(R.id.tv_image).setOnClickListener(clickListener);
    }

    /**
     * Reads the goods id, prefilled text and image paths from the extras set by startPostActivity.
     * It appends the placeholder tile to the paths and copies them into dragImages. The img extra
     * must be present, because the placeholder is added to it. Both lists start out equal;
     * MyRunnable later swaps dragImages' entries for thumbnails.
     */
    private void initData() {
        goods_id = getIntent().getIntExtra("goods_id", 0);
        content = getIntent().getStringExtra("content");
        uploadoriginImages = getIntent().getStringArrayListExtra("img");

        mContext = this.getApplicationContext();
        String last = TabLayoutHelper.getPackageContext(mContext).packageName;
        // Placeholder path, built from the glide_plus_icon_string resource; other methods
        // recognize it by checking whether a path contains that resource string.
        String img_temp = getResources().getString(R.string.glide_plus_icon_string) + last + "/drawable/2131231281";
        dragImages = new ArrayList<>();

        uploadoriginImages.add(img_temp);
        dragImages.addAll(uploadoriginImages);
    }

    /**
     * Binds dragImages to a three-column staggered grid and wires reordering and drag-to-delete
     * through MyCallBack, which is given both lists.
     */
    private void initRcv() {
        postArticleImgAdapter = new PostArticleImgAdapter(mContext, dragImages);

        rcvImg.setLayoutManager(new StaggeredGridLayoutManager(IMAGE_SIZE / 3, StaggeredGridLayoutManager.VERTICAL));
        rcvImg.setAdapter(postArticleImgAdapter);

        MyCallBack callback = new MyCallBack(postArticleImgAdapter, dragImages, uploadoriginImages);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcvImg);

        // 为rcv添加触控监听
        rcvImg.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImg) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The position indexes uploadoriginImages, so a tap on the placeholder tile opens
                // the chooser; taps on image tiles do nothing here.
                String uri = uploadoriginImages.get(vh.getAdapterPosition());
                if (uri.contains(getString(R.string.glide_plus_icon_string))) {
                    
                    showPhotoMenu();

                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // 点击的不是 最后一个多媒体图标
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        callback.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tv.setBackgroundResource(R.color.holo_red_dark);
                    tv.setText("放开手指，进行删除");
                } else {
                    tv.setText("拖动到此处，进行删除");
                    tv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // The delete strip is visible only while a drag is in progress.
                if (isStart) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void clearView() {
                refreshLayout();
            }
        });
    }

    /**
     * Opens the multi-select picker for the free slots. The list also holds the placeholder, so 3
     * images give size 4 and num = 9 - 4 + 1 = 6. Video is offered only when no image is listed
     * yet (num == 9), which keeps a video from being added next to images.
     */
    private void openAlbum() {
        int num = IMAGE_SIZE;
        if (uploadoriginImages != null) {
            num = IMAGE_SIZE - uploadoriginImages.size() + 1;
        }
        boolean isShowVideo = true;
        if (num < IMAGE_SIZE) {
            isShowVideo = false;
        }
        new ImagePicker.Builder().pickType(ImagePickType.MUTIL).maxNum(num).needCamera(false).cachePath(AppConstants.CACHE_PATH).displayer(new GlideImagePickerDisplayer()).needVideo(isShowVideo).build().start(this, 1001, -1);
    }

    /**
     * Camera capture uses the same request code 1001 as the album, so onActivityResult handles
     * both the same way. Here num only decides whether video is offered.
     */
    private void openPhoto() {
        int num = IMAGE_SIZE;
        if (uploadoriginImages != null) {
            num = IMAGE_SIZE - uploadoriginImages.size() + 1;
        }
        boolean isShowVideo = true;
        if (num < IMAGE_SIZE) {
            isShowVideo = false;
        }
        new ImagePicker.Builder().pickType(ImagePickType.ONLY_CAMERA).cachePath(AppConstants.CACHE_PATH).displayer(new GlideImagePickerDisplayer()).needVideo(isShowVideo).build().start(this, 1001, -1);
    }

    // 按每行三张计算图片区域高度（结果未使用）
    private void refreshLayout() {
        // For example, 7 items give 7 / 3 = 2 rows, and the remainder of 1 adds a third row. The
        // height is then 3 tile heights, plus 2 gaps, plus the dimen100 extra.
        int row = postArticleImgAdapter.getItemCount() / 3;
        if (postArticleImgAdapter.getItemCount() % 3 != 0) row += 1;
        int marginSize = getResources().getDimensionPixelSize(R.dimen.dimen12);
        int height = getResources().getDimensionPixelSize(R.dimen.dimen72);
        int layoutHeight = (row * height + (row - 1) * marginSize) + getResources().getDimensionPixelSize(R.dimen.dimen100);
    }

    /**
     * Packs a code and two ints into a message for MyHandler: what selects the case, and arg1 and
     * arg2 carry progress and max.
     */
    private void sendHandlerMsg(int what, int progress, int max) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = progress;
        msg.arg2 = max;
        myHandler.sendMessage(msg);
    }

    /**
     * Entry point for callers. The extras set here are the ones initData reads: images becomes the
     * editable grid and content becomes the prefilled text.
     */
    public static void startPostActivity(Context context, ArrayList<String> images, int goods_id, String content) {

        Intent intent = new Intent(context, PostImagesActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("content", content);
        intent.putStringArrayListExtra("img", images);
        context.startActivity(intent);
    }

    /**
     * Turns fake-bold painting and the selected state on or off together.
     */
    private void setBoldText(TextView textView, boolean isBold) {
        TextPaint tp = textView.getPaint();
        tp.setFakeBoldText(isBold);
        textView.setSelected(isBold);
    }

    /**
     * 初始化控件
     */
    private void setView() {
        rcvImg = (RecyclerView) findViewById(R.id.rcv_img);
        tv = (TextView) findViewById(R.id.tv);
        iv_back = (TextView) findViewById(R.id.tv_back);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        ll_font_count = (LinearLayout) findViewById(R.id.ll_font_count);
        tv_desc_out= (TextView) findViewById(R.id.tv_desc_out);


            // The label shown for over-limit text comes from a percent-encoded UTF-8 string; if
            // decoding throws, the label is left unchanged.
            String decode = "";
            try {
                decode = URLDecoder.decode("%F0%9F%98%AB字数太多啦", "UTF-8");
                tv_desc_out.setText(decode);
            } catch (Exception e) {

            }
        initRcv();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The watcher is added after setText, so the prefilled text does not itself trigger
        // checkSend.
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setText(content);
        et_content.addTextChangedListener(new MyEditTextChangeListener());
        iv_video_view = (MyVideoView) findViewById(R.id.iv_video_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_video_view.getLayoutParams();
        // The video preview is a square 30% of the screen width, so a 1080 px screen gives 324 by
        // 324 px.
        double width = AppConstants.SCREEN_WIDTH * 0.3;
        params.width = (int) width;
        params.height = params.width;
        iv_video_view.setLayoutParams(params);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键

                if (isActive) {
                    finish();

                }

                return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isActive tracks the resumed state for onKeyUp.
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("上传模板");
        toolbar.setRightButtonVisibility(true);
        toolbar.setRightButtonTitle("发表");
        StatusBarUtil.setGrayStatusBar(this, toolbar, true);

        app = (AppApplication) getApplication();
        // The user id goes into every storage key and into the server request.
        user_id = app.getUserInfo().getUserId();
        that = this;
        initData();
        setView();
        setStatusBar();
        // Checks the intent's media: a single video becomes the preview, otherwise thumbnails are
        // made in place.
        checkVideo(uploadoriginImages, true);
        initBottomMenu();
        toolbar.setOnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpload();
            }
        });
    }

    /**
     * Takes a mini thumbnail frame from the video and saves it as a JPEG under mediaTemp with a
     * millisecond-stamped name. The path is returned even when no frame could be read; in that
     * case nothing is written there.
     */
    private String getJPG(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);
        String videoJPGPath = FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("video_img_%d.jpg", System.currentTimeMillis());
        if (bitmap != null)
            BitmapSaver.saveBitmap(bitmap, videoJPGPath, Bitmap.CompressFormat.JPEG, true);
        return videoJPGPath;
    }

    /**
     * Publish is enabled only after media has loaded (isload) and when the text is non-empty once
     * plain spaces are removed. The text must also be at most fontLimit (200) chars. Other
     * whitespace counts as content. There must also be a video or at least one image besides the
     * placeholder.
     */
    private void checkSend() {
        // There is nothing to enable or disable until the title bar field is set.
        if (toolbar == null) return;
        if (!isload) {
            toolbar.setRightButtonEnable(false);
            return;
        }
        String content = et_content.getText().toString();
        if (content.replace(" ", "").length() <= 0) {
            toolbar.setRightButtonEnable(false);
            return;
        }
        if (content.length() > fontLimit) {
            toolbar.setRightButtonEnable(false);
            return;
        }
        List<String> images = new ArrayList<>();
        if (isVideo) {
            images.add(videoPath);
        } else {
            for (int i = 0; i < uploadoriginImages.size(); i++) {
                if (!uploadoriginImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    images.add(uploadoriginImages.get(i));
                }
            }
        }
        if (images.isEmpty()) {
            toolbar.setRightButtonEnable(false);
            return;
        }
        toolbar.setRightButtonEnable(true);
    }

    /**
     * Runs on publish. It rebuilds uploadFileInfo so every attempt starts empty, picks the first
     * upload step, shows the progress dialog and starts the chain. The length check repeats
     * checkSend's limit.
     */
    private void checkUpload() {
        if (et_content.getText().toString().length() > fontLimit) return;

        uploadFileInfo = new UploadFileInfo();
        uploadFileInfo.setFiles(new ArrayList<ShareImage>());
        uploadFileInfo.setVideo_path("");
        uploadFileInfo.setCover_img("");
        if (isVideo) {
            current_upload_type = 1;
        } else {
            current_upload_type = 0;
            listToUploadImage = new ArrayList<>();
            for (int i = 0; i < uploadoriginImages.size(); i++) {
                if (!uploadoriginImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    listToUploadImage.add(uploadoriginImages.get(i));
                }
            }
            // Sets up the donut as a file counter, for example 0/4 for four images.
            mDonutProgress.setText("0/" + listToUploadImage.size());
            mDonutProgress.setMax(listToUploadImage.size());
        }
        showProgress(true);
        UploadFiles();
    }

    /**
     * Decides whether the media is one video or a set of images. With isOrigin, the intent's list
     * is checked, and one real item plus the placeholder gives size 2; a new pick must be exactly
     * one item. That single item counts as a video when its extension maps to a MIME type
     * containing video.
     */
    private void checkVideo(ArrayList<String> images, boolean isOrigin) {
        // Publish is disabled while this check and any thumbnail work are running.
        isload = false;
        checkSend();

        ArrayList<String> onlineImages;
        int size = 1;
        if (isOrigin) {
            onlineImages = uploadoriginImages;
            size = 2;
        } else {
            onlineImages = images;
        }
        if (onlineImages.size() == size) {
            // The type comes from the file extension only; a path without a recognized extension
            // is treated as an image.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(onlineImages.get(0));
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            if (mimeType != null && mimeType.contains("video")) {
                rcvImg.setVisibility(View.GONE);
                iv_video_view.setVisibility(View.VISIBLE);
                File file = new File(onlineImages.get(0));
                Uri uri;
                // From Android N on, the URI is built through the picker's FileProvider authority;
                // older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, ImagePickerFileProvider.getAuthorities(this), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                iv_video_view.setVideoURI(uri);
                iv_video_view.start();
                //监听
                iv_video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The preview plays muted and on a loop.
                        mediaPlayer.setVolume(0, 0);
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });

                iv_video_view.requestFocus();
                videoPath = onlineImages.get(0);
                // The cover frame is extracted now, so checkUpload can upload it as step 1.
                video_JPG_Path = getJPG(videoPath);
                isVideo = true;
                isload = true;
                checkSend();
                return;
            }
        }
        isVideo = false;
        if (isOrigin) {
            // Intent images: thumbnails replace the dragImages entries in place (add false), and
            // uploadoriginImages gets the upload paths at the same indexes.
            new Thread(new MyRunnable(dragImages,uploadoriginImages, dragImages, myHandler,false)).start();
        } else {
            // Picked images are inserted in front of the placeholder in both lists (add true).
            new Thread(new MyRunnable(onlineImages, uploadoriginImages, dragImages, myHandler,true)).start();
        }
        checkSend();
    }

    /**
     * Runs off the main thread. It makes a 100dp thumbnail for each non-placeholder path, which is
     * what the list displays, while the upload list keeps the file itself. Files over 1 MiB are
     * uploaded as a re-encode of at most 1280x1280 instead. Each list change is posted to the
     * main thread through handler. Message 1 is sent when it is done, so it comes after them.
     */
    class MyRunnable implements Runnable {

        ArrayList<String> originImages;
        ArrayList<String> images;
        ArrayList<String> dragImages;
        Handler handler;
        /**
         * true inserts each image in front of the placeholder; false replaces the entry at the
         * same index.
         */
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler,boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        public void run() {
            // Insertion starts at the placeholder's index. With [a, b, plus] and picks c and d, c
            // lands at 2, d at 3, and plus moves to 4.
            int insertIndex = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {


                // Placeholder entries are skipped, so with add false the placeholder's entry stays
                // as it is.
                if (!images.get(i).contains(getResources().getString(R.string.glide_plus_icon_string))) {
                    Bitmap smallbitmap = BitmapSaver.loadScaled(images.get(i), DisplayUtil.dip2px(100), DisplayUtil.dip2px(100));
                    String uri = FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("temp_img_%d.jpg", System.currentTimeMillis());
                    BitmapSaver.saveBitmap(smallbitmap, uri, Bitmap.CompressFormat.JPEG, true);

                    // 压缩文件大小到1M内
                    String upload = images.get(i);
                    File file = new File(images.get(i));
                    if (file.exists()) {
                        long length = file.length();
                        // 1024 * 1024 = 1,048,576 bytes. Over that, the re-encoded file is
                        // uploaded instead of the picked one.
                        if (file.length() > 1024 * 1024) {
                            Bitmap bitmap = BitmapSaver.loadLimited(images.get(i), 1280, 1280);
                            String path = FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("img_%d.jpg", System.currentTimeMillis());
                            BitmapSaver.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, true);
                            upload = path;
                        }
                    }

                    // The lists are the adapter's: they change on the main thread, and the
                    // adapter is told there.
                    final int index = add ? insertIndex++ : i;
                    final String thumbPath = uri, uploadPath = upload;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!add) {
                                images.set(index, thumbPath);
                                originImages.set(index, uploadPath);
                            } else {
                                dragImages.add(index, thumbPath);
                                originImages.add(index, uploadPath);
                            }
                            postArticleImgAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
            Message msg = new Message();
            msg.what = 1; //1是图片
            handler.sendMessage(msg);
        }
    }

    /**
     * Handles worker and upload messages on the main thread: 1 means thumbnails are done, 3 all
     * files are stored, 4 is progress and 5 is an upload failure. A message is dropped if its
     * activity has already been garbage-collected.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PostImagesActivity activity = (PostImagesActivity) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.postArticleImgAdapter.notifyDataSetChanged();
                        activity.refreshLayout();
                        isload = true;
                        checkSend();
                        break;
                    case -2:
                        Toast.makeText(that, "", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        UploadShow();
                        break;
                    case 5:
                        showProgress(false);
                        showShortToast("上传失败");
                        break;
                    case 4:
                        mDonutProgress.setMax(msg.arg2);
                        mDonutProgress.setProgress(msg.arg1);
                        // Percentage of arg1 over arg2: 3 of 4 gives 75. For the video it is bytes
                        // sent over total bytes.
                        float progress = (msg.arg1 / (float) msg.arg2) * 100f;
                        mDonutProgress.setText(FormatUtil.formatInt(progress) + "%");
                        break;
                }
            }
        }
    }

    /**
     * Upload step state, read and advanced by UploadFiles and its listener: 1 is the cover, 2 the
     * video and 0 the images.
     */
    private int current_upload_type = 0;


    private void showPhotoMenu() {

        popupPhotoLayout.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * Showing resets the donut to 0%; hiding also resets its text, so the next show starts from
     * zero.
     */
    private void showProgress(boolean isShow) {
        if (isShow) {
            mDonutProgress.setText("0%");
            mDonutProgress.setProgress(0);
            popupProgressLayout.show(PopupLayout.POSITION_CENTER);
        } else {
            mDonutProgress.setText("0%");
            popupProgressLayout.dismiss();
        }
    }

    private void setStatusBar() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_images;
    }


    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that identifier is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed pick changes nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001:
                // Both pickers return their selection under ImageBeans; the paths go to checkVideo
                // as a new pick.
                List<MediaDataBean> images = data.getParcelableArrayListExtra("ImageBeans");
                ArrayList<String> imgPaths = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    imgPaths.add(images.get(i).getMediaPath());
                }
                checkVideo(imgPaths, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mRxManager != null) {
            mRxManager.post(AppConstants.EVENT_ACTIVITY_CLOSE, "");
        }

        super.onDestroy();
    }

    /**
     * Checks the publish button again on every text change, covering both the length limit and
     * empty text.
     */
    public class MyEditTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkSend();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }


    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            // 取出每个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }
}
