// Stand-in for the Umeng sign-in SDK: the platforms a user can sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
