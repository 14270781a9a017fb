// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked picture, as files on disk.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The compressed JPEG, or null when compression was not asked for. */
    public String getCompressPath() {
        return compressPath;
    }
}
