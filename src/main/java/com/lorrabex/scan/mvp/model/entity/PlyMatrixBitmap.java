package com.lorrabex.scan.mvp.model.entity;

import android.graphics.Bitmap;

// A FARO stand's picture on the floor plan, its centre at plan pixel x, y.
public class PlyMatrixBitmap {
    public String standUuid;
    public String name;
    public transient Bitmap bitmap;
    public float x;
    public float y;

    public PlyMatrixBitmap(String standUuid, String name, Bitmap bitmap) {
        this.standUuid = standUuid;
        this.name = name;
        this.bitmap = bitmap;
    }
}
