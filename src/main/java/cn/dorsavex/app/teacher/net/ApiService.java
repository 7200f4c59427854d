/*
 * Builds the teacher app's network layer. Each server endpoint gets its own Rx Observable, and a
 * few more Observables either produce fixed in-memory lists or move files without Retrofit.
 * getAppService creates the singleton and the ApiInterface proxy together. Every instance method
 * except getSecret calls the inherited initSignHeader with its endpoint path, passes the inherited
 * headerMap to the matching ApiInterface method (usually together with MyApplication.getUUID()),
 * and composes RxUtils.transformerHelper followed by RxUtils.rxSchedulerHelper. The static methods
 * instead wrap their work in Observable.create, run it on the computation scheduler and deliver
 * results on the Android main thread.
 */
package cn.dorsavex.app.teacher.net;

import android.os.Environment;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AllArticleBean;
import cn.dorsavex.app.teacher.bean.AnswerPic;
import cn.dorsavex.app.teacher.bean.AppVersion;
import cn.dorsavex.app.teacher.bean.ApplyMessageBean;
import cn.dorsavex.app.teacher.bean.AreaAllBean;
import cn.dorsavex.app.teacher.bean.ArticleBean;
import cn.dorsavex.app.teacher.bean.AssignClassBean;
import cn.dorsavex.app.teacher.bean.AssignGroupBean;
import cn.dorsavex.app.teacher.bean.AssignPapersToClass;
import cn.dorsavex.app.teacher.bean.AssignPapersToGroup;
import cn.dorsavex.app.teacher.bean.AssignStudentBean;
import cn.dorsavex.app.teacher.bean.AuthBean;
import cn.dorsavex.app.teacher.bean.CashCouponBean;
import cn.dorsavex.app.teacher.bean.ChargeOrderId;
import cn.dorsavex.app.teacher.bean.ClassBean;
import cn.dorsavex.app.teacher.bean.ClassCode;
import cn.dorsavex.app.teacher.bean.ClassGroupBean;
import cn.dorsavex.app.teacher.bean.ClassStudent;
import cn.dorsavex.app.teacher.bean.ClassTeacher;
import cn.dorsavex.app.teacher.bean.CoinBean;
import cn.dorsavex.app.teacher.bean.CoinLog;
import cn.dorsavex.app.teacher.bean.CorrectBean;
import cn.dorsavex.app.teacher.bean.CorrectGroupBean;
import cn.dorsavex.app.teacher.bean.CorrectQuestion;
import cn.dorsavex.app.teacher.bean.CorrectStudents;
import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.bean.GiftListBean;
import cn.dorsavex.app.teacher.bean.GoldListBean;
import cn.dorsavex.app.teacher.bean.GradeBean;
import cn.dorsavex.app.teacher.bean.KnowledgeTree;
import cn.dorsavex.app.teacher.bean.LoginBean;
import cn.dorsavex.app.teacher.bean.MNTJBean;
import cn.dorsavex.app.teacher.bean.Menu2Cate;
import cn.dorsavex.app.teacher.bean.MenuTree;
import cn.dorsavex.app.teacher.bean.MyWorkBean;
import cn.dorsavex.app.teacher.bean.OrderPayBean;
import cn.dorsavex.app.teacher.bean.PLTestBean;
import cn.dorsavex.app.teacher.bean.PPTInitBean;
import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.bean.PPTPayOrderBean;
import cn.dorsavex.app.teacher.bean.PPTQueryRebateBean;
import cn.dorsavex.app.teacher.bean.PaperInfo;
import cn.dorsavex.app.teacher.bean.ParaSuggestionBean;
import cn.dorsavex.app.teacher.bean.ParamCreateClass;
import cn.dorsavex.app.teacher.bean.ParamRecommend;
import cn.dorsavex.app.teacher.bean.PreLessCatelog;
import cn.dorsavex.app.teacher.bean.PrePPTBean;
import cn.dorsavex.app.teacher.bean.PreTestBean;
import cn.dorsavex.app.teacher.bean.ReChargeBean;
import cn.dorsavex.app.teacher.bean.Recom2Class;
import cn.dorsavex.app.teacher.bean.RegisterBean;
import cn.dorsavex.app.teacher.bean.SignInCountBean;
import cn.dorsavex.app.teacher.bean.SubjectBean;
import cn.dorsavex.app.teacher.bean.SystemMessageBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.app.teacher.bean.UserBean;
import cn.dorsavex.app.teacher.bean.VideoBaseQuesition;
import cn.dorsavex.app.teacher.bean.VideoBean;
import cn.dorsavex.app.teacher.bean.WorkCatelog;
import cn.dorsavex.app.teacher.bean.WorkType;
import cn.dorsavex.app.teacher.bos.BosManager;
import cn.dorsavex.hlbase.core.retrofit.RetrofitSingleton;
import cn.dorsavex.hlbase.core.retrofit.net.RxUtils;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.core.retrofit.netError.ServerException;
import cn.dorsavex.hlbase.utils.FileUtils;
import cn.dorsavex.hlbase.utils.LogUtils;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Facade reached through getAppService; it inherits initSignHeader and headerMap from ApiSign.
 * Every signed wrapper calls initSignHeader for its own path first and only then reads headerMap,
 * so any new endpoint should keep that two-step order. The static methods below touch neither
 * field, so they work without an instance.
 */
public class ApiService extends ApiSign {

    /**
     * The one shared instance; it is assigned only inside getAppService, under the class lock.
     */
    private static ApiService appService;
    /**
     * Retrofit proxy for ApiInterface, created in the same synchronized block as appService and
     * pointed at API.HOST. Because it is static and every instance method routes through it, it
     * stays null until getAppService has run once. An object made with a plain new before that
     * would fail on its first request.
     */
    private static ApiInterface appInterface;

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance and a
     * Retrofit proxy. On the first call RetrofitSingleton is built with API.HOST and the
     * application object, and every later call returns that same ApiService.
     */
    public static ApiService getAppService() {
        if (appService == null) {
            synchronized (ApiService.class) {
                if (appService == null) {
                    appService = new ApiService();
                    appInterface = new RetrofitSingleton(API.HOST, MyApplication.getInstance()).getRetrofit().create(ApiInterface.class);
                }
            }
        }
        return appService;
    }

    /**
     * Sends only the fixed literal "1" and the headers, with no UUID. initSignHeader runs
     * immediately when this method is called, but the HTTP request itself is made by Retrofit only
     * when the returned Observable is subscribed. As in every wrapper here, the stream passes
     * through transformerHelper first and rxSchedulerHelper second.
     */
    public Observable<AppVersion> getAppVersion() {
        initSignHeader("api/user/appVersion");

        return appInterface.getAppVersion("1", headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * @function 查看作业
     */
    public Observable<List<MyWorkBean>> myWorkList(String knowledgeId) {
        // The current UUID and knowledgeId are passed in that order. The static getMyWorkList near
        // the end returns the same element type but builds its list locally instead of calling the
        // server.
        initSignHeader("api/teacher/paper/assign/paperslist");

        return appInterface.myWorkList(MyApplication.getUUID(),knowledgeId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    //发布作业
    public Observable<List<WorkType>> workTypes(String code) {
        // The code argument is forwarded unchanged after the UUID; the result is the list of
        // WorkType entries for that code.
        initSignHeader("api/teacher/paper/assign/types");

        return appInterface.workTypes(MyApplication.getUUID(),code,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Picks a listening paper by knowledgeId and categoryId. paperInfoMyListen returns the same
     * PaperInfo type but selects by paperType and paperId instead.
     */
    public Observable<PaperInfo> paperInfoListen(String knowledgeId,String categoryId) {
        initSignHeader("api/teacher/paper/assign/listeningtest");

        return appInterface.paperInfoListen(MyApplication.getUUID(), knowledgeId, categoryId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Id-based counterpart of paperInfoListen: paperType goes before paperId, after the UUID.
     */
    public Observable<PaperInfo> paperInfoMyListen(String paperType,String paperId) {
        initSignHeader("api/teacher/paper/assign/listeningtestwithidtype");

        return appInterface.paperInfoMyListen(MyApplication.getUUID(), paperType, paperId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Non-listening counterpart of paperInfoListen, with the same knowledgeId and categoryId
     * arguments and PaperInfo result, signed for the paperinfo path.
     */
    public Observable<PaperInfo> paperInfo(String knowledgeId,String categoryId) {
        initSignHeader("api/teacher/paper/assign/paperinfo");

        return appInterface.paperInfo(MyApplication.getUUID(), knowledgeId, categoryId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Counterpart of paperInfoMyListen for the paperinfowithidtype path, again taking paperType
     * then paperId.
     */
    public Observable<PaperInfo> paperInfoMy(String paperType,String paperId) {
        initSignHeader("api/teacher/paper/assign/paperinfowithidtype");

        return appInterface.paperInfoMy(MyApplication.getUUID(), paperType, paperId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The count is delivered as a String, so any conversion to a number is up to the subscriber.
     */
    public Observable<String> classleftNumber() {
        initSignHeader("api/teacher/class/class/size");
        return appInterface.classleftNumber(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID and one resource id to the prepare path that reduces gold. The reply is a
     * plain String.
     */
    public Observable<String> loadGold(String id) {
        initSignHeader("api/teacher/prepare/downlaodingAndReduceGold");
        return appInterface.loadGold(MyApplication.getUUID(), id,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Three values follow the UUID in this order: resourceId, type, resType. Swapping type and
     * resType would still compile because all three are Strings.
     */
    public Observable<String> downloadObtain(String resourceId,String type,String resType) {
        initSignHeader("api/teacher/download/obtain");
        return appInterface.downloadObtain(MyApplication.getUUID(), resourceId, type,resType,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Only the type string and the UUID are sent; no paper or student id travels with this
     * request.
     */
    public Observable<String> correctAddExp(String type) {
        initSignHeader("api/teacher/correct/correctAndAddExperience");
        return appInterface.correctAddExp(MyApplication.getUUID(), type, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Fetches one article by id; the UUID goes before the id.
     */
    public Observable<ArticleBean> getArticle(String id) {
        initSignHeader("api/teacher/catlogarticle/article");
        return appInterface.getArticle(MyApplication.getUUID(), id, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The whole ParamRecommend object is the request payload. No UUID is added here, so whatever
     * identifies the user must already be inside that object.
     */
    public Observable<String> recommend2Class(ParamRecommend paramRecommend) {

        initSignHeader("api/common/res/recommend");

        return appInterface.recommend2Class(paramRecommend, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Sends the UUID and resource id to the share path; the reply is a plain String.
     */
    public Observable<String> share(String resId) {

        initSignHeader("api/common/res/share");

        return appInterface.share(MyApplication.getUUID(),resId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Although named for view counting, this signs for the api/common/res/query path, with the
     * UUID and resId.
     */
    public Observable<String> addViewCount(String resId) {

        initSignHeader("api/common/res/query");
        return appInterface.addViewCount(MyApplication.getUUID(), resId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Loads a Menu2Cate for one code id, passed after the UUID.
     */
    public Observable<Menu2Cate> menu2cate(String codeId) {
        initSignHeader("api/teacher/prepare/category");
        return appInterface.menu2cate(MyApplication.getUUID(), codeId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Unlike most wrappers, headerMap is the first argument here, followed by the UUID and resId,
     * because ApiInterface.preTest declares them in that order.
     */
    public Observable<PreTestBean> preTest(String resId) {
        initSignHeader("api/teacher/prepare/video/test");
        return appInterface.preTest(headerMap, MyApplication.getUUID(), resId)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * knowledgeIds is handed through as the same array object; headerMap again leads the argument
     * list, followed by UUID and categoryId.
     */
    public Observable<VideoBean> videoInfo(String categoryId, String[] knowledgeIds) {
        initSignHeader("api/teacher/prepare/video/play");
        return appInterface.videoInfo(headerMap, MyApplication.getUUID(), categoryId, knowledgeIds)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Uses the common video path keyed by a single resId, whereas videoInfo selects by category
     * and knowledge ids.
     */
    public Observable<VideoBean> videoInfoByResId(String resId) {
        initSignHeader("api/common/video/play");
        return appInterface.videoInfoByResId(headerMap, MyApplication.getUUID(), resId)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Fetches catalogs from the cataloglevel1 path; workIndex returns the same List<WorkCatelog>
     * type from the catalogs path.
     */
    public Observable<List<WorkCatelog>> testIndex() {
        initSignHeader("api/teacher/paper/assign/cataloglevel1");
        return appInterface.testIndex(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The code string selects which knowledge tree is returned; the UUID goes first.
     */
    public Observable<List<KnowledgeTree>> knowledgeTree(String code) {
        initSignHeader("api/common/teacher/knowledgetree");
        return appInterface.knowledgeTree(MyApplication.getUUID(),code,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID and resId to the video base path and returns a VideoBaseQuesition.
     */
    public Observable<VideoBaseQuesition> videoBase(String resId) {
        initSignHeader("api/teacher/prepare/video/base");
        return appInterface.videoBase(MyApplication.getUUID(),resId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    // 获取作业一级分类
    public  Observable<List<WorkCatelog>> workIndex() {
        // Only the UUID accompanies the headers. Compare testIndex, which has the same shape but
        // signs a different path.
        initSignHeader("api/teacher/paper/assign/catalogs");
        return appInterface.workIndex(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * No UUID is sent; the reply for the file id is a plain String.
     */
    public  Observable<String> baiduFileDownload(String fileId) {
        initSignHeader("api/common/baidu/view");
        return appInterface.baiduFileDownload(fileId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * All three values, including expirationInSeconds, travel as Strings exactly as given. No UUID
     * is added.
     */
    public  Observable<String> baiduYun(String objectKey,String bucketName,String expirationInSeconds) {
        initSignHeader("api/common/baidudownload");
        return appInterface.baiduYun(objectKey,bucketName,expirationInSeconds,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Argument order differs from its neighbours: menuid comes before the UUID.
     */
    public Observable<List<AllArticleBean>> getAllArticle(String menuid) {
        initSignHeader("api/teacher/catlogarticle/allarticle");
        return appInterface.getAllArticle(menuid,MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID, then menuid, then type.
     */
    public  Observable<String> saveRecords(String menuid,String type) {
        initSignHeader("api/teacher/catlogarticle/teacherRecords");
        return appInterface.saveRecords(MyApplication.getUUID(),menuid,type,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Reads records filtered only by type and the current UUID.
     */
    public  Observable<String> getRecords(String type) {
        initSignHeader("api/teacher/catlogarticle/teacherUserRecords");
        return appInterface.getRecords(MyApplication.getUUID(),type,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * The fixed literal "10" is sent as the first argument, separate from pageSize. pageNum and
     * pageSize go through as ints, followed by the UUID.
     */
    public  Observable<List<CorrectBean>> getCorrectList(int pageNum,int pageSize) {
        initSignHeader("api/teacher/correct/selectCorrect");
        return appInterface.getCorrectList("10",pageNum,pageSize,MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the classes an article can go to, in the same Recom2Class shape that recom2Class
     * returns for a resource.
     */
    public  Observable<List<Recom2Class>> preLessArticleRecCls(String articleId) {
        initSignHeader("api/teacher/catlogarticle/allClass");
        return appInterface.preLessArticleRecCls(MyApplication.getUUID(),articleId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * headerMap comes first, then UUID, type, code and the knowledge id array, which is handed
     * over as-is.
     */
    public Observable<List<PrePPTBean>> preLessPPT(String type, String code, String[] konwledgeIds) {
        initSignHeader("api/teacher/preparecourseware/selectAll");
        return appInterface.preLessPPT(headerMap, MyApplication.getUUID(), type, code,konwledgeIds)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns one PreLessCatelog for the current UUID.
     */
    public Observable<PreLessCatelog> preLessIndex() {
        initSignHeader("api/teacher/preparecourseware/indexes");
        return appInterface.preLessIndex(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Only the classId is sent, with no UUID.
     */
    public Observable<ClassCode> getClassInfo(String classId) {
        initSignHeader("api/teacher/class/info");
        return appInterface.getClassInfo(classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * One of three parallel lookups (class, group, individual) that each send only the UUID and
     * return the possible assignment targets.
     */
    public Observable<List<AssignClassBean>> getAssignClass() {
        initSignHeader("api/teacher/paper/assign/assignclass");
        return appInterface.getAssignClass(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Group variant of getAssignClass, with the same argument shape.
     */
    public Observable<List<AssignGroupBean>> getAssignGroup() {
        initSignHeader("api/teacher/paper/assign/assigngroup");
        return appInterface.getAssignGroup(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Individual-student variant of getAssignClass, with the same argument shape.
     */
    public Observable<List<AssignStudentBean>> getAssignStudent() {
        initSignHeader("api/teacher/paper/assign/assignindividual");
        return appInterface.getAssignStudent(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The AssignPapersToClass object is the whole payload; no UUID is added here.
     */
    public Observable<String> assignPapersToClass(AssignPapersToClass assignPapersToClass) {
        initSignHeader("api/teacher/paper/assign/assignpaperstoclass");
        return appInterface.assignPapersToClass(assignPapersToClass,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Group counterpart of assignPapersToClass; the AssignPapersToGroup object is the payload.
     */
    public Observable<String> assignPapersToGroup(AssignPapersToGroup assignPapersToGroup) {
        initSignHeader("api/teacher/paper/assign/assignpaperstogroup");
        return appInterface.assignPapersToGroup(assignPapersToGroup,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Checks the school binding of the current UUID; the answer comes back as a String.
     */
    public Observable<String> checkSchool() {
        initSignHeader("api/teacher/class/check/school");
        return appInterface.checkSchool(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID and the classId to join.
     */
    public Observable<String> classJoin(String classId) {
        initSignHeader("api/teacher/class/join");
        return appInterface.classJoin(MyApplication.getUUID(),classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID and a schoolId to the class school path.
     */
    public Observable<String> classSchool(String schoolId) {
        initSignHeader("api/teacher/class/school");
        return appInterface.classSchool(MyApplication.getUUID(),schoolId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * classId comes before studentId; both are Strings, so the order is not checked by the
     * compiler.
     */
    public Observable<String> studentDelete(String classId,String studentId) {
        initSignHeader("api/teacher/class/student/remove");
        return appInterface.studentDelete(MyApplication.getUUID(),classId,studentId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Removes a teacher from a class. classId comes before teacherId.
     */
    public Observable<String> teacherDelete(String classId,String teacherId) {
        initSignHeader("api/teacher/class/teacher/delete");
        return appInterface.teacherDelete(MyApplication.getUUID(),classId,teacherId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The password is forwarded as given, together with the UUID and classId.
     */
    public Observable<String> teacherDissolve(String classId,String password) {
        initSignHeader("api/teacher/class/teacher/dissolve");
        return appInterface.teacherDissolve(MyApplication.getUUID(),classId,password,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * headerMap leads, then the ParamCreateClass payload; no separate UUID is passed.
     */
    public Observable<String> classCreate(ParamCreateClass paramCreateClass) {
        initSignHeader("api/teacher/class/create");
        return appInterface.classCreate(headerMap,paramCreateClass)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Looks a class up by its classCode rather than by classId.
     */
    public Observable<ClassBean> classSearch(String classCode) {
        initSignHeader("api/teacher/class/search");
        return appInterface.classSearch(MyApplication.getUUID(),classCode,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The signed path is spelled singinCount; it is sent with the UUID only.
     */
    public Observable<SignInCountBean> signInCount() {
        initSignHeader("api/user/singinCount");
        return appInterface.signInCount(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the old password first and the new one second, after the UUID.
     */
    public Observable<String> updatePsd(String oldpwd,String password) {
        initSignHeader("api/user/safe/resetpwd");
        return appInterface.updatePsd(MyApplication.getUUID(),oldpwd,password,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the UUID and the classId being left.
     */
    public Observable<String> teacherExit(String classId) {
        initSignHeader("api/teacher/class/teacher/exit");
        return appInterface.teacherExit(MyApplication.getUUID(),classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * classId comes before teacherId, mirroring teacherDelete.
     */
    public Observable<String> teacherSet(String classId,String teacherId) {
        initSignHeader("api/teacher/class/teacher/set");
        return appInterface.teacherSet(MyApplication.getUUID(),classId,teacherId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the groups of one class for the current UUID.
     */
    public Observable<List<ClassGroupBean>> getClassGroupList(String classId) {
        initSignHeader("api/teacher/class/group");
        return appInterface.getClassGroupList(MyApplication.getUUID(),classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the students of one class.
     */
    public Observable<List<ClassStudent>> getClassStudentList(String classId) {
        initSignHeader("api/teacher/class/student");
        return appInterface.getClassStudentList(MyApplication.getUUID(),classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the teachers of one class.
     */
    public Observable<List<ClassTeacher>> getClassTeacherList(String classId) {
        initSignHeader("api/teacher/class/teacher");
        return appInterface.getClassTeacherList(MyApplication.getUUID(),classId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Paging goes through as ints here, unlike getSystemMessage, which takes page values as
     * Strings.
     */
    public Observable<CoinLog> coinListLog(int pageNum,int pageSize) {
        initSignHeader("api/user/financelog");
        return appInterface.coinListLog(MyApplication.getUUID(),pageNum,pageSize,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the current balance as a CoinBean.
     */
    public Observable<CoinBean> coinBalance() {
        initSignHeader("api/user/finance");
        return appInterface.coinBalance(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns every class linked to the current UUID.
     */
    public Observable<List<ClassBean>> getClassList() {
        initSignHeader("api/teacher/class/list");
        return appInterface.getClassList(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the user's rebates from the queryAllRebates path.
     */
    public Observable<List<CashCouponBean>> getCashCoupon() {
        initSignHeader("api/teacher/trade/queryAllRebates");
        return appInterface.getCashCoupon(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the initial trade data as one PPTInitBean.
     */
    public Observable<PPTInitBean> pptInit() {
        initSignHeader("api/teacher/trade/init");
        return appInterface.pptInit(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * allAmount is an int and is sent first, before the UUID and subjectId.
     */
    public Observable<PPTPayOrderBean> pptPayOrder(int allAmount,String subjectId) {
        initSignHeader("api/teacher/trade/generateNoPayOrder");
        return appInterface.pptPayOrder(allAmount,MyApplication.getUUID(),subjectId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the rebate list from the queryRebateList path.
     */
    public Observable<List<PPTQueryRebateBean>> pptQueryRebate() {
        initSignHeader("api/teacher/trade/queryRebateList");
        return appInterface.pptQueryRebate(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Five order values come first and the UUID last. allAmount and amount are ints, and rebateId
     * is a String.
     */
    public Observable<PPTPayOrderBean> pptAddPayInfo(String subjectId,String orderType,int allAmount,int amount,String rebateId) {
        initSignHeader("api/teacher/trade/addPayInfo");
        return appInterface.pptAddPayInfo(subjectId,orderType,allAmount,amount,rebateId,MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the purchase list for the current UUID.
     */
    public Observable<List<PPTOrder>> pptQueryBuyList() {
        initSignHeader("api/teacher/trade/queryPurList");
        return appInterface.pptQueryBuyList(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * The PPTOrder object is sent as the payload to save remark data; no UUID is added here.
     */
    public Observable<String> pptUpdateInfo(PPTOrder pptOrder) {
        initSignHeader("api/teacher/trade/saveUserRemarkInfo");
        return appInterface.pptUpdateInfo(pptOrder,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the teacher's base profile.
     */
    public Observable<TeacherBaseInfo> getBaseInfo() {
        initSignHeader("api/teacher/center/baseinfo");
        return appInterface.getBaseInfo(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns experience data from the center info path.
     */
    public Observable<TeacherExperienceInfo> experienceInfo() {
        initSignHeader("api/teacher/center/info");
        return appInterface.experienceInfo(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends knowledgeId, lastHomework and lastTest, in that order, after the UUID.
     */
    public Observable<String> lastKnowledge(String knowledgeId,String lastHomework,String lastTest) {
        initSignHeader("api/teacher/prepare/lastKnowledge");
        return appInterface.lastKnowledge(MyApplication.getUUID(),knowledgeId, lastHomework, lastTest, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Asks whether an assignment exists for the knowledge and category pair; the answer is a
     * String left to the caller to interpret.
     */
    public Observable<String> assignExists(String knowledgeId,String categoryId) {
        initSignHeader("api/teacher/paper/assign/exists");
        return appInterface.assignExists(MyApplication.getUUID(),knowledgeId, categoryId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Reads the auth state for the current UUID.
     */
    public Observable<AuthBean> getAuth() {
        initSignHeader("api/teacher/center/auth");
        return appInterface.getAuth(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the UUID to the updateauth path.
     */
    public Observable<String> updateAuth() {
        initSignHeader("api/teacher/center/updateauth");
        return appInterface.updateAuth(MyApplication.getUUID(),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The ParaSuggestionBean object is the payload; no UUID is added here.
     */
    public Observable<String> suggestion(ParaSuggestionBean paraSuggestionBean) {
        initSignHeader("api/teacher/center/suggestion");
        return appInterface.suggestion(paraSuggestionBean,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Builds a multipart upload. The image becomes a part named "file", and the UUID and the
     * literal "1" become text parts named uuid and userType.
     */
    public Observable<String> changePortrait(String imgPath) {
        initSignHeader("api/user/update/headimg");
        // imgPath is not checked here; RequestBody.create with a File reads the bytes only when
        // the request body is written.
        File file = new File(imgPath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part keeps the file's own name from disk, so the extension of imgPath reaches the
        // server unchanged.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);

        RequestBody uuid = RequestBody.create(MediaType.parse("multipart/form-data"), MyApplication.getUUID());
        RequestBody userType = RequestBody.create(MediaType.parse("multipart/form-data"), "1");

        // The text parts go in a map keyed by form field name, which ApiInterface.changePortrait
        // receives alongside the photo part.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("userType", userType);

        return appInterface.changePortrait(map, photo, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Logs in with mobile and password and also sends the push registration id. The literals "1"
     * and "1111" are passed as fixed arguments next to the UUID.
     */
    public Observable<List<LoginBean>> userLogin(String mobile, String password) {
        initSignHeader("api/user/login");
        // The registration id is fetched at call time, so login reports whatever id JPush holds at
        // that moment.
        String id = JPushInterface.getRegistrationID(MyApplication.getInstance());
        LogUtils.e("getRegistrationID","id:"+id);
        return appInterface.userLogin(id,mobile, password, "1", MyApplication.getUUID(), "1111",headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The RegisterBean object is sent as the payload and a RegisterBean comes back.
     */
    public Observable<RegisterBean> userRegister(RegisterBean registerBean) {
        initSignHeader("api/user/register/teacher");
        return appInterface.userRegister(registerBean,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the mobile number, with no UUID.
     */
    public Observable<String> sms(String mobile) {
        initSignHeader("api/user/register/send/sms");
        return appInterface.sms(mobile, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Sends the mobile number and the received code together; the reply is a String.
     */
    public Observable<String> checkSms(String mobile,String smsCaptcha) {
        initSignHeader("api/user/register/check/sms");
        return appInterface.checkSms(mobile,smsCaptcha, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Takes no arguments beyond the headers and returns all grades.
     */
    public Observable<List<GradeBean>> getGrade() {
        initSignHeader("api/common/grade");

        return appInterface.getGrade(headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * parentId selects which child areas are returned.
     */
    public Observable<List<AreaAllBean>> getArea(String parentId) {
        initSignHeader("api/common/area");

        return appInterface.getArea(parentId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Resource-based counterpart of preLessArticleRecCls, with the same Recom2Class element type.
     */
    public Observable<List<Recom2Class>> recom2Class(String resId) {
        initSignHeader("api/common/res/recommend/class");

        return appInterface.recom2Class(MyApplication.getUUID(),resId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Takes no arguments beyond the headers and returns all subjects.
     */
    public Observable<List<SubjectBean>> getSubject() {
        initSignHeader("api/common/subject");
        return appInterface.getSubject(headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Filters textbooks by subjectId and pressId, in that order.
     */
    public Observable<List<TextBookBean>> getTextBook(String subjectId,String pressId) {
        initSignHeader("api/common/material");
        return appInterface.getTextBook(subjectId,pressId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Province, city and county ids are passed in that order to list schools.
     */
    public Observable<List<GetSchoolBean>> getSchool(String provinceId, String cityId, String countyId) {
        initSignHeader("api/common/school");
        return appInterface.getSchool(provinceId,cityId, countyId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Paired with checkPhoneNumNot: both send only the mobile number but sign different paths, one
     * checking that the number exists and the other that it does not.
     */
    public Observable<String> checkPhoneNumExist(String mobile) {
        initSignHeader("api/user/check/mobile/exist");
        return appInterface.checkPhoneNumExist(mobile, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Counterpart of checkPhoneNumExist for the mobile/not path.
     */
    public Observable<String> checkPhoneNumNot(String mobile) {
        initSignHeader("api/user/check/mobile/not");
        return appInterface.checkPhoneNumNot(mobile, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Requests a reset code for the mobile number.
     */
    public Observable<String> resetPasswordMessage(String mobile) {
        initSignHeader("api/user/forget/pwd/mobile");
        return appInterface.resetPasswordMessage(mobile, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the mobile number, the code and the new password together.
     */
    public Observable<String> resetPassword(String mobile,String smsCaptcha,String password) {
        initSignHeader("api/user/forget/pwd/update");
        return appInterface.resetPassword(mobile,smsCaptcha,password, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The uuid comes in as a parameter instead of from MyApplication.getUUID(), so the caller
     * decides which user is updated.
     */
    public Observable<String> saveBaseInfo(String uuid, String name, String schoolId, String subjectId, String materialId) {
        initSignHeader("api/teacher/center/baseinfo/save");
        return appInterface.saveBaseInfo(uuid, name, schoolId, subjectId, materialId,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The uuid is again supplied by the caller, followed by password and mobile.
     */
    public Observable<String> changePhoneNumSms(String uuid, String password, String mobile) {
        initSignHeader("api/user/safe/smscode");
        return appInterface.changePhoneNumSms(uuid, password, mobile,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends the caller's uuid, the new mobile number and the code.
     */
    public Observable<String> changePhoneNum(String uuid, String mobile, String smsCaptcha) {
        initSignHeader("api/user/safe/updatemobile");
        return appInterface.changePhoneNum(uuid, mobile, smsCaptcha,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * Sends the caller-supplied uuid and password for verification.
     */
    public Observable<String> checkPassword(String uuid,String password) {
        initSignHeader("api/user/safe/checkpwd");
        return appInterface.checkPassword(uuid, password,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /*******************correct*******************************/
    public Observable<List<CorrectStudents>> correctStudents(String assignId) {
        // Returns the students of one assignment for grading.
        initSignHeader("api/teacher/correct/selectDetails");
        return appInterface.correctStudents(MyApplication.getUUID(), assignId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns MNTJBean entries selected by knowledgeId and categoryId.
     */
    public Observable<List<MNTJBean>> mntjList(String knowledgeId, String categoryId) {
        initSignHeader("api/teacher/paper/assign/simulatepapers");
        return appInterface.mntjList(MyApplication.getUUID(), knowledgeId, categoryId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * assignId comes before userId here, while correctPics takes userId first.
     */
    public Observable<List<CorrectQuestion>> correctQuestions(String assignId, String userId) {
        initSignHeader("api/teacher/correct/selectPaper");
        return appInterface.correctQuestions(MyApplication.getUUID(), assignId, userId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Order is userId then assignId, the reverse of correctQuestions, so callers must not copy
     * arguments between the two blindly.
     */
    public Observable<AnswerPic> correctPics(String userId, String assignId) {
        initSignHeader("api/teacher/correct/selectAnswerPicture");
        return appInterface.correctPics(MyApplication.getUUID(), userId, assignId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * userIds is a single String, so several ids must already be joined by the caller.
     */
    public Observable<String> correctSendReports(String userIds, String assignId, String type) {
        initSignHeader("api/teacher/correct/sendReports");
        return appInterface.correctSendReports(MyApplication.getUUID(), userIds, assignId, type, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * results and files are single Strings built by the caller, followed by the overall remark.
     */
    public Observable<String> correctCommit(String userId, String assignId, String results, String files, String totalRemarksp) {
        initSignHeader("api/teacher/correct/nextStudent");
        return appInterface.correctCommit(MyApplication.getUUID(), userId, assignId, results, files, totalRemarksp, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /*******************message*******************************/
    public Observable<String> getMessageNum() {
        // Returns the unread message count as a String.
        initSignHeader("api/user/appTeacherUserMessageSize");
        return appInterface.getMessageNum(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Page values go through as Strings here, unlike coinListLog, which uses ints.
     */
    public Observable<SystemMessageBean> getSystemMessage(String pageIndex, String pageSize) {
        initSignHeader("api/user/teacherMessage");
        return appInterface.getSystemMessage(MyApplication.getUUID(), pageIndex, pageSize, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends only the message id, with no UUID.
     */
    public Observable<String> setSystemMessage(String userMessageId) {
        initSignHeader("api/user/appDelMessage");
        return appInterface.setSystemMessage(userMessageId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Same paging shape as getSystemMessage, but returns apply messages.
     */
    public Observable<ApplyMessageBean> getApplyMessage(String pageIndex, String pageSize) {
        initSignHeader("api/user/appUserMessage");
        return appInterface.getApplyMessage(MyApplication.getUUID(), pageIndex, pageSize, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Agree, refuse and delete share the same four values: UUID, userType, userMessageId and
     * senderId.
     */
    public Observable<String> setApplyYes(String userType,String userMessageId,String senderId) {
        initSignHeader("api/user/appMessageApplyAgree");
        return appInterface.setApplyYes(MyApplication.getUUID(),userType, userMessageId, senderId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Refuse variant with the same arguments as setApplyYes.
     */
    public Observable<String> setApplyNo(String userType,String userMessageId,String senderId) {
        initSignHeader("api/user/appMessageApplyRefuse");
        return appInterface.setApplyNo(MyApplication.getUUID(),userType, userMessageId, senderId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Delete variant with the same arguments as setApplyYes.
     */
    public Observable<String> setApplyDel(String userType,String userMessageId,String senderId) {
        initSignHeader("api/user/appDelApplyMessage");
        return appInterface.setApplyDel(MyApplication.getUUID(),userType, userMessageId, senderId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The only instance wrapper that neither calls initSignHeader nor passes headerMap; it sends
     * just the UUID given by the caller.
     */
    public Observable<String> getSecret(String UUID) {
        return appInterface.getSecret(UUID)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 注册
     */
    public Observable<String> register(String username, String password) {
        // Signs for the hl_api register.php path with a username and password.
        initSignHeader("hl_api/register.php");
        return appInterface.register(username, password, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * 登录
     */
    public Observable<UserBean> login(String username, String password) {
        // Signs for the hl_api login.php path and returns a single UserBean.
        initSignHeader("hl_api/login.php");
        return appInterface.login(username, password, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }
    /**
     * 获取列表数据
     */
    public Observable<List<UserBean>> getList(String page) {
        // The page value is sent as a String to the hl_api getlist.php path.
        initSignHeader("hl_api/getlist.php");
        return appInterface.getList(page, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Like and nolike send the same UUID and resId to different paths.
     */
    public Observable<String> preVideoLike(String resId) {
        initSignHeader("api/teacher/prepare/like");
        return appInterface.preVideoLike(MyApplication.getUUID(), resId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Counterpart of preVideoLike for the nolike path.
     */
    public Observable<String> preVideoNoLike(String resId) {
        initSignHeader("api/teacher/prepare/nolike");
        return appInterface.preVideoNoLike(MyApplication.getUUID(), resId, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The method name differs from the interface call it makes: it goes through
     * appInterface.rechargeInfo.
     */
    public Observable<ReChargeBean> getRechargeBeans() {
        initSignHeader("api/user/userPrePayInfo");
        return appInterface.rechargeInfo(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends payFlowId and tradeStatus with no UUID.
     */
    public Observable<String> updateOrderByPaysyn(String payFlowId,String tradeStatus) {
        initSignHeader("api/user/updateOrderByPaysyn");
        return appInterface.updateOrderByPaysyn(payFlowId,tradeStatus, headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Returns the current grade as a String.
     */
    public Observable<String> currentGrade() {
        initSignHeader("api/teacher/class/current/grade");
        return appInterface.currentGrade(MyApplication.getUUID(), headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * The pay amount travels as a String, after the UUID and orderId, followed by payType and
     * channel.
     */
    public Observable<OrderPayBean> orderPayment(String orderId,String payAmount,String payType,String channel) {
        initSignHeader("api/user/orderPayment");
        return appInterface.orderPayment(MyApplication.getUUID(), orderId, payAmount, payType, channel,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Sends payActiveId, amount and channel after the UUID, and returns a ChargeOrderId.
     */
    public Observable<ChargeOrderId> generateChargeOrder(String payActiveId,String amount,String channel) {
        initSignHeader("api/user/generateChargeOrder");
        return appInterface.generateChargeOrder(MyApplication.getUUID(),payActiveId,amount,channel,headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    public Observable<String> uploadImage() {
        // Always reads icon.png from the root of external storage, whatever image the caller has
        // in mind.
        File file = new File(Environment.getExternalStorageDirectory(), "icon.png");
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", "icon.png", photoRequestBody);
        // Signing happens after the body is built; this order is harmless here because building
        // the body does not touch headerMap.
        initSignHeader("hl_api/upload.php");
        // The second part has no media type and carries the literal "1".
        return appInterface.upload(photo, RequestBody.create(null, "1"),headerMap)
                .compose(RxUtils.transformerHelper())
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Downloads downLoadBean.getUrl() with a fresh OkHttpClient, bypassing Retrofit and headerMap.
     * It emits the same bean once and completes. The outcome is reported only through the bean's
     * fields, never through onError, so subscribers must check the load flag.
     */
    public static Observable<DownLoadBean> downloadFile(final DownLoadBean downLoadBean) {

        // subscribeOn only moves the call that enqueues the request. Emissions happen on the
        // OkHttp callback thread, and observeOn then hands them to the Android main thread.
        return
                Observable.create(new Observable.OnSubscribe<DownLoadBean>() {
                    @Override
                    public void call(final Subscriber<? super DownLoadBean> subscriber) {
                        OkHttpClient mOkHttpClient = new OkHttpClient();//建立okhttpclient对象
                        Request request = new Request.Builder().url(downLoadBean.getUrl()).build();//创建Request对象。
                        // enqueue returns at once, and one of the two callbacks below fires later
                        // on an OkHttp thread.
                        mOkHttpClient.newCall(request).enqueue(new Callback() {//新建一个call对象，并将request对象添加到调度队列中等待调度 ，回调方法在子线程中
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On a network failure the bean is emitted without setLoadSucess
                                // being called, so it keeps whatever flag value the caller set
                                // before subscribing.
                                subscriber.onNext(downLoadBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                //回调方法返回response对象
                                File file = FileUtils.downLoadFile(MyApplication.getInstance(), response.body(),downLoadBean.getFileName());
                                if (file.exists()) {
                                    downLoadBean.setLoadSucess(true);
                                    downLoadBean.setFilePath(file.getAbsolutePath());
                                } else {
                                    downLoadBean.setLoadSucess(false);
                                }
                                subscriber.onNext(downLoadBean);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits one fixed list of 11 MenuTree nodes, built in memory without any request.
     */
    public static Observable<List<MenuTree>> getCatelog() {
        return Observable.create(new Observable.OnSubscribe<List<MenuTree>>() {
            @Override
            public void call(Subscriber<? super List<MenuTree>> subscriber) {
                ArrayList<MenuTree> mPdfOutlines = new ArrayList<>();
                // The third argument of each node is empty or repeats another node's first
                // argument: "4" and "5" point at "1", "6" to "8" at "4", and "9" to "11" at "5".
                // The last argument rises 0, 1, 2 along that chain, and the boolean is true
                // exactly on "1", "4" and "5", the nodes others point at.
                MenuTree tree1 = new MenuTree("1", "第一章", "", true, 0);
                MenuTree tree2 = new MenuTree("2", "第二章", "", false, 0);
                MenuTree tree3 = new MenuTree("3", "第三章", "", false, 0);
                MenuTree tree1_1 = new MenuTree("4", "第一章 1.1", "1", true, 1);
                MenuTree tree1_2 = new MenuTree("5", "第一章 1.2", "1", true, 1);
                MenuTree tree1_1_1 = new MenuTree("6", "第一章 1.1 01", "4", false, 2);
                MenuTree tree1_1_2 = new MenuTree("7", "第一章 1.1 02", "4", false, 2);
                MenuTree tree1_1_3 = new MenuTree("8", "第一章 1.1 03", "4", false, 2);
                MenuTree tree1_2_1 = new MenuTree("9", "第一章 2.1 01", "5", false, 2);
                MenuTree tree1_2_2 = new MenuTree("10", "第一章 2.1 02", "5", false, 2);
                MenuTree tree1_2_3 = new MenuTree("11", "第一章 2.1 03", "5", false, 2);
                // The three top nodes are added first, then "4" and "5", then the six deepest
                // nodes, so no node appears before the one its third argument names.
                mPdfOutlines.add(tree1);
                mPdfOutlines.add(tree2);
                mPdfOutlines.add(tree3);
                mPdfOutlines.add(tree1_1);
                mPdfOutlines.add(tree1_2);
                mPdfOutlines.add(tree1_1_1);
                mPdfOutlines.add(tree1_1_2);
                mPdfOutlines.add(tree1_1_3);
                mPdfOutlines.add(tree1_2_1);
                mPdfOutlines.add(tree1_2_2);
                mPdfOutlines.add(tree1_2_3);
                subscriber.onNext(mPdfOutlines);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits four in-memory PLTestBean questions, each with four options, without any request.
     */
    public static Observable<List<PLTestBean>> getPreLessTests() {
        return Observable.create(new Observable.OnSubscribe<List<PLTestBean>>() {
            @Override
            public void call(Subscriber<? super List<PLTestBean>> subscriber) {
                ArrayList<PLTestBean> mPdfOutlines = new ArrayList<>();
                // i runs 0 to 3. Every question gets answerId "1", and the title is the index
                // followed by fixed text.
                for (int i = 0; i < 4; i++) {
                    PLTestBean articleBean = new PLTestBean();
                    articleBean.title = i + "新闻标题大动作致力于现代化教育资源整合";
                    articleBean.answerId = "1";
                    articleBean.analysis = "这道题应该这么来作答，梦是什么?在卖火柴小女孩眼里，梦是飘香四溢的烤鹅，是奶奶温暖可靠的双臂。在爱因斯坦的眼里，梦是经历99次失败后，还坚持心中永不服输的信念。在苹果的创始人乔布斯的眼里，梦是“我们只做我和我的朋友喜欢的产品。”是丰富的想象和大胆的创造，是对完美的偏执与追求。在“千手观音”邰丽华的眼里，梦是聋人可以“听”得到、盲人可以“看”得到、肢残朋友可以“行走”，是从不言弃、努力拼搏的精神支柱。";
                    // Odd indexes are marked right, so i = 1 and i = 3 are true and i = 0 and i =
                    // 2 are false.
                    if (i % 2 == 1) {
                        articleBean.isAnswerRight = true;
                    } else {
                        articleBean.isAnswerRight = false;
                    }
                    ArrayList<PLTestBean.Option> tmp = new ArrayList<>();
                    // j runs 1 to 4, giving option ids "1" to "4". Each optionText joins the
                    // question index, fixed text and j; for question 2, option 3, it starts with
                    // "2" and ends with "3".
                    for (int j = 1; j < 5; j++) {
                        PLTestBean.Option option = new PLTestBean.Option();
                        option.optionId = "" + j;
                        option.optionText = i + "题目的正确答案是" + j;
                        tmp.add(option);
                    }
                    articleBean.options = tmp;
                    mPdfOutlines.add(articleBean);
                }
                subscriber.onNext(mPdfOutlines);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits four groups of five entries each, 20 entries in total, built in memory.
     */
    public static Observable<List<CorrectGroupBean>> getStudents() {
        return Observable.create(new Observable.OnSubscribe<List<CorrectGroupBean>>() {
            @Override
            public void call(Subscriber<? super List<CorrectGroupBean>> subscriber) {
                ArrayList<CorrectGroupBean> mPdfOutlines = new ArrayList<>();
                // i runs 1 to 4 for the group titles and j runs 1 to 5 for the entry names, and
                // every entry starts unselected.
                for (int i = 1; i < 5; i++) {
                    CorrectGroupBean classBean = new CorrectGroupBean();
                    classBean.setTitle("单元" + i);
                    ArrayList<CorrectGroupBean.StudentInfosBean> studentInfosBeen = new ArrayList<>();
                    for (int j = 1; j < 6; j++) {
                        CorrectGroupBean.StudentInfosBean s = new CorrectGroupBean.StudentInfosBean();
                        s.setSelected(false);
                        s.setUserName("题目" + j);
                        studentInfosBeen.add(s);
                    }
                    classBean.setStudentInfos(studentInfosBeen);
                    mPdfOutlines.add(classBean);
                }
                subscriber.onNext(mPdfOutlines);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads a file through BosManager inside the subscription, so subscribeOn(computation) keeps
     * the blocking upload off the caller's thread. It emits the returned object key once on
     * success.
     */
    public static Observable<String> bosUpload(String path, String fileName, String bucketName, String folderName) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The key returned by BosManager is the only success signal; nothing else from
                    // the upload reaches the subscriber.
                    String key = BosManager.upload(path, fileName, bucketName, folderName);
                    // A null or empty key counts as failure and produces the same ServerException
                    // with code "9999" as a thrown exception does.
                    if (key != null && !key.isEmpty()) {
                        subscriber.onNext(key);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new ServerException("9999", "上传失败"));
                    }
                } catch (Exception e) {
                    // The original exception is replaced by the fixed ServerException, so its
                    // message and type do not reach the subscriber.
                    subscriber.onError(new ServerException("9999", "上传失败"));
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resolves a URL from bucket, folder and object key. A null or empty result and any exception
     * both become an ApiException with code "9998", a different exception type from the one
     * bosUpload uses.
     */
    public static Observable<String> bosGetFileUrl(String bucketName, String folderName, String objectKey) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // The lookup runs inside the subscription on the computation scheduler, like
                    // the upload.
                    String url = BosManager.getFileUrl(bucketName, folderName, objectKey);
                    if (url != null && !url.isEmpty()) {
                        subscriber.onNext(url);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new ApiException("9998", "无法获取文件"));
                    }
                } catch (Exception e) {
                    subscriber.onError(new ApiException("9998", "无法获取文件"));
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Two-argument overload that takes a full file path instead of a folder and key.
     */
    public static Observable<String> bosGetFileUrl(String bucketName, String filePath) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // bucketName is not checked; only filePath decides whether BosManager is
                    // called.
                    if (filePath != null && !filePath.isEmpty()) {
                        String url = BosManager.getFileUrl(bucketName, filePath);
                        if (url != null && !url.isEmpty()) {
                            subscriber.onNext(url);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ApiException("9998", "无法获取文件"));
                        }
                    } else {
                        // A null or empty filePath yields an empty string followed by completion,
                        // not an error, so subscribers must treat "" as "no file".
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(new ApiException("9998", "无法获取文件"));
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits ten in-memory PrePPTBean entries, i = 0 to 9, without any request.
     */
    public static Observable<List<PrePPTBean>> getPPTs() {
        return Observable.create(new Observable.OnSubscribe<List<PrePPTBean>>() {
            @Override
            public void call(Subscriber<? super List<PrePPTBean>> subscriber) {
                ArrayList<PrePPTBean> mPdfOutlines = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    PrePPTBean classBean = new PrePPTBean();
                    classBean.setTitle("定制" + i);
                    classBean.money = i + "金币";
                    // progress starts as the index and is overwritten below for every i not
                    // divisible by 4.
                    classBean.progress = i;//进度

                    classBean.state = 1;//定制到位－－１　定制中－－２　待定制－－３在定制下分为完成点击查看
                    // The branch is chosen by i % 4: remainder 0 keeps state 1 with progress i (0,
                    // 4 or 8), and remainders 1, 2 and 3 give state 2 with progress 0, 100 and 90.
                    // For example, i = 6 gives state 2 and progress 100.
                    if (i % 4 == 1) {
                        classBean.state = 2;
                        classBean.progress = 0;
                    } else if (i % 4 == 2) {
                        classBean.state = 2;
                        classBean.progress = 100;
                    } else if (i % 4 == 3) {
                        classBean.state = 2;
                        classBean.progress = 90;
                    }
                    mPdfOutlines.add(classBean);
                }
                subscriber.onNext(mPdfOutlines);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits eight in-memory GoldListBean rows for i = 1 to 8; the time and type fields each end
     * with i.
     */
    public static Observable<List<GoldListBean>> goldList() {
        return Observable.create(new Observable.OnSubscribe<List<GoldListBean>>() {
            @Override
            public void call(Subscriber<? super List<GoldListBean>> subscriber) {
                ArrayList<GoldListBean> goldArrayList = new ArrayList<>();
                for (int i = 1; i < 9; i++) {
                    GoldListBean goldListBean = new GoldListBean();
                    goldListBean.time = "2016.10." + i;
                    goldListBean.type = "布置作业" + i;
                    // The count is i times ten with a plus sign, so "+10" for i = 1 through "+80"
                    // for i = 8.
                    goldListBean.count = "+" + i * 10;
                    goldArrayList.add(goldListBean);
                }
                subscriber.onNext(goldArrayList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits three in-memory GiftListBean rows, one per loop pass.
     */
    public static Observable<List<GiftListBean>> giftList() {
        return Observable.create(new Observable.OnSubscribe<List<GiftListBean>>() {
            @Override
            public void call(Subscriber<? super List<GiftListBean>> subscriber) {
                ArrayList<GiftListBean> giftList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    GiftListBean giftListBean = new GiftListBean();
                    // Each index picks its own type and count: i = 0 gives "0" (0 × 10), i = 1
                    // gives "20" (1 × 20), and i = 2 gives the literal 88 as "88".
                    if (i == 0) {
                        giftListBean.type = "玫瑰";
                        giftListBean.count = "" + i * 10;
                    }
                    if (i == 1) {
                        giftListBean.type = "太阳花";
                        giftListBean.count = "" + i * 20;
                    }
                    if (i == 2) {
                        giftListBean.type = "风菱子";
                        giftListBean.count = 88 + "";
                    }
                    giftList.add(giftListBean);
                }
                subscriber.onNext(giftList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * @function 查看作业
     */
    public static Observable<List<MyWorkBean>> getMyWorkList(String knowledgeId) {

        // Builds 13 MyWorkBean rows locally, i = 0 to 12, instead of calling the server as the
        // instance method myWorkList does.
        return Observable.create(new Observable.OnSubscribe<List<MyWorkBean>>() {
            @Override
            public void call(Subscriber<? super List<MyWorkBean>> subscriber) {
                ArrayList<MyWorkBean> sysMessageList = new ArrayList<>();
                for (int i = 0; i < 13; i++) {
                    MyWorkBean bean = new MyWorkBean();
                    bean.setAliasName("测试数据" + i);
                    bean.setAssignTime("2015-12-" + i);
                    bean.setObjname("小张，小李等");
                    bean.setShowOrder("order" + i);
                    // Odd indexes get status "1" and even ones "2", so rows 0, 2, 4 and so on show
                    // "2".
                    bean.setStatus(i % 2 == 1 ? "1" : "2");
                    sysMessageList.add(bean);
                }
                subscriber.onNext(sysMessageList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }
}
