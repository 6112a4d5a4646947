package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class WxUserInfoBean implements Serializable {
    private String avatarUrl;
    private String nickname;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
