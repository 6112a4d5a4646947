package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class WithdrawalRecordBean implements Serializable {
    private String money;
    private String way;
    private String state;
    private String createTime;

    public String getMoney() {
        return money;
    }

    public String getWay() {
        return way;
    }

    public String getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }
}
