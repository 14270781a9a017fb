/*
 * Crops images to a circle and, when asked, draws a border ring on the result. Two instances are
 * equal when width and colour match, and the same pair feeds the disk cache key, so Glide reuses a
 * cached result only for the same border.
 */
package com.zenmerel.crowdfunding.utils.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops to a centred circle and, for a positive borderWidth (px), rings it in borderColor.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.zenmerel.crowdfunding.utils.glide.GlideCircleTransform";
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(int borderWidth, @ColorInt int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop yields a square whose side is the smaller of outWidth and outHeight,
        // transparent outside the circle.
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float half = result.getWidth() / 2f;
            // A stroke is centred on its path, so the radius shrinks by half the width to keep the
            // ring inside the bitmap; with a 100 px result and width 4, radius 48 paints from 46
            // to 50.
            new Canvas(result).drawCircle(half, result.getHeight() / 2f, half - borderWidth / 2f, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold two ints, width and then colour, so different borders give different
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
