// Stand-in for com.jaydenxiao.common (AndroidFire "common" module, Glide image loading): not served by any registry; written from this app's callers.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** Loads image URLs into ImageViews with Glide 4.8 (options through RequestOptions). */
public class ImageLoaderUtils {
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /** Centre-cropped, with a grey placeholder while loading and on failure. */
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** As display, but nothing is shown until the image arrives. */
    public static void displayNoPlace(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** Cropped to a circle (avatars, logos). */
    public static void displayRound(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /** A copy of bitmap with its corners rounded by the given radius in pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
