package com.zenmerel.crowdfunding.utils.photopicker;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens PictureSelector for images. Every pick is compressed (callers upload getCompressPath())
 * and returns to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST.
 */
public class PictureUtils {
    private static volatile PictureUtils pictureUtils = null;

    private PictureUtils() {
    }

    public static PictureUtils getInstance() {
        if (pictureUtils == null) {
            synchronized (PictureUtils.class) {
                if (pictureUtils == null) {
                    pictureUtils = new PictureUtils();
                }
            }
        }
        return pictureUtils;
    }

    /**
     * One photo from the camera, cropped (the head picture).
     */
    public void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One image from the album, cropped (the head picture).
     */
    public void openAlbum(Activity activity) {
        openAlbum(activity, true);
    }

    /**
     * One image from the album; isCrop opens the crop step after picking.
     */
    public void openAlbum(Activity activity, boolean isCrop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(isCrop)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Up to maxNum images, starting from the already selected ones.
     */
    public void openAlbum(Activity activity, List<LocalMedia> selected, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMedia(selected)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
