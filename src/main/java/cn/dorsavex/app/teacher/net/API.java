/*
 * Collects every server endpoint the teacher app uses and picks the server root once, when the
 * class is first loaded. HOST comes from getURL with the release environment, which as a side
 * effect also writes the environment and the logging flag into BaseConfig. The relative paths are
 * meant to be appended to a root, while the H5 page constants already contain HOST, and many carry
 * %s slots for positional formatting. HOST and the H5 strings are fixed during class
 * initialisation, so changing the host fields afterwards alters neither of them.
 */
package cn.dorsavex.app.teacher.net;

import cn.dorsavex.hlbase.base.BaseConfig;

/**
 * 接口链接
 */
public class API {

    /**
     * This field is not final and can be reassigned. HOST and the H5 constants read the host
     * fields only once, during class initialisation, so a later change reaches only fresh getURL
     * calls.
     */
    public static String TEST_HOST = "http://www.test-host.example:88/";   //测试环境
    public static String DEV_HOST = "http://dev-host.example/";   //开发环境
    /**
     * The release root can be replaced at launch through the teacher.api.host system property; the
     * literal applies only when that property is unset. It must end with '/', because the H5
     * constants append paths that have no leading slash.
     */
    public static String RELEASE_HOST = System.getProperty("teacher.api.host", "https://www.release-host.example/");
    /**
     * This field must stay below the three host fields. Static fields initialise in text order, so
     * if it were moved above them it would read RELEASE_HOST while that is still null. Evaluating
     * it also sets BaseConfig.ENVIRONMENT to RELEASE and BaseConfig.PRENTF_LOG to false.
     */
    public static final String HOST = getURL(BaseConfig.RELEASE, false);

    /**
     * The bos paths have no api/ prefix, unlike most routes here, so they must not be assumed to
     * share one.
     */
    public static final String BOS_GET_URL = "bos/bc-teacher/app/get";//获取BosUrl
    public static final String BOS_UPLOAD_FILE = "bos/bc-teacher/app/upload";//上传文件到Bos
    //注册
    public static final String USER_REGISTER = "api/user/register/teacher";//老师注册

    /**
     * Points at a .php script under hl_api/ rather than an api/ route; UPLOAD below does the same.
     */
    public static final String REGISTER = "hl_api/register.php";//注册完善用户信息;
    public static final String USER_LOGIN = "api/user/login";//用户登录
    public static final String RESET_PASSWORD_MESSAGE = "api/user/forget/pwd/mobile";//根据手机号发送验证短信
    public static final String RESET_PASSWORD = "api/user/forget/pwd/update"; //	根据验证码和手机号修改密码
    public static final String GET_SECRET = "api/encrypt/sign";//获取密钥
    public static final String GET_SCHOOL = "api/common/school";//学校查询
    public static final String SMS = "api/user/register/send/sms";//获取验证码
    public static final String CHECK_SMS = "api/user/register/check/sms";//检验验证码是否正确
    public static final String CHECK_PHONENUM_EXIST = "api/user/check/mobile/exist";  //检验手机号是否被注册过，成功的时候不为空
    public static final String CHECK_PHONENUM_NOT = "api/user/check/mobile/not"; //检验手机号是否合法，成功的时候不为空

    //学习中心
    public static final String CENTER_BASEINFO = "api/teacher/center/baseinfo";//基本信息
    public static final String CENTER_AUTH = "api/teacher/center/auth";//用户认证
    public static final String UPDATE_PASSWORD = "api/user/safe/resetpwd"; //重置密码（必需要先安全验证）
    public static final String CHECK_PASSWORD = "api/user/safe/checkpwd"; //安全验证
    public static final String CHANGE_PORTRAIT = "api/user/update/headimg";//修改头像
    public static final String CHANGE_PHONENUM = "api/user/safe/updatemobile";//更改手机号
    public static final String CHANGE_PHONENUM_SMS = "api/user/safe/smscode";//更改手机号验证短信
    //公共资源
    public static final String COMMON_ADD_VIEW = "api/common/res/query";//公共资源视频详情;类型,type（1：章节；2：个人课件；3：公共课件）
    public static final String COMMON_SHARE = "api/common/res/share";//视频分享,类型,type（1：章节；2：个人课件；3：公共课件）必填
    public static final String COMMON_RECOMMEND = "api/common/res/recommend/class";//推荐微课
    public static final String COMMON_RECOMMEND2CLS = "api/common/res/recommend";//推荐练习-跳转到班级
    public static final String COMMON_VIDEO = "api/common/video/play";//视频播放

    public static final String TEXTBOOK = "api/common/material";//获取用户关联的教材
    public static final String SUBJECT = "api/common/subject";//获取(年级)科目
    public static final String UPLOAD = "hl_api/upload.php";//头像上传
    public static final String SUGGESTION = "api/teacher/center/suggestion";//意见反馈
    public static final String EXPERIENCE_INFO = "api/teacher/center/info";//教学工作履历信息

    public static final String SAVE_BASEINFO = "api/teacher/center/baseinfo/save";//保存基本信息
    public static final String UPDATE_AUTH = "api/teacher/center/updateauth";//用户认证信息

    //备课
    public static final String PRE_SRC = "pre/lesson/src";//获取资料包一级目录
    public static final String PRE_INDEX = "pre/lesson/index";//备课-小章节
    /**
     * MENU2CATE sits under api/teacher/prepare, not under the pre/lesson prefix of its neighbours.
     */
    public static final String MENU2CATE = "api/teacher/prepare/category";//获取大、小章节列表
    public static final String PRE_RECOMMCLS = "pre/lesson/recommcls";//获取推荐微课
    public static final String PRE_PPT = "pre/lesson/ppt";//获取PPT
    public static final String PRE_TEST = "pre/lesson/test";//获取测试题
    public static final String PRELES_PPT = "api/teacher/preparecourseware/selectAll";//PPT 列表
    public static final String PRELES_INDEX = "api/teacher/preparecourseware/indexes";//小章节取值
    public static final String PRELES_LAST_KNOWLEDGE = "api/teacher/prepare/lastKnowledge";//保存最后打开知识点
    public static final String PRELES_TEST = "api/teacher/prepare/video/test";//获取测试题
    /**
     * The route segment is spelled downlaodingAndReduceGold and must be kept exactly as written,
     * or the path will not match the server route.
     */
    public static final String PRELES_LOAD_GOLD = "api/teacher/prepare/downlaodingAndReduceGold";//下载资料包
    public static final String PRELES_VIDEO = "api/teacher/prepare/video/play";//获取播放视频各种连接
    public static final String PRELES_LIKE = "api/teacher/prepare/like";//点赞
    public static final String PRELES_NOLIKE = "api/teacher/prepare/nolike";//取消点赞
    public static final String PRELES_GET_ARTI_RCLS = "api/teacher/catlogarticle/allClass";//文章推荐微课
    public static final String VIDEO_BASE = "api/teacher/prepare/video/base";//更新视频次数

    //作业
    public static final String WORK_ASSIGN_TYPES = "api/teacher/paper/assign/types";//试卷类型,大类上面tabLayout
    /**
     * WORK_ASSIGN and GET_MLTT_LIST carry the same label but use different routes, papers and
     * simulatepapers.
     */
    public static final String WORK_ASSIGN = "api/teacher/paper/assign/papers";//我的题库
    public static final String WORK_PAPERS_LIST = "api/teacher/paper/assign/paperslist";//试卷列表
    public static final String WORK_CATALOG = "api/teacher/paper/assign/catalogs";//组卷目录
    public static final String WORK_PAPERS_INFO_LISTEN = "api/teacher/paper/assign/listeningtest";//试卷听力
    public static final String WORK_PAPERS_INFO = "api/teacher/paper/assign/paperinfo";//预览某一套试卷
    public static final String WORK_ASSIGN_EXISTS = "api/teacher/paper/assign/exists";//布置作业:布置列表已发布的作业
    public static final String TEST_CATALOG = "api/teacher/paper/assign/cataloglevel1";//根据教材目录获取组卷目录
    public static final String GET_MLTT_LIST = "api/teacher/paper/assign/simulatepapers";//布置作业:我的题库
    public static final String ASSIGN_PAPERS_TO_GROUP = "api/teacher/paper/assign/assignpaperstogroup";//按组布置作业
    public static final String ASSIGN_GROUP = "api/teacher/paper/assign/assigngroup";//按组布置
    public static final String ASSIGN_STUDENT = "api/teacher/paper/assign/assignindividual";//按人布置
    public static final String ASSIGN_PAPERS_TO_CLASS = "api/teacher/paper/assign/assignpaperstoclass";//选择题库和考试
    public static final String ASSIGN_CLASS = "api/teacher/paper/assign/assignclass";//按班布置
    public static final String WORK_PAPERS_INFO_MY_LISTEN = "api/teacher/paper/assign/listeningtestwithidtype";//批改作业: 批改试卷听力
    /**
     * Holds the same path as CORRECT_INFO, so both names reach one endpoint.
     */
    public static final String WORK_PAPERS_INFO_MY = "api/teacher/paper/assign/paperinfowithidtype";//我的已布置作业预览某一套试卷
    public static final String CORRECT_INFO = "api/teacher/paper/assign/paperinfowithidtype";//批改作业: 根据作业id和类型获取详情
    public static final String CORRECT_STUDENTS = "api/teacher/correct/selectDetails";//获取学生列表
    public static final String GET_CORRECT_LIST = "api/teacher/correct/selectCorrect";//获取批改列表
    public static final String CORRECT_CORRECT_STUDENT = "api/teacher/correct/selectPaper";//批改
    public static final String CORRECT_CORRECT_PICTRUE = "api/teacher/correct/selectAnswerPicture";//选择批改图片
    public static final String CORRECT_CORRECT_COMMIT = "api/teacher/correct/nextStudent";//下一个学生
    public static final String CORRECT_CORRECT_ADDEXP = "api/teacher/correct/correctAndAddExperience";//批改并增加经验
    public static final String CORRECT_CORRECT_SENDREPORTS = "api/teacher/correct/sendReports";//发送报告

    //涨见闻
    public static final String ARTCLE_DETAIL = "api/teacher/catlogarticle/article";//获取文章内容，根据文章id
    public static final String GET_ALL_ARTICLE = "api/teacher/catlogarticle/allarticle";//获取文章信息，网络获取
    public static final String GET_RECORDS = "api/teacher/catlogarticle/teacherUserRecords";//取备课记录，根据用户id，知识点id，备课年级
    public static final String SAVE_RECORDS = "api/teacher/catlogarticle/teacherRecords";//备课分享数，点赞数，评论，保存备课信息

    //班级管理
    public static final String CLASS_CHECK_SCHOOL = "api/teacher/class/check/school";//检验上次更改绑定年级是否过期
    public static final String CLASS_SCHOOL = "api/teacher/class/school";//绑定年级
    public static final String CLASS_CURRENT_GRADE = "api/teacher/class/current/grade";//获取当前学年
    public static final String CLASS_LEFT_NUMBER = "api/teacher/class/class/size";//老师使用免班数和剩余免班数
    public static final String CLASS_LIST = "api/teacher/class/list";//班级列表
    public static final String CLASS_STUDENT_DELETE = "api/teacher/class/student/remove";//踢出学生
    public static final String CLASS_JOIN = "api/teacher/class/join";//加入班级
    public static final String CLASS_SEARCH = "api/teacher/class/search";//搜索班级列表
    public static final String CLASS_CREATE = "api/teacher/class/create";//创建新班级
    public static final String CLASS_INFO = "api/teacher/class/info";//班级信息
    public static final String CLASS_LIST_GROUP = "api/teacher/class/group";//分组列表
    public static final String CLASS_LIST_STUDENT = "api/teacher/class/student";//班级成员
    public static final String CLASS_LIST_TEACHER = "api/teacher/class/teacher";//任课老师列表
    public static final String CLASS_TEACHER_DELETE = "api/teacher/class/teacher/delete";//删除任课老师
    public static final String CLASS_TEACHER_DISSOLVE = "api/teacher/class/teacher/dissolve";//解散班级
    public static final String CLASS_TEACHER_EIXT = "api/teacher/class/teacher/exit";//退出班级
    public static final String CLASS_TEACHER_SET = "api/teacher/class/teacher/set";//设置（取消）班主任

    //消息中心
    public static final String GET_MESSAGE_NUM = "api/user/appTeacherUserMessageSize";//系统消息数量
    public static final String GET_SYSTEM_MESSAGE = "api/user/teacherMessage"; //系统消息，老师系统消息
    public static final String SET_SYSTEM_MESSAGE = "api/user/appDelMessage"; //系统消息，删除系统消息
    public static final String GET_APPLY_MESSAGE = "api/user/appUserMessage"; //加班消息，老师
    public static final String SET_APPLY_MSG_NO = "api/user/appMessageApplyRefuse"; //消息申请，拒绝
    public static final String SET_APPLY_MSG_YES = "api/user/appMessageApplyAgree"; //消息申请，同意
    public static final String SET_APPLY_MSG_DEL = "api/user/appDelApplyMessage"; //消息申请，忽略

    //商城
    public static final String SIGN_IN_COUNT = "api/user/singinCount";//签到次数，金币
    /**
     * The trade routes sit under api/teacher, while the COIN_, ORDER and CHARGE routes further
     * down sit under api/user.
     */
    public static final String PPT_ADD_PAY_INFO = "api/teacher/trade/addPayInfo";//提交支付信息
    public static final String PPT_PAY_ORDER = "api/teacher/trade/generateNoPayOrder";//商城支付生成订单
    public static final String PPT_QUERY_BUY_LIST = "api/teacher/trade/queryPurList";//购买订单记录列表
    public static final String PPT_QUERY_REBATE = "api/teacher/trade/queryRebateList";//返利记录列表
    public static final String PPT_UPDATE_INFO = "api/teacher/trade/saveUserRemarkInfo";//更新接受纸质版说明
    public static final String PPT_INIT = "api/teacher/trade/init";//初始化商城界面

    //下载
    public static final String DOWNLOAD_OBTAIN = "api/teacher/download/obtain";//资料包下载
    /**
     * GIFT_LIST and GOLD_LIST use teacher/center with no api/ prefix, whereas CENTER_BASEINFO and
     * SUGGESTION sit under api/teacher/center.
     */
    public static final String GIFT_LIST = "teacher/center/gift/list";//在线礼包list
    public static final String GOLD_LIST = "teacher/center/gold/list";//金币dialog

    //充值
    public static final String COIN_BALANCE = "api/user/finance";//账户金币余额
    public static final String COIN_LOG = "api/user/financelog";//金币流水list
    public static final String COIN_LIST = "api/user/userPrePayInfo";//充值列表
    public static final String ALIPAY_URL = "api/user/aliPayasyn";//支付宝签名
    public static final String ORDER_PAY = "api/user/orderPayment";//微信签名
    public static final String UPDATE_ORDER = "api/user/updateOrderByPaysyn";//支付结果
    public static final String CHARGE_ORDER = "api/user/generateChargeOrder";//生成充值订单
    public static final String CASH_COUPON = "api/teacher/trade/queryAllRebates";//累计返现

    public static final String COMMON_KNOWLEDGES = "api/common/teacher/knowledgetree";//知识点列表
    public static final String COMMON_APP_VERSION = "api/user/appVersion";//获取版本


    //公共H5
    public static final String CORRECT_QDETAIL = HOST + "appweb/model/notice/Correct_detials.html?uuid=%s&questionId=%s";//手动批改试题页面
    public static final String CORRECT_WORK_VIEW = HOST + "appweb/model/notice/correct.html?uuid=%s&assignId=%s";//批改作业
    public static final String CORRECT_TEST_VIEW = HOST + "appweb/model/notice/Correct_test.html?uuid=%s&assignId=%s";//批改试卷
    public static final String CORRECT_DEITAL_VIEW = HOST + "appweb/model/notice/Correct_see.html?uuid=%s&assignId=%s";//批改试卷入口
    /**
     * Three slots, filled in the order uuid, knowledgeId, categoryId.
     */
    public static final String WORK_PREVIEW = HOST + "appweb/model/assignWork/assignWork_index.html?uuid=%s&knowledgeId=%s&categoryId=%s";//点击预览试卷
    /**
     * Here id comes before uuid, unlike the other assignWork pages, and four arguments are
     * expected.
     */
    public static final String WORK_DETAIL = HOST + "appweb/model/assignWork/assignWork_detail.html?id=%s&uuid=%s&knowledgeId=%s&categoryId=%s";//点击预览试卷详情
    public static final String WORK_MY_PREVIEW = HOST + "appweb/model/assignWork/myWorkList.html?uuid=%s&paperType=%s&paperId=%s";//已经布置查看试卷
    /**
     * Two slots, filled with uuid and then classCode.
     */
    public static final String  CLASS_INVITAION = HOST + "appweb/model/me/me_classmanage_invitation.html?uuid=%s&classCode=%s";//直接登录到微信H5页面

    /**
     * Has no %s slot, so the constant is used as is.
     */
    public static final String APP_DOWNLAOD = HOST + "appweb/model/me/download.html";//APP下载地址

    /**
     * Takes only the article id; no uuid is placed in this page's address.
     */
    public static final String ARTICLE_DETAIL = HOST + "appweb/model/Chinese/Chinese_material.html?id=%s";//涨见闻文章详情

    public static final String SET_HELP = HOST + "appweb/model/help/help.html";//帮助与反馈
    /**
     * One slot, for the user's uuid.
     */
    public static final String SIGN_IN = HOST + "appweb/model/me/me_calendar.html?uuid=%s";//签到


    public static final String AGREEMENT = HOST + "appweb/model/me/agreement.html";//用户协议

    public static final String SUBJECT_ENGLISH_WEB = HOST + "appweb/model/EnglishArt/EnglishArt.html";//英语 - 资源H5
    public static final String SUB_CHN_TEXT_WEB = HOST + "appweb/model/Chinese/teacher_Article.html";//语文 - 教学文章H5接口
    /**
     * SUB_CHN_CHINESE_WEB and SUB_CHN_MAGAZINE_WEB resolve to the same page, so the address itself
     * does not tell text and magazine content apart.
     */
    public static final String SUB_CHN_CHINESE_WEB = HOST + "appweb/model/Chinese/Chinese_Article.html";//语文 - 文本
    public static final String SUB_CHN_MAGAZINE_WEB = HOST + "appweb/model/Chinese/Chinese_Article.html";//语文 - 期刊杂志

    public static final String SUBJECT_MATH_WEB = HOST + "appweb/model/Skill/SkillArt.html";//数学 - 技巧
    /**
     * These last H5 pages take no slots and put no uuid in the address.
     */
    public static final String WORKTEST_NOTICE_LIST = HOST + "appweb/model/notice/notice_list.html";//习题测验消息列表页
    public static final String WRONG_PROBLEM_COLLECTION = HOST + "appweb/model/me/notepadForWrong.html";//我的错题集页面




    /**
     * Relative again, like the api/ routes above and unlike the H5 constants just before.
     */
    public static final String FILE_LOAD = "api/common/download";//文件下载
    public static final String BAIDU_FILE_DOWNLOAD = "api/common/baidu/view";//获取百度云视频分享信息，用于分享
    public static final String BAIDU_LOAD = "api/common/baidudownload";//百度云下载





    // 环境：1 开发，2 测试，3 正式
    public static String getURL(int mEnvironment, boolean isPrentLog) {
        // Writes the logging flag, and two lines down the environment, into BaseConfig's shared
        // static fields before choosing a host. Every call therefore changes global state, even
        // when only the URL is wanted. The static HOST initialiser runs it once, with RELEASE and
        // false.
        BaseConfig.PRENTF_LOG = isPrentLog;
        // Fallback: an argument that matches none of DEV, TEST or RELEASE returns the development
        // root, while that argument is still stored in BaseConfig.ENVIRONMENT.
        String mUrl = DEV_HOST;
        BaseConfig.ENVIRONMENT = mEnvironment;
        // The case labels require BaseConfig.DEV, TEST and RELEASE to be distinct compile-time
        // constants.
        switch (mEnvironment) {
            case BaseConfig.DEV:
                mUrl = DEV_HOST;
                break;

            case BaseConfig.TEST:
                mUrl = TEST_HOST;
                break;

            case BaseConfig.RELEASE:
                // RELEASE_HOST is read at call time, so a reassignment made before this call is
                // honoured here, though not in HOST.
                mUrl = RELEASE_HOST;
                break;
        }
        return mUrl;
    }

}
