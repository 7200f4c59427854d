/*
 * String codes for paper types: 2xx are tests (CS_) and 1xx are homework (ZY_), matching the
 * first-character check in CorrectingActivity. The _MY variants add 10, for example 101 and 111.
 */
package cn.dorsavex.app.teacher.ui.activity.item_worktest;

public class PaperType {

    public static final String CS_KSL  = "201";
    public static final String CS_KSL_MY  = "211";//我录入的课时练
    public static final String CS_MNTJ ="202";
    public static final String CS_TLCS ="203";
    public static final String CS_ZZZJ ="216";//自组装卷

    public static final String ZY_KSL  = "101";
    public static final String ZY_JGX  = "102";
    public static final String ZY_KAB  = "103";
    public static final String ZY_CAJ  = "104";
    public static final String ZY_STJC  = "105";

    public static final String ZY_KSL_MY  = "111";
    public static final String ZY_JGX_MY  = "112";
    public static final String ZY_KAB_MY  = "113";
    public static final String ZY_CAJ_MY  = "114";
    public static final String ZY_ZZZJ = "116";//自组装卷
}
