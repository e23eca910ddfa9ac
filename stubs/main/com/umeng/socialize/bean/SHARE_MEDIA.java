// Stand-in for the social share service's platforms (the service is not served).
package com.umeng.socialize.bean;

/**
 * Only five of the service's platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, SINA, QZONE, WEIXIN, QQ
}
