// Stand-in for ImageSelector (yuyh; the picker screen): not served by any registry; written from this app's callers.
// Declared in the app's manifest. It hands the pick on to the system picker and returns the picked
// images' file paths as the StringArrayList extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";
    private static final String MULTI_SELECT = "multiSelect", MAX_NUM = "maxNum", TITLE = "title";
    private static final int REQUEST_PICK = 1;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        Intent intent = new Intent(activity, ImgSelActivity.class)
                .putExtra(MULTI_SELECT, config.multiSelect)
                .putExtra(MAX_NUM, config.maxNum)
                .putExtra(TITLE, config.title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // the system picker's result is still to come
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(MULTI_SELECT, true));
        startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(TITLE)), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip == null) uris.add(data.getData());
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        int maxNum = getIntent().getIntExtra(MAX_NUM, 9);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toFile(uri, paths.size());
            if (path != null && paths.size() < maxNum) paths.add(path);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        finish();
    }

    /** The file path of uri; a content uri is copied into the cache dir first. null when unreadable. */
    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return file.getPath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
