package com.lorrabex.scan.retrofit.response;

public class FaroStandBean {
    private String standUuid;
    private String name;
    private String pictureUrl;
    private Float x;
    private Float y;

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

}
