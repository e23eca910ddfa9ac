/*
 * Defines share target codes as numeric strings together with names for the stages of a share.
 */
package cn.galmelio.psane.types;

public class ShareType {



        public static final String Qzone = "2";
        public static final String WEIXIN = "3";
        public static final String SINA = "1";
        public static final String QQ = "4";
        /**
         * The five target codes are single-digit strings from 0 to 4, each used once, so no two
         * targets share a code.
         */
        public static final String WEIXIN_CIRCLE = "0";


        /** 分享开始 */
        public static final String SHARE_START = "share_start";
        /** 分享错误 */
        public static final String SHARE_ERROR = "share_error";
        /** 分享成功 */
        public static final String SHARE_RESULT = "share_result";
        /** 分享取消 */
        public static final String SHARE_CANCEL = "share_cancel";
}
