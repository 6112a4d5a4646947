/*
 * Project record that holds both a uid and a clientUid. The constructor sets only clientUid, name,
 * type, imei and gps, so uid, contact and desc start as 0 or null and opened and onLined as false
 * until filled in some other way.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class FactoryProjectInteractor implements Serializable {
    private long uid;
    private long clientUid;
    private String name;
    private int type;
    private String imei;
    private String gps;
    private String contact;
    private String desc;
    private boolean opened;
    private boolean onLined;

    public FactoryProjectInteractor(long clientUid, String name, int type, String imei, String gps) {
        this.clientUid = clientUid;
        this.name = name;
        this.type = type;
        this.imei = imei;
        this.gps = gps;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getGps() {
        return gps;
    }

    public String getContact() {
        return contact;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isOnLined() {
        return onLined;
    }
}
