// Plain stand-in for the Umeng social SDK's SHARE_MEDIA (com.umeng.socialize), which no registry here
// serves: the sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
