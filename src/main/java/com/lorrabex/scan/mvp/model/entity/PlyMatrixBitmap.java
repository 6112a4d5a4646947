/*
 * Pairs a bitmap with a standUuid, a name and an x/y position; every field is public, and x and y
 * start at zero.
 */
package com.lorrabex.scan.mvp.model.entity;

import android.graphics.Bitmap;

public class PlyMatrixBitmap {
    public String standUuid;
    public String name;
    /**
     * The transient modifier keeps the bitmap out of Java serialization and out of Gson output.
     */
    public transient Bitmap bitmap;
    public float x;
    public float y;

    public PlyMatrixBitmap(String standUuid, String name, Bitmap bitmap) {
        this.standUuid = standUuid;
        this.name = name;
        this.bitmap = bitmap;
    }
}
