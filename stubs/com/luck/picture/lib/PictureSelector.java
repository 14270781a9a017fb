// Stand-in for PictureSelector (com.luck.picture.lib): picks pictures through the system picker or camera and turns the answer into files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system picker or camera, then, on the result, copies each returned picture into the
 * picker's cache and optionally writes a downscaled, upright JPEG beside it. It merges these after
 * the earlier picks and trims the oldest beyond maxSelectNum, reading the request's options from
 * the static pending field rather than from the result Intent.
 */
public final class PictureSelector {

    private static final int MAX_SIDE = 1280;

    /** The request whose answer is awaited; the result Intent itself carries no options. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored; the system ACTION_GET_CONTENT picker is used instead of
     * the library's own gallery screen.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The pictures of the last request: those selected before plus the new ones, the oldest dropped beyond
     * maxSelectNum. Never null; empty when nothing was asked for (an unrelated result) or nothing could be read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel request = pending;
        pending = null;
        List<LocalMedia> result = new ArrayList<>();
        if (request == null) {
            return result;
        }
        result.addAll(request.selected);
        Context context = request.activity.getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        if (request.camera) {
            if (request.cameraFile.length() > 0) {
                uris.add(Uri.fromFile(request.cameraFile));
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            try {
                File file = request.camera ? request.cameraFile : copy(context, uri);
                result.add(new LocalMedia(file.getPath(), request.compress ? compress(context, file) : null));
            } catch (IOException e) {
                // unreadable picture: left out
            }
        }
        while (result.size() > request.maxSelectNum) {
            result.remove(0);
        }
        return result;
    }

    private static File copy(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(PictureFileUtils.getDiskCacheDir(context),
                "IMG_" + System.nanoTime() + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Scales down to MAX_SIDE, turns upright as the EXIF data says and writes a JPEG; the original if it is no image. */
    private static String compress(Context context, File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return source.getPath();
        }
        int orientation = new ExifInterface(source.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = new File(PictureFileUtils.getDiskCacheDir(context), "CMP_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return file.getPath();
    }
}
