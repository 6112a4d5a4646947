/*
 * Serializable user record, so an instance can travel whole, for example in an Intent extra or
 * Bundle; its fields have getters only and no constructor is declared.
 */
package com.lorrabex.scan.greendao.entity;

import java.io.Serializable;

public class FactoryUser implements Serializable {
    private long uid;
    private String name;
    private String phone;
    private long companyId;
    private String companyName;

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
