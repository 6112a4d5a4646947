/* Stand-in for the Umeng share SDK (com.umeng.socialize): the members this app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's own SHARE_MEDIA has many more platforms, such as QQ and SINA.
     */
    WEIXIN, WEIXIN_CIRCLE
}
