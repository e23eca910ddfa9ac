/*
 * Holds string constants used as command keys, each a fixed literal; the class has no state or
 * behavior beyond these values.
 */
package cn.galmelio.psane.types;

/**
 *
 *  AS调用Android 的类型
 */

public class ANEType {
    public static final String LOGIN = "login" ;//登录
    public static final String WX = "wx" ;
    public static final String QQ = "qq" ;
    public static final String SINA = "sina" ;
    public static final String AUDIOSELECT = "audioselect" ;//语音选择
    public static final String PHOTOSELECT = "photoselect" ;//照片选择
    public static final String SHARE = "share" ;//分享
    public static final String UM = "um" ;//友盟统计
    public static final String INIT = "init" ;//初始化
    /**
     * Unlike the other keys this value is upper case, so any case-sensitive comparison must match
     * it exactly as written.
     */
    public static final String LOADCOMPLETE = "LOADCOMPLETE" ;//启动完成通知
    public static final String ZHIFU = "zhifu" ;//支付
    public static final String ZFBZHIFU = "zfbzhifu" ;//支付宝支付
    public static final String WXZHIFU = "wxzhifu" ;//微信支付
    public static final String NOTI = "noti" ;//通知


    public static final String UPDATEMEDIA = "updatemedia" ;//更新媒体库
    /**
     * These mixed-case keys are distinct from LOGIN, WX and QQ, so each needs its own match.
     */
    public static final String QQLOGIN = "qqLogin";
    public static final String WXLOGIN = "wxLogin";
}
