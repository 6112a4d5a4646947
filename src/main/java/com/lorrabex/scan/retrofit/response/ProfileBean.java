/*
 * User profile with a uid, a name, a phone number and a list of integer menu codes, all read-only.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;
import java.util.List;

public class ProfileBean implements Serializable {
    private long uid;
    private String name;
    private String phone;
    private List<Integer> menus;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<Integer> getMenus() {
        return menus;
    }
}
