/*
 * Eager singleton holding the signed-in user's profile in memory; getPersonalInfo returns null
 * until setPersonalInfo is called, and nothing here persists it.
 */
package com.lorrabex.scan.base;

import com.lorrabex.scan.retrofit.response.ProfileBean;

public class AlpcerLoginManager {
    private static final AlpcerLoginManager INSTANCE = new AlpcerLoginManager();
    private ProfileBean mPersonalInfo;

    public static AlpcerLoginManager getInstance() {
        return INSTANCE;
    }

    public ProfileBean getPersonalInfo() {
        return mPersonalInfo;
    }

    public void setPersonalInfo(ProfileBean personalInfo) {
        mPersonalInfo = personalInfo;
    }
}
