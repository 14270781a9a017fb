/*
 * Glide bitmap transformation that centre-crops the image to the requested size and redraws it
 * onto an ARGB_8888 bitmap through a rounded-rectangle path. Only the corners selected by a
 * CornerType are rounded. transform calls the parent crop, and roundCrop gets the output bitmap
 * and sets up a clamped bitmap shader. drawRoundRect then picks the eight radii for the corner
 * type, and drawPath fills the path with them.
 */
package com.zenmerel.crowdfunding.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenmerel.crowdfunding.utils.SizeUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 自定义圆角， CornerType:可以灵活指定需要哪些角为圆角
 */

public class TopRoundedTransform extends CenterCrop {

    private static final String ID = "com.zenmerel.crowdfundingTopRoundedTransform.1";
    /**
     * Encoded once with Glide's key charset and written first into each disk cache key from this
     * class.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    /**
     * Corner radius in pixels, converted from dp in the constructor.
     */
    private float mRadius;

    /**
     * Names the corners to round; drawRoundRect maps each value to one fixed eight-entry radii
     * array.
     */
    public enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    private CornerType mCornerType;

    public TopRoundedTransform(float radius, CornerType cornerType) {
        // Converted once here, so mRadius and every key derived from it hold the pixel value, not
        // the dp value.
        this.mRadius = SizeUtils.dp2px(radius);
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // Centre-crops to outWidth by outHeight first, so the rounded path is built on a bitmap of
        // the final size.
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, transform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null crop result is passed on as null.
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // Reuses a pooled bitmap of the same size when one is available, and otherwise allocates a
        // new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels wherever the path is filled. The path covers exactly
        // width by height, so the clamp edges are never sampled.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        Path path = new Path();
        drawRoundRect(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width,
                               int height) {
        // Radii come in x,y pairs in the order top-left, top-right, bottom-right, bottom-left, as
        // Path.addRoundRect expects. TOP, for example, sets the first four entries to mRadius and
        // leaves both bottom corners square.
        switch (mCornerType) {
            case ALL: {
                float[] rids = {mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_LEFT: {
                float[] rids = {mRadius, mRadius, 0, 0, 0, 0, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_RIGHT: {
                float[] rids = {0, 0, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case BOTTOM_RIGHT: {
                float[] rids = {0, 0, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case BOTTOM_LEFT: {
                float[] rids = {0, 0, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP: {
                float[] rids = {mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case BOTTOM: {
                float[] rids = {0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case LEFT: {
                float[] rids = {mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case RIGHT: {
                float[] rids = {0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_LEFT_BOTTOM_RIGHT: {
                float[] rids = {mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_RIGHT_BOTTOM_LEFT: {
                float[] rids = {0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT: {
                float[] rids = {mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT: {
                float[] rids = {0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
                drawPath(rids, canvas, paint, path, width, height);
                break;
            }
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawPath(float[] rids, Canvas canvas, Paint paint, Path path,
                          int width, int height) {
        // Corners with radius 0 stay square. Result pixels outside the path are never painted,
        // which is what leaves the rounded corners empty.
        path.addRoundRect(new RectF(0f, 0f, width, height), rids,
                Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and the cache key take in radius and corner type, so only instances
        // that round alike share cached results.
        return o instanceof TopRoundedTransform && ((TopRoundedTransform) o).mRadius == mRadius
                && ((TopRoundedTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Combines the class ID hash, the raw radius bits and the corner ordinal with factor 31.
        // Equal instances share radius bits and ordinal, so their hashes match.
        return (ID.hashCode() * 31 + Float.floatToIntBits(mRadius)) * 31 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: four for the float radius, then four for the ordinal. Reordering the
        // CornerType values changes the ordinals and with them the keys of entries already cached.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mRadius).putInt(mCornerType.ordinal()).array());
    }
}
