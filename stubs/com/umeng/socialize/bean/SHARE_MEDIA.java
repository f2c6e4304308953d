// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share SDK, not served by Maven Central):
// the type of the share platform the callbacks name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
