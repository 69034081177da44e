// Stand-in for laojiang ImagePicker (its picker screen): not served by any registry; written from this app's callers.
// Declared in the app's manifest. It hands the pick on to the system picker or camera, or offers the given initData.
package com.laojiang.imagepickers;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.ImagePickerFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    static final String PICK_TYPE = "pickType", MAX_NUM = "maxNum", CACHE_PATH = "cachePath",
            NEED_VIDEO = "needVideo", ORIENTATION = "orientation", INIT_DATA = "initData";
    private static final int REQUEST_PICK = 1, REQUEST_CAMERA = 2;
    private static final String CAMERA_FILE = "cameraFile";

    private ImagePickType pickType;
    private int maxNum;
    private String cachePath;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pickType = (ImagePickType) intent.getSerializableExtra(PICK_TYPE);
        maxNum = intent.getIntExtra(MAX_NUM, 1);
        cachePath = intent.getStringExtra(CACHE_PATH);
        setRequestedOrientation(intent.getIntExtra(ORIENTATION, -1));
        ArrayList<MediaDataBean> initData = intent.getParcelableArrayListExtra(INIT_DATA);
        if (savedInstanceState != null) {
            String camera = savedInstanceState.getString(CAMERA_FILE);
            cameraFile = camera == null ? null : new File(camera);
        }
        if (initData != null && !initData.isEmpty()) {
            offer(initData);
        } else if (savedInstanceState != null) {
            return; // the system screen's result is still to come
        } else if (pickType == ImagePickType.ONLY_CAMERA) {
            cameraFile = new File(cachePath, "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            Uri output = FileProvider.getUriForFile(this, ImagePickerFileProvider.getAuthorities(this), cameraFile);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pickType != ImagePickType.SINGLE && maxNum > 1);
            if (intent.getBooleanExtra(NEED_VIDEO, false)) {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            } else {
                pick.setType("image/*");
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString(CAMERA_FILE, cameraFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            paths.add(cameraFile.getPath());
        } else {
            ClipData clip = data.getClipData();
            if (clip == null) {
                addCopy(paths, data.getData());
            }
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                addCopy(paths, clip.getItemAt(i).getUri());
            }
        }
        // The system picker can't be capped at maxNum while the user picks, unlike the library's
        // own grid, which stops ticking at maxNum, so here any items beyond the limit are dropped
        // afterwards, keeping the first ones in the order the picker returned them.
        int limit = pickType == ImagePickType.SINGLE ? 1 : maxNum;
        ArrayList<MediaDataBean> beans = new ArrayList<>();
        for (String path : paths.subList(0, Math.min(paths.size(), limit))) {
            MediaDataBean bean = new MediaDataBean();
            bean.setMediaPath(path);
            beans.add(bean);
        }
        finishWith(beans);
    }

    /** Adds the file path of uri: a content uri is copied into the cache path first. */
    private void addCopy(ArrayList<String> paths, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(cachePath, "pick_" + System.currentTimeMillis() + "_" + paths.size() + (ext == null ? "" : "." + ext));
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            paths.add(file.getPath());
        } catch (IOException e) {
            file.delete(); // an unreadable item is left out of the result
        }
    }

    private void finishWith(ArrayList<MediaDataBean> beans) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.RESULT_KEY, beans));
        finish();
    }

    /** A grid of the offered items: one tap picks in SINGLE mode, else taps tick up to maxNum and "确定" returns them. */
    private void offer(final ArrayList<MediaDataBean> items) {
        final boolean single = pickType == ImagePickType.SINGLE;
        final int cell = (int) (110 * getResources().getDisplayMetrics().density);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImagePickerActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MediaDataBean item = items.get(position);
                String thumb = item.getThumbnailPath();
                ImagePicker.displayer.display(ImagePickerActivity.this, thumb != null && !thumb.isEmpty() ? thumb : item.getMediaPath(), view);
                view.setAlpha(single || item.getSelected() == 1 ? 1f : 0.4f);
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            MediaDataBean item = items.get(position);
            if (single) {
                ArrayList<MediaDataBean> picked = new ArrayList<>();
                picked.add(item);
                finishWith(picked);
            } else if (item.getSelected() == 1 || selected(items).size() < maxNum) {
                item.setSelected(1 - item.getSelected());
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (!single) {
            Button sure = new Button(this);
            sure.setText("确定");
            sure.setOnClickListener(v -> finishWith(selected(items)));
            page.addView(sure);
        }
        page.addView(grid);
        setContentView(page);
    }

    private static ArrayList<MediaDataBean> selected(ArrayList<MediaDataBean> items) {
        ArrayList<MediaDataBean> picked = new ArrayList<>();
        for (MediaDataBean item : items) {
            if (item.getSelected() == 1) picked.add(item);
        }
        return picked;
    }
}
