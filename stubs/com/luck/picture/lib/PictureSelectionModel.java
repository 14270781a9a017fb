// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): starts the system picker or camera for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    final Activity activity;
    final boolean camera;
    final List<LocalMedia> selected = new ArrayList<>();
    int maxSelectNum = 9;
    boolean compress;
    File cameraFile;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Pictures picked before: they stay in the result, before the new ones, within maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.selected.clear();
        if (selected != null) {
            this.selected.addAll(selected);
        }
        return this;
    }

    /** No crop step here: the picture is kept whole, as when the free crop screen is confirmed untouched. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /** Asks for a JPEG of at most 1280 px a side for each picture, given by getCompressPath(). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            cameraFile = new File(PictureFileUtils.getDiskCacheDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile)
                    : Uri.fromFile(cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        PictureSelector.pending = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
