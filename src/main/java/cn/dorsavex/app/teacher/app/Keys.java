/*
 * Shared constants: preference key names, password length bounds, player settings chosen by build
 * environment, and two-digit code strings for subjects, lecture categories, menus and paper
 * actions. Values repeat across groups, so a code means something only within its own group.
 */
package cn.dorsavex.app.teacher.app;

import cn.dorsavex.hlbase.base.BaseConfig;

public class Keys {

    /**
     * Preference keys. KEY_SECRET and KEY_UUID are read and written by APPUpdateUtils and
     * MyApplication.
     */
    public static final String KEY_VISIT_TIMES = "visitTimes";
    public static final String KEY_SECRET = "secret";
    public static final String KEY_UUID = "uuid";

    public static final String USER_NAME = "user_name";
    public static final String USER_PSD = "user_psd";
    //最小密码长度
    public static final int minPasswordLength = 6;
    //最大密码长度
    public static final int maxPasswordLength = 19;



    public static final String CC_DOWNLOAD_DIR = "BCSTUDENT";
    /**
     * Fixed at class load: any ENVIRONMENT other than RELEASE takes the test value, and both CC
     * constants follow the same rule.
     */
    public static final String CC_API_KEY = BaseConfig.ENVIRONMENT != BaseConfig.RELEASE ? "YOUR_CC_API_KEY_TEST" : "YOUR_CC_API_KEY";
    public static final String CC_USERID = BaseConfig.ENVIRONMENT != BaseConfig.RELEASE ? "YOUR_CC_USERID_TEST" : "YOUR_CC_USERID";

    public static final String ALLOW_PUSH = "allowPush";
    public static final String ALLOW_GPRS = "allowGprs";

    public static final String GET_URL_TIME = "http://www.bjtime.cn";//获取北京时间的地址
    public static final String GET_BOS_USER_BuCKET = "bc-user";//获取用户信息的bucket

    /**
     * Holds epoch milliseconds of the last version check, written only when
     * APPUpdateUtils.isNeedCheckUpdateVersion returns true.
     */
    public static final String LAST_ENTER = "lastTime";//相当于保存最后一个接口的最好一次的时间
    public static final String LAST_SECRET = "lastSecret";//同上
    /**
     * Stored as a boolean. When true, or when absent, the version check runs on every call
     * regardless of LAST_ENTER.
     */
    public static final String IS_MUST_UPDATE = "isMustUpdate";//同上

    public static final String KEY_SET_ALIAS_SECUSS = "set_alias_ok";//设置别名成功

    /**
     * Counted in whole minutes and compared with a strict greater-than, so 24 * 60 = 1440 means a
     * refresh only after more than one day.
     */
    public static final int SECRET_INVALID_TIMNE = 24 * 60;//secret失效时间，单位分钟
    /**
     * Sixty minutes, so a version check happens at most once per hour unless the must-update flag
     * is set.
     */
    public static final int VARSION_INVALID_TIMNE = 60;//versionCode失效时间，单位分钟

    public static final String SUBJECT_NO = "subject_no";
    public static final String TEST_ID = "test_id";
    public static final String VEDIO_ID = "vedio_id";
    public static final String WORK_ID = "work_id";

    //   学科枚举
    public static final String SUB_CHINESE = "01";//语文
    public static final String SUB_MATH = "02";//数学
    public static final String SUB_ENGLISH = "03";//英语
    public static final String SUB_POLITICS = "04";//品德
    public static final String SUB_HISTORY = "05";//科学
    public static final String SUB_PHYSICS = "06";//物理
    public static final String SUB_BIOLOGY = "07";//生物
    public static final String SUB_CHEMISTRY = "08";//化学
    public static final String SUB_GEOGRAPHY = "09";//地理
    public static final String SUB_SIXIANGPD = "10";//思想品德

    //学科讲堂
    public static final String ARTICLE_CHN_TEXT = "08";//美文大观
    /**
     * These reuse values from the subject codes above ("08" is also SUB_CHEMISTRY), so compare
     * them only against their own group.
     */
    public static final String ARTICLE_CHN_CHINESE = "09";//国学经典
    public static final String ARTICLE_CHN_MAGAZINE = "10";//期刊杂志
    public static final String ARTICLE_MATH = "07";//探究学习
    public static final String ARTICLE_ENGLISH = "06";//中外英美
    //讲堂左侧列表
    public static final String SUBJECT_MW = "beautifulEssay";//美文大观
    public static final String SUBJECT_GX = "chineseCivilization";//国学经典
    public static final String SUBJECT_QK = "periodical";//期刊杂志
    public static final String SUBJECT_SX = "promote";//激活思想
    public static final String SUBJECT_YM = "heroBeauty";//英雄美人
    //   子类型
    public static final String SUBTYPE_TEXT = "14";//文本型
    public static final String SUBTYPE_TEACHER_POINT = "15";//板书节点型

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信分享的APP的ID
    //微课教案的页面跳转标识
    public static final String MENU_CODE_BZZUOYE = "04"; //标准作业
    public static final String MENU_CODE_YXSHIPIN = "01";//优选视频
    public static final String MENU_CODE_BZCESHI = "05";//标准测试
    public static final String MENU_CODE_KEJIAN = "03";//精品课件
    public static final String MENU_CODE_SUCAI = "02";//教学素材

    //其他标记
    public static final String MENU_CODE_VEDIO = "01";//优选视频
    /**
     * Several repeat the values of the menu codes above: MENU_CODE_TEST and MENU_CODE_BZCESHI are
     * both "05". A single switch cannot list both as separate case labels.
     */
    public static final String MENU_CODE_TEST = "05";//试卷
    public static final String MENU_CODE_WORK = "04";//作业
    public static final String MENU_CODE_ZBYINGMEI = "06";//中外英美
    public static final String MENU_CODE_TZXUEXI = "07";//探究学习
    public static final String MENU_CODE_MEIWEN = "08";//美文大观
    public static final String MENU_CODE_GUOXUE = "09";//国学经典
    public static final String MENU_CODE_QIKAN = "10";//期刊

    public static final String PRESS_ID_PEP = "7ba94941342a46028ec54d4a9e96e1d6";//人教版出版社ID

    /////////////////////////////////试卷/////////
    public static final String PAPER_DELETE = "1";//删除
    /**
     * Paper actions are the strings "1" to "7", not ints, so compare them with equals.
     */
    public static final String PAPER_PRESERVATION = "2";//保存

    public static final String PAPER_ARRANGEMENT = "3";//布置
    public static final String PAPER_SUBMIT = "4";//提交

    public static final String PAPER_CORRECT = "5";//批改
    public static final String PAPER_REPORT = "6";//报告

    public static final String PAPER_LATE = "7";//晚交学生

}
