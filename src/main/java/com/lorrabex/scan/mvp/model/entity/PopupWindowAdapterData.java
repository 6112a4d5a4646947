/*
 * Immutable pair of a display string and an image identifier, both fixed at construction in final
 * public fields.
 */
package com.lorrabex.scan.mvp.model.entity;

public class PopupWindowAdapterData {
    public final String data;
    public final String imgDrawableId;

    public PopupWindowAdapterData(String data, String imgDrawableId) {
        this.data = data;
        this.imgDrawableId = imgDrawableId;
    }
}
