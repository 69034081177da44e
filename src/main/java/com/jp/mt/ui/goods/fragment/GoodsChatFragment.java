/*
 * Shows a product header and a chat-style list of introduction items (text, image or video) for
 * one goods record. initView reads the product JSON from the arguments and fetches the item list.
 * The items are then revealed one at a time: viewHandler appends the next item, and MyThread
 * triggers it every two seconds. Super users can post text or upload one picked image or video,
 * whose URLs are saved with AddGoodsIntroduct. Upload progress and results are routed through
 * MyHandler. Items can also be downloaded one at a time or all in sequence behind a progress
 * popup, shared, or deleted. current_list is the list shown by the adapter, and
 * mProductIntroductItem is the single upload in progress.
 */
package com.jp.mt.ui.goods.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.ResponseCallback;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.config.CosConfig;
import com.jp.mt.cloud.CosUploadHelper;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.main.adapter.ProductIntroductListAdapter;
import com.jp.mt.ui.main.viewholder.ProductIntroductListViewHolder;
import com.jp.mt.util.AppLauncher;
import com.jp.mt.util.BitmapSaver;
import com.jp.mt.util.FileUtils;
import com.jp.mt.util.SharePopup;
import com.jp.mt.util.StringUtils;
import com.jp.mt.util.WeChatShare;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mt.yuanmai.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the same onClick serves the bound buttons and is handed to
 * the adapter.
 */
public class GoodsChatFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.et_content)
    EditText et_content;

    @Bind(R.id.rl_upload)
    RelativeLayout rl_upload;

    @Bind(R.id.irc)
    RecyclerView irc;

    protected AppApplication application;
    private int user_id;
    private int goods_id;
    /**
     * Items fetched from the server. returnProductIntroduct replaces it with the response list,
     * and downladAll reads it, so locally added items are not in it.
     */
    private List<ProductIntroductItem> list = new ArrayList<ProductIntroductItem>();
    private ProductInfo mProductInfo;
    /**
     * Adapter data as of the last reveal; empty until viewHandler has run once, and addText,
     * addImage and the delete callback append to or remove from it.
     */
    private List<ProductIntroductItem> current_list = new ArrayList<ProductIntroductItem>();
    private ProductIntroductListAdapter mProductIntroductListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ProductIntroductItem mProductIntroductItem;

    /**
     * Only read when building the request, so only page 1 is ever fetched.
     */
    private int mStartPage = 1;
    /**
     * Volatile because the lifecycle methods write it on the main thread while MyThread reads it.
     * Clearing it in onDestroy ends the reveal loop.
     */
    private volatile boolean flag = true;
    private volatile boolean stop = false;
    private volatile boolean pause = false;

    /**
     * 0 means a single image, 1 a single video and 2 a download-all batch. download and its
     * completed callback choose the save folder and the follow-up action from it.
     */
    private int currDownloadType = 0;
    private int currOperateType = 0; // 0 下载 1 发送
    private int currentShareType = 0;

    /**
     * URLs for a download-all batch; downloadIndex is the position in it that is currently
     * downloading.
     */
    private List<String> listDownload = new ArrayList<String>();
    private int downloadIndex = 0;

    /**
     * Id returned by the most recent task.start(), used by cancelDownloads to pause that task.
     */
    private int downloadId;

    private PopupLayout popupProgressLayout;

    private TextView tv_progress, tv_progress_title;

    private DonutProgress mDonutProgress;

    /**
     * 文件保存目录
     */
    public final static String FILE_DIR_NAME = AppConstants.FILE_PATH;

    public final static String FILE_IMG_NAME = "temp/";

    private SharePopup shareManager;

    private ProductIntroductListViewHolder.OnItemClickListener onItemClickListener;

    /**
     * The "data" argument set here is required: GetProductIntroduct reads and parses it during
     * initView.
     */
    public static GoodsChatFragment newInstance(String data) {
        GoodsChatFragment mFragment = new GoodsChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_chat_fragment;
    }

    @Override
    public void initPresenter() {
    }

    private void showTopMsg(String text) {
        ((BaseActivity) getActivity()).showTopMsg(text);
    }

    /**
     * Position in list of the next item to reveal; it only increases.
     */
    private int index = 0;
    /**
     * Each message reveals at most one item, and msg.what is not used. Example: with 3 fetched
     * items, the message from returnProductIntroduct shows item 0, and MyThread's messages about 2
     * s and 4 s later show items 1 and 2. After that index equals the size, so later messages
     * change nothing.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            // 将需要显示的数据加载进Adapter中
            if (mProductIntroductListAdapter != null && irc != null) {
                // Re-points current_list at the list the adapter reports as its data, so the
                // reveal appends to whatever the adapter is showing.
                current_list = mProductIntroductListAdapter.getData();
                if (list != null && index < list.size()) {
                    current_list.add(list.get(index));
                    mProductIntroductListAdapter.setData(current_list);
                    mProductIntroductListAdapter.notifyDataSetChanged();//通知Adapter刷新
                    //当信息填满屏幕后，将后显示的内容始终显示在屏幕底部
                    index++;
                    mLinearLayoutManager = (LinearLayoutManager) irc.getLayoutManager();
                    // Scrolls so the newest row is at the top edge of the view once the rows
                    // overflow the screen.
                    mLinearLayoutManager.scrollToPositionWithOffset(mProductIntroductListAdapter.getItemCount() - 1, 0);
                    mLinearLayoutManager.setStackFromEnd(false);
                }
            }
        }
    };

    /**
     * Created during field initialization on the thread that builds the fragment, so upload
     * callbacks posted through sendHandlerMsg are handled on that thread.
     */
    private MyHandler myHandler = new MyHandler();

    @Override
    protected void initView() {
        // Requires the application object to be AppApplication with a logged-in user, since the
        // user id and super-user level are read from it.
        application = (AppApplication) getActivity().getApplication();
        user_id = application.getUserInfo().getUserId();
        //超级用户才显示上传区域
        if (application.getUserInfo().getSuper_user() >= 1) {
            rl_upload.setVisibility(View.VISIBLE);
        } else {
            rl_upload.setVisibility(View.GONE);
        }
        setTopPaddingHeight();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        irc.setLayoutManager(mLinearLayoutManager);
        // The adapter rows call back here for delete, download and forward-text actions.
        onItemClickListener = new ProductIntroductListViewHolder.OnItemClickListener() {
            @Override
            public void onDelete(int position, int id) {
                deleteGoodsIntroduct(getContext(), application.getUserInfo().getUserId(), id, position);
            }

            @Override
            public void onDownload(int position, String url, int shareType,int type,int operateType) {
                // These three fields must be set before download(), because download and its
                // completed callback read them to pick the folder and what to do afterwards.
                currDownloadType = type;
                currOperateType = operateType;
                currentShareType = shareType;
                download(url);
            }

            @Override
            public void onForwardText(int position, String text, int shareType) {
                WeChatShare.shareText(text, shareType);
            }
        };
        int su_user = application.getUserInfo().getSuper_user();
        // The adapter receives the super-user level, along with this fragment as click listener.
        mProductIntroductListAdapter = new ProductIntroductListAdapter(getContext(), list, this, onItemClickListener,su_user);
        irc.setAdapter(mProductIntroductListAdapter);

        // Must run after the adapter exists, because the fetched items are fed to the adapter
        // through viewHandler.
        GetProductIntroduct();

        initProgress();
        shareManager = new SharePopup(getActivity());
    }

    /**
     * 取消下载
     */
    private void cancelDownloads() {
        FileDownloader.getImpl().pause(downloadId); // 取消下载
    }

    /**
     * 初始化进度条
     */
    private void initProgress() {

        View contentView = View.inflate(getContext(), R.layout.layout_progress, null);

        popupProgressLayout = PopupLayout.init(getContext(), contentView);
        popupProgressLayout.b(false);

        tv_progress_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_progress = (TextView) contentView.findViewById(R.id.tv_proress);
        mDonutProgress = (DonutProgress) contentView.findViewById(R.id.donut_progress);

        // Dismissing the progress popup also pauses the running download. For a batch, this stops
        // the chain, since the next file is started only from the completed or error callbacks.
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                cancelDownloads();
            }
        });

        View.OnClickListener downLister = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel_download:
                        cancelDownloads();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_cancel_download).setOnClickListener(downLister);
    }

    /**
     * The unchecked cast holds because Gson builds the object from the TypeToken's full generic
     * type.
     */
    private void returnProductIntroduct(String json) {
        BaseResult<CommonList<ProductIntroductItem>> result =
                (BaseResult<CommonList<ProductIntroductItem>>) JsonUtils.fromJson(json, new TypeToken<BaseResult<CommonList<ProductIntroductItem>>>() {
                }.getType());
        list = result.getData().getList();
        // Reveals the first item at once, instead of waiting for the thread's first two-second
        // sleep.
        sendViewCommand(1);
        // Starts a new reveal thread; it runs until onDestroy clears flag.
        new MyThread().start();
    }

    /**
     * Writes a JPEG thumbnail of a video and returns its path, or null if no frame could be
     * extracted. mProductIntroductItem must already exist, because the thumbnail size is recorded
     * on it.
     */
    private String getJPG(String path) {
        String jpg_path = null;
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        mProductIntroductItem.setWidth(bitmap.getWidth());
        mProductIntroductItem.setHeight(bitmap.getHeight());
        // The file name carries the current time in milliseconds so repeated picks do not
        // overwrite each other.
        jpg_path = FILE_DIR_NAME + "/" + FILE_IMG_NAME + "/" + String.format("video_img_%d.jpg", System.currentTimeMillis());
        BitmapSaver.save(bitmap, jpg_path, Bitmap.CompressFormat.JPEG, true);
        return jpg_path;
    }

    /**
     * Picks a single image or video. The result comes back to onActivityResult under request code
     * 1001.
     */
    protected void choosePhoto() {
        ImagePicker imagePicker = new ImagePicker.Builder()
                .pickType(ImagePickType.SINGLE)//设置选取类型(拍照ALL、拍照单独、图片单独、视频单独)
                .maxNum(9)//设置最大选择数(在多选和拍照的时有用)
                .needCamera(false)//是否需要在界面中显示相机入口
                .cachePath(AppConstants.CACHE_PATH)//自定义缓存路径
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true)
                .build();
        //设置目标界面
        imagePicker.start(this, 1001, -1);
    }

    private String videoPath = "";
    private String imagePath = "";
    private String video_JPG_Path = "";

    /**
     * Only the first picked file is used. The item is added to the list before uploading, so its
     * row can show progress while the upload runs.
     */
    private void addImage(List<MediaDataBean> listImagePath) {
        String path = "";
        if (listImagePath != null && listImagePath.size() > 0) {
            mProductIntroductItem = new ProductIntroductItem();
            mProductIntroductItem.setUploading(true);
            mProductIntroductItem.setProgress(0);

            path = listImagePath.get(0).getMediaPath();

            // A path whose extension the lookup cannot map gives a null MIME type and is handled
            // as an image.
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            //根据路径的后缀名，获取对应的type
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null && mimeType.contains("video")) {
                videoPath = path;
                // 视频
                video_JPG_Path = getJPG(videoPath);
                // An unreadable video aborts before the item is shown or uploaded, so no empty row
                // or upload is left behind.
                if (video_JPG_Path == null) {
                    showTopMsg("无法读取该视频");
                    return;
                }
                // Type 1 means the thumbnail uploads first. UploadFiles then switches to type 2
                // for the video itself.
                current_upload_type = 1;
                mProductIntroductItem.setVideo(video_JPG_Path, videoPath);
            } else {
                // 图片
                current_upload_type = 0;
                int height = 0;
                int width = 0;
                imagePath = path;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels,
                // which is why decodeFile returns null here and the recycle is guarded.
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                height = options.outHeight;
                width = options.outWidth;
                mProductIntroductItem.setHeight(height);
                mProductIntroductItem.setWidth(width);
                mProductIntroductItem.setImage(imagePath);
                if (bitmap != null)
                    bitmap.recycle();
            }

            //  本地显示数据处理
            current_list.add(mProductIntroductItem);
            mProductIntroductListAdapter.setData(current_list);
            mProductIntroductListAdapter.notifyDataSetChanged();//通知Adapter刷新
            //当信息填满屏幕后，将后显示的内容始终显示在屏幕底部
            mLinearLayoutManager = (LinearLayoutManager) irc.getLayoutManager();
            mLinearLayoutManager.scrollToPositionWithOffset(mProductIntroductListAdapter.getItemCount() - 1, 0);
            mLinearLayoutManager.setStackFromEnd(false);

            // 上传
            UploadFiles();
        }
    }

    /**
     * 设置顶部容器的高度：状态栏高度加 40dp，
     * 通过 ((GoodsActivity) getActivity()).getStatusBarHeight() 获取状态栏的高度
     */
    private void setTopPaddingHeight() {
        // Requires the host activity to be a GoodsActivity, since the status bar height comes from
        // that cast.
        layoutParams = tv_tips.getLayoutParams();
        layoutParams.height = (((GoodsActivity) getActivity()).getStatusBarHeight() + GoodsActivity.dp2px(40));
        tv_tips.setLayoutParams(layoutParams);
    }

    private ViewGroup.LayoutParams layoutParams;

    /* 添加文字 */
    private void addText() {
        // Sends the text to the server and shows it locally straight away, without waiting for the
        // response. If the save fails, only a message appears and the row stays.
        String text = et_content.getText().toString();
        if (StringUtils.isValid(text, true)) {
            ProductIntroductItem textItem = new ProductIntroductItem();
            textItem.setText(text);
            addGoodsIntroduct(getContext(), application.getUserInfo().getUserId(), goods_id, JsonUtils.toJson(textItem));
            et_content.setText("");
            //本地处理
            current_list.add(textItem);
            mProductIntroductListAdapter.setData(current_list);
            mProductIntroductListAdapter.notifyDataSetChanged();//通知Adapter刷新
            //当信息填满屏幕后，将后显示的内容始终显示在屏幕底部
            mLinearLayoutManager = (LinearLayoutManager) irc.getLayoutManager();
            mLinearLayoutManager.scrollToPositionWithOffset(mProductIntroductListAdapter.getItemCount() - 1, 0);
            mLinearLayoutManager.setStackFromEnd(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 1001 is handled; a cancelled picker leaves
        // everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                addImage(data.getParcelableArrayListExtra("ImageBeans"));
            }
        }
    }

    /**
     * Upload state: 0 is an image, 1 a video's thumbnail and 2 the video file. The result listener
     * moves 1 to 2.
     */
    private int current_upload_type = 0;

    //文件后缀名
    private String ext;
    private String srcPath, cosPath;
    private CosXmlProgressListener mCosXmlProgressListener;
    private CosXmlResultListener mCosXmlResultListener;

    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * Builds the remote key as GOODS_PATH + goods_id + "/" + prefix_<millis>.ext, for example
     * img_<millis>.png for an image of goods 42 under GOODS_PATH + "42/". goods_id must already be
     * set by GetProductIntroduct.
     */
    private void UploadFiles() {
        if (current_upload_type == 1) {
            srcPath = video_JPG_Path;
            ext = FileUtils.getExtension(srcPath);
            cosPath = CosConfig.GOODS_PATH + goods_id + "/" + String.format("video_img_%d." + ext, System.currentTimeMillis());
        } else if (current_upload_type == 2) {
            srcPath = videoPath;
            ext = FileUtils.getExtension(srcPath);
            cosPath = CosConfig.GOODS_PATH + goods_id + "/" + String.format("video_%d." + ext, System.currentTimeMillis());
        } else if (current_upload_type == 0) {
            srcPath = imagePath;
            ext = FileUtils.getExtension(srcPath);
            cosPath = CosConfig.GOODS_PATH + goods_id + "/" + String.format("img_%d." + ext, System.currentTimeMillis());
        }

        mCosXmlProgressListener = new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Progress is ignored while the thumbnail uploads, so the row's percentage tracks
                // only the image or the video file.
                if (current_upload_type == 0 || current_upload_type == 2) {
                    sendHandlerMsg(4, (int) (complete), (int) target);
                }
            }
        };

        mCosXmlResultListener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                System.out.println("==cos=complete:" + result.accessUrl);
                // For a video, the thumbnail's URL is stored first. The code then moves to state 2
                // and calls UploadFiles again, so the video upload starts only after the thumbnail
                // succeeds.
                if (current_upload_type == 1) {
                    mProductIntroductItem.setImg_url(result.accessUrl);
                    current_upload_type = 2;
                    UploadFiles();
                } else if (current_upload_type == 2) {
                    mProductIntroductItem.setMedia_url(result.accessUrl);
                    // Message 3 saves the item with its URLs only after the final file has
                    // uploaded.
                    sendHandlerMsg(3, 0, 0);
                } else if (current_upload_type == 0) {
                    mProductIntroductItem.setImg_url(result.accessUrl);
                    sendHandlerMsg(3, 0, 0);
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Any failure, for the thumbnail or the video, sends message 5, which removes the
                // pending row.
                sendHandlerMsg(5, 0, 0);
            }
        };

        // The listeners are attached to the task returned for this upload; each call to
        // UploadFiles creates a new task and new listeners.
        cosxmlUploadTask = CosUploadHelper.upload2(getContext(), CosConfig.REGION, CosConfig.BUCKET, cosPath, srcPath);
        cosxmlUploadTask.setCosXmlProgressListener(mCosXmlProgressListener);
        cosxmlUploadTask.setCosXmlResultListener(mCosXmlResultListener);

    }

    @Override
    @OnClick({R.id.tv_send, R.id.iv_show_media, R.id.fab1, R.id.fab2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                addText();
            }
            break;
            case R.id.iv_show_media: {
                choosePhoto();
            }
            break;
            case R.id.fab1: {
                downladAll();
            }
            break;
            case R.id.fab2: {
                // The drawing cache is copied with createBitmap, so the bitmap stays usable after
                // the cache is switched off on the next line.
                iv_image.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(iv_image.getDrawingCache());
                iv_image.setDrawingCacheEnabled(false);
                // Needs mProductInfo, which GetProductIntroduct sets during initView.
                shareManager.setShareBitmap(mProductInfo.getIntro_share_title() + " ", mProductInfo.getMt_doc(), mProductInfo.getIntro_url(), bitmap);
            }
            break;
        }
    }

    /**
     * Collects URLs from the fetched list, including items not yet revealed. Type "V" gives the
     * video URL, "P" the image URL, and other types are skipped. Example: types V, T, P, P, T give
     * 3 URLs and a counter of "0/3".
     */
    private void downladAll() {
        currDownloadType = 2;
        downloadIndex = 0;
        listDownload = new ArrayList<String>();
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getType().equals("V")) {
                listDownload.add(list.get(index).getMedia_url());
            } else if (list.get(index).getType().equals("P")) {
                listDownload.add(list.get(index).getImg_url());
            }
        }
        if (listDownload.size() > 0) {
            // The argument is ignored in batch mode, because download reads
            // listDownload[downloadIndex] instead.
            download("");
            mDonutProgress.setText("0/" + listDownload.size());
            mDonutProgress.setMax(listDownload.size());
        } else {
            showTopMsg("没有需要下载的图片或视频");
        }
    }

    /**
     * 下载
     *
     * @param url1
     */
    private void download(String url1) {
        // Single images and batch files are saved to ALBUM_PATH; a single video (type 1) goes to
        // DOWNLOAD_PATH.
        popupProgressLayout.show(PopupLayout.POSITION_CENTER);
        String saveFileName;
        String downloadUrl = url1;
        String dirpath = AppConstants.DOWNLOAD_PATH;
        if (currDownloadType == 0) {
            downloadUrl = url1;
            dirpath = AppConstants.ALBUM_PATH;
        }
        if (currDownloadType == 2) {
            downloadUrl = listDownload.get(downloadIndex);
            dirpath = AppConstants.ALBUM_PATH;
        }
        // The file name is the last path segment; for example "a/b/c.mp4" saves as "c.mp4". Java's
        // split drops trailing empty strings, so "a/b/" gives "b".
        String[] str = downloadUrl.split("/");
        //设置保存的文件名
        saveFileName = str[str.length - 1];
        final String saveFilePath = dirpath + saveFileName;
        //创建下载任务,downloadUrl：下载的地址
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl);
        // false marks saveFilePath as a full file path rather than a directory.
        task.setPath(saveFilePath, false);// 文件路径
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFar, int total) {
                super.pending(task, soFar, total);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFar, int total) {
                super.progress(task, soFar, total); // 更新进度回调 更新界面
                // The percentage is shown only for single downloads. Example: 512000 of 2048000
                // bytes gives 25%. In a batch, the donut instead counts finished files.
                if (currDownloadType != 2) {
                    float progress = soFar;
                    float middle = (progress / total) * 100;
                    tv_progress.setText(FormatUtil.formatFloat(middle) + "%");
                    mDonutProgress.setMax(total);
                    mDonutProgress.setProgress(soFar);
                    mDonutProgress.setText(FormatUtil.formatFloat(middle) + "%");
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e); //任务出现错误时
                // In a batch, a failed file is counted and skipped, so one bad URL does not stop
                // the remaining downloads.
                if (currDownloadType==2){
                    downloadIndex++;
                    mDonutProgress.setProgress(downloadIndex);
                    mDonutProgress.setText((downloadIndex) + "/" + listDownload.size());
                    if (downloadIndex < listDownload.size()) {
                        download("");
                    }
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFar, int total) {
                super.paused(task, soFar, total); //暂停时
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                popupProgressLayout.b();
                // The media scanner broadcast makes the saved file show up in the gallery.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                // operateType 0 means save only. Any other value shares the saved image, or for a
                // video opens the chat app.
                if (currDownloadType == 0) {
                    // 图片
                    if (currOperateType == 0) {
                        showTopMsg("图片已下载到相册");
                    } else {
                        WeChatShare.shareImage(currentShareType, "", "", saveFilePath, saveFilePath);
                    }
                } else if (currDownloadType == 1) {
                    // 视频
                    if (currOperateType == 0) {
                        showTopMsg("视频已下载到相册");
                    } else {
                        AppLauncher.openWeChat(getContext());
                    }
                } else {
                    //全部下载
                    downloadIndex++;
                    // The progress is the number of files handled so far, and the donut max is the
                    // batch size set in downladAll. Example: the 2nd of 3 files shows "2/3". The
                    // next file starts only after the current one finishes.
                    mDonutProgress.setProgress(downloadIndex);
                    mDonutProgress.setText((downloadIndex) + "/" + listDownload.size());
                    if (downloadIndex < listDownload.size()) {
                        download("");
                    } else {
                        showTopMsg("图片视频下载完成");
                    }
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFar, int total) {
                super.connected(task, etag, isContinue, soFar, total);//连接成功后
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        });

        // The id is stored so a later dismiss or cancel pauses the most recently started task.
        downloadId = task.start(); //开始任务
    }


    /**
     * Message codes: 3 is upload finished (save the item), 4 is progress with arg1 bytes done of
     * arg2 total, and 5 is upload failed.
     */
    private void sendHandlerMsg(int flag, int arg1, int arg) {
        Message msg1;
        msg1 = new Message();
        msg1.what = flag;
        msg1.arg1 = arg1;
        msg1.arg2 = arg;
        myHandler.sendMessage(msg1);
    }

    /**
     * Handles messages about the upload that is currently in progress, always working on
     * mProductIntroductItem.
     */
    private class MyHandler extends Handler {

        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            switch (flag) {
                case 3: {
                    uploadIntroduct();
                }
                break;
                case 4: {
                    // Example: arg1 250 of arg2 1000 gives 25.0. At 100 or more, the row leaves
                    // its uploading state.
                    float progress = ((float) msg.arg1 / (float) msg.arg2) * 100;
                    mProductIntroductItem.setProgress(progress);
                    if (progress >= 100) {
                        mProductIntroductItem.setUploading(false);
                    } else {
                        mProductIntroductItem.setUploading(true);
                    }
                    // Refreshes the row holding the uploading item; the "part" payload lets
                    // the adapter update the row in place.
                    int position = current_list.indexOf(mProductIntroductItem);
                    if (position >= 0) {
                        mProductIntroductListAdapter.notifyItemChanged(position, "part");
                    }
                }
                break;
                case 5: {
                    mProductIntroductItem.setUploading(false);
                    // The failed item is removed from the displayed list, so no row for an unsaved
                    // upload remains.
                    current_list.remove(mProductIntroductItem);
                    mProductIntroductListAdapter.setData(current_list);
                    mProductIntroductListAdapter.notifyDataSetChanged();
                    showTopMsg("上传失败");
                }
                break;
            }
        }
    }

    /**
     * By this point the item holds the uploaded URLs and its size. It is serialized as-is into
     * media_info.
     */
    private void uploadIntroduct() {
        addGoodsIntroduct(getContext(), application.getUserInfo().getUserId(), goods_id, JsonUtils.toJson(mProductIntroductItem));
    }

    public void sendViewCommand(int flag) {
        // obtainMessage reuses a pooled Message, and sendMessage runs the reveal on viewHandler's
        // thread.
        Message msg = viewHandler.obtainMessage();
        msg.what = flag;
        viewHandler.sendMessage(msg);
    }

    /**
     * 获取商品说明内容
     */
    private void GetProductIntroduct() {
        // Throws if the fragment was not created with arguments, because getArguments() is then
        // null. newInstance always sets them.
        Bundle args = getArguments();
        String json = args.getString("data");
        BaseResult<ProductInfo> result = (BaseResult<ProductInfo>) JsonUtils.fromJson(json, new TypeToken<BaseResult<ProductInfo>>() {
        }.getType());
        mProductInfo = result.getData();
        ImageLoaderUtils.display(getContext(), iv_image, result.getData().getCover_img());
        tv_title.setText(result.getData().getTitle());
        tv_price.setText("￥" + result.getData().getPrice());
        // goods_id is set here and later used by the upload paths and the add request.
        goods_id = result.getData().getGoods_id();
        HttpClient httpClient = HttpClient.getInstance(getContext());
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", application.getUserInfo().getUserId() + "");
        params.put("goods_id", goods_id + "");
        params.put("pageIndex", mStartPage + "");
        // The response goes to returnProductIntroduct, which starts the timed reveal. A failure
        // only shows a message, and the list stays empty.
        httpClient.request(getContext(), "GetProductIntroduct", params, new ResponseCallback(2) {
            @Override
            public void onSuccess(int statusCode, String responseString, int action) {
                returnProductIntroduct(responseString);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                showTopMsg("加载失败");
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
     * 添加商品说明
     */
    private void addGoodsIntroduct(Context context, int user_id, int goods_id, String media_info) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", user_id + "");
        params.put("goods_id", goods_id + "");
        params.put("media_info", media_info);

        httpClient.request(context, "AddGoodsIntroduct", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String responseString, int action) {
                BaseResult result = JsonUtils.fromJson(responseString, BaseResult.class);
                // A missing or unparseable body, or a result code below 1, counts as a failed
                // save. The item already shown locally is not removed.
                if (result == null || result.getResultCode() < 1) {
                    showTopMsg("保存失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                showTopMsg("保存失败");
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
     * 删除商品说明
     */
    private void deleteGoodsIntroduct(Context context, int user_id, int id, int position) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", user_id + "");
        params.put("id", id + "");
        httpClient.request(context, "DeleteGoodsIntroduct", params, new ResponseCallback(0) {
            @Override
            public void onSuccess(int statusCode, String responseString, int action) {
                // position is the row index the adapter gave when delete was tapped. The row is
                // removed from current_list only after the server confirms; a failure leaves it in
                // place.
                current_list.remove(position);
                mProductIntroductListAdapter.setData(current_list);
                mProductIntroductListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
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
     * 设置商品信息
     *
     * @param json
     */
    public void setInfo(String json) {
        // Updates only the header views; mProductInfo and goods_id are unchanged. Any parse or
        // display error is printed and ignored.
        try {
            BaseResult<ProductInfo> result = (BaseResult<ProductInfo>) JsonUtils.fromJson(json, new TypeToken<BaseResult<ProductInfo>>() {
            }.getType());
            ImageLoaderUtils.display(getContext(), iv_image, result.getData().getCover_img());
            tv_title.setText(result.getData().getTitle());
            tv_price.setText("￥" + result.getData().getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDataCount() {
        // Returns 0 until an item has been revealed or added.
        if (current_list == null)
            return 0;
        return current_list.size();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, MyThread sends no reveal messages.
        pause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        pause = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pause = true;
        // Ends the reveal thread's loop. pause is also set so that no more messages are sent.
        flag = false;
    }

    /**
     * Runs the timed reveal: every two seconds it asks viewHandler to show the next fetched item.
     */
    private class MyThread extends Thread {

        public MyThread() {
        }

        @Override
        public void run() {
            while (flag) {
                if (stop) {
                    return;
                }
                try {
                    // While pause is set, the loop skips the sleep and the message and checks
                    // again at once.
                    if (pause) {
                        continue;
                    }
                    // An interrupt during the sleep is printed and the loop continues, so only
                    // flag or stop ends the thread.
                    Thread.sleep(2 * 1000);
                    sendViewCommand(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
