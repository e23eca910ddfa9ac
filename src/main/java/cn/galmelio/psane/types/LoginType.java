package cn.galmelio.psane.types;

/**
 * 登陆类型
 */

public class LoginType {
    /** 授权开始 */
    public static final String LOGIN_START = "login_start";
    /** 授权错误 */
    public static final String LOGIN_ERROR = "login_error";
    /** 授权成功 */
    public static final String LOGIN_RESULT = "login_result";
    /** 授权取消 */
    public static final String LOGIN_CANCEL = "login_cancel";
}
