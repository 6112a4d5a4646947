/*
 * One stand as returned by getFaroStands and addStand, with its UUID, a display name and id, its
 * picture URL, type, uploader name, time and position on the plan.
 */
package com.lorrabex.scan.retrofit.response;

public class FaroStandBean {
    private String standUuid;
    private String name;
    private String pictureUrl;
    /**
     * x and y are boxed Float, so they may be null; unbox them only after a null check.
     */
    private Float x;
    private Float y;
    private int id;
    private String type;
    private String uploadName;
    private String time;

    public String getStandUuid() {
        return standUuid;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUploadName() {
        return uploadName;
    }

    public String getTime() {
        return time;
    }
}
