package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class SceneBean implements Serializable {
    private long uid;
    private long modelUid;
    private String sceneName;
    private int rank;

    public SceneBean(long modelUid, String sceneName) {
        this.modelUid = modelUid;
        this.sceneName = sceneName;
    }

    public long getUid() {
        return uid;
    }

    public String getSceneName() {
        return sceneName;
    }

    public int getRank() {
        return rank;
    }
}
