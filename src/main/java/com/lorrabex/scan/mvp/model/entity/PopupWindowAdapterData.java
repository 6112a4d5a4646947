package com.lorrabex.scan.mvp.model.entity;

public class PopupWindowAdapterData {
    public final String data;
    // a drawable resource id, as text
    public final String imgDrawableId;

    public PopupWindowAdapterData(String data, String imgDrawableId) {
        this.data = data;
        this.imgDrawableId = imgDrawableId;
    }
}
