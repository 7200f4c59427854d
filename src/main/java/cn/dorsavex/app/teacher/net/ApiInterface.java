/*
 * Declares the teacher app's HTTP endpoints as a Retrofit service interface. Retrofit generates an
 * implementation, and each method's returned RxJava Observable sends one request when subscribed.
 * The request goes to the method's path, resolved against the base URL the Retrofit instance was
 * built with. The reply is decoded into a BaseBean wrapping the payload type shown. Most methods
 * are form-encoded POSTs keyed by the user's uuid plus a caller-supplied header map; a few send a
 * serialized body object, a multipart upload or a GET query. The interface holds no state, so any
 * call that needs an id from an earlier reply depends on callers chaining the two Observables.
 */
package cn.dorsavex.app.teacher.net;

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
import cn.dorsavex.app.teacher.bean.CorrectQuestion;
import cn.dorsavex.app.teacher.bean.CorrectStudents;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.bean.GradeBean;
import cn.dorsavex.app.teacher.bean.KnowledgeTree;
import cn.dorsavex.app.teacher.bean.LoginBean;
import cn.dorsavex.app.teacher.bean.MNTJBean;
import cn.dorsavex.app.teacher.bean.Menu2Cate;
import cn.dorsavex.app.teacher.bean.MyWorkBean;
import cn.dorsavex.app.teacher.bean.OrderPayBean;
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
import cn.dorsavex.hlbase.bean.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("api/common/res/query")
    Observable<BaseBean<String>> addViewCount(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Retrofit's RxJava adapter gives a cold Observable. Nothing is sent until subscription, and
     * subscribing twice sends the request twice. The reply list can come back empty, so callers
     * should handle a zero-length list as well as a null data field.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/paperslist")
    Observable<BaseBean<List<MyWorkBean>>> myWorkList(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @HeaderMap Map<String, String> headers
    );

    @FormUrlEncoded
    @POST("api/teacher/paper/assign/simulatepapers")
    Observable<BaseBean<List<MNTJBean>>> mntjList(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @Field("categoryId") String categoryId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The first of three assign-target lookups that send only uuid. They differ just in path and
     * in reply element type: classes here, then groups, then individual students.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/assignclass")
    Observable<BaseBean<List<AssignClassBean>>> getAssignClass(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Group variant of getAssignClass; the reply decodes into AssignGroupBean elements.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/assigngroup")
    Observable<BaseBean<List<AssignGroupBean>>> getAssignGroup(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Individual-student variant; each element of the reply list decodes into AssignStudentBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/assignindividual")
    Observable<BaseBean<List<AssignStudentBean>>> getAssignStudent(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Not form-encoded. The AssignPapersToClass object is written whole as the request body by the
     * converter configured on the Retrofit instance, so that class's fields define the payload.
     * Passing null makes Retrofit throw instead of sending.
     */
    @POST("api/teacher/paper/assign/assignpaperstoclass")
    Observable<BaseBean<String>> assignPapersToClass(
            @Body AssignPapersToClass assignPapersToClass,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Same body-object pattern as assignPapersToClass, using AssignPapersToGroup as the payload.
     */
    @POST("api/teacher/paper/assign/assignpaperstogroup")
    Observable<BaseBean<String>> assignPapersToGroup(
            @Body AssignPapersToGroup assignPapersToGroup,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Takes knowledgeId and categoryId and returns a single PaperInfo rather than a list.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/paperinfo")
    Observable<BaseBean<PaperInfo>> paperInfo(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @Field("categoryId") String categoryId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Identical fields and reply type to paperInfo but posted to the listeningtest path. The two
     * are interchangeable at compile time, so callers pick the endpoint by which method they
     * invoke.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/listeningtest")
    Observable<BaseBean<PaperInfo>> paperInfoListen(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @Field("categoryId") String categoryId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Looks a paper up by paperType and paperId instead of by knowledgeId and categoryId; the
     * reply is the same PaperInfo type as paperInfo.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/paperinfowithidtype")
    Observable<BaseBean<PaperInfo>> paperInfoMy(
            @Field("uuid") String uuid,
            @Field("paperType") String paperType,
            @Field("paperId") String paperId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Listening-test counterpart of paperInfoMy, with the same paperType and paperId fields in the
     * same order.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/listeningtestwithidtype")
    Observable<BaseBean<PaperInfo>> paperInfoMyListen(
            @Field("uuid") String uuid,
            @Field("paperType") String paperType,
            @Field("paperId") String paperId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The reply is a bare String payload; what its text means is set by the server, so callers
     * compare it against whatever values they expect.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/exists")
    Observable<BaseBean<String>> assignExists(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @Field("categoryId") String categoryId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the reply decodes into WorkCatelog elements, the same element type
     * workIndex returns.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/cataloglevel1")
    Observable<BaseBean<List<WorkCatelog>>> testIndex(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Shares its reply type with testIndex and differs only in path, so swapping the two compiles
     * silently but returns a different catalog.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/catalogs")
    Observable<BaseBean<List<WorkCatelog>>> workIndex(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Adds a code field to the uuid; the reply decodes into a list of WorkType entries.
     */
    @FormUrlEncoded
    @POST("api/teacher/paper/assign/types")
    Observable<BaseBean<List<WorkType>>> workTypes(
            @Field("uuid") String uuid,
            @Field("code") String code,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The int paging fields are written as decimal text. With type "1", pageNum 2, pageSize 20 and
     * uuid "u", the body is type=1&pageNum=2&pageSize=20&uuid=u, in parameter order.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/selectCorrect")
    Observable<BaseBean<List<CorrectBean>>> getCorrectList(
            @Field("type") String type,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Parameter order is uuid, assignId, userId. correctPics below takes userId before assignId,
     * and since all are Strings a swapped argument still compiles.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/selectPaper")
    Observable<BaseBean<List<CorrectQuestion>>> correctQuestions(
            @Field("uuid") String uuid,
            @Field("assignId") String assignId,
            @Field("userId") String userId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Note the userId-then-assignId order, the reverse of correctQuestions. The reply is one
     * AnswerPic rather than a list.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/selectAnswerPicture")
    Observable<BaseBean<AnswerPic>> correctPics(
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("assignId") String assignId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Takes only uuid and assignId; the reply decodes into a list of CorrectStudents.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/selectDetails")
    Observable<BaseBean<List<CorrectStudents>>> correctStudents(
            @Field("uuid") String uuid,
            @Field("assignId") String assignId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Six text fields in one form body. resultsStr and filesStr are single strings whose inner
     * format the caller builds. Form encoding percent-escapes any characters in them, so they
     * arrive intact whatever they contain.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/nextStudent")
    Observable<BaseBean<String>> correctCommit(
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("assignId") String assignId,
            @Field("resultsStr") String resultsStr,
            @Field("filesStr") String filesStr,
            @Field("totalRemarks") String totalRemarks,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends uuid and a type string; the reply is a bare String whose meaning the server sets.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/correctAndAddExperience")
    Observable<BaseBean<String>> correctAddExp(
            @Field("uuid") String uuid,
            @Field("type") String type,
            @HeaderMap Map<String, String> headers
    );

    /**
     * userIds travels as one String field, not as a repeated key, so several ids must already be
     * joined into that single value by the caller.
     */
    @FormUrlEncoded
    @POST("api/teacher/correct/sendReports")
    Observable<BaseBean<String>> correctSendReports(
            @Field("uuid") String uuid,
            @Field("userIds") String userIds,
            @Field("assignId") String assignId,
            @Field("type") String type,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid and decodes the reply into TeacherBaseInfo.
     */
    @FormUrlEncoded
    @POST("api/teacher/center/baseinfo")
    Observable<BaseBean<TeacherBaseInfo>> getBaseInfo(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * A null argument drops its field, so passing null for, say, materialId sends only the other
     * four values instead of an empty one.
     */
    @FormUrlEncoded
    @POST("api/teacher/center/baseinfo/save")
    Observable<BaseBean<String>> saveBaseInfo(
            @Field("uuid") String uuid,
            @Field("name") String name,
            @Field("schoolId") String schoolId,
            @Field("subjectId") String subjectId,
            @Field("materialId") String materialId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 判断当前老师是否没有绑定校区
     */
    @FormUrlEncoded
    @POST("api/teacher/class/check/school")
    Observable<BaseBean<String>> checkSchool(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 老师绑定校区
     */
    @FormUrlEncoded
    @POST("api/teacher/class/school")
    Observable<BaseBean<String>> classSchool(
            @Field("uuid") String uuid,
            @Field("schoolId") String schoolId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 班级搜索
     */
    @FormUrlEncoded
    @POST("api/teacher/class/search")
    Observable<BaseBean<ClassBean>> classSearch(
            @Field("uuid") String uuid,
            @Field("classCode") String classCode,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 加入班级
     */
    @FormUrlEncoded
    @POST("api/teacher/class/join")
    Observable<BaseBean<String>> classJoin(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Unlike its neighbours, this call sends classId alone, without a uuid field.
     */
    @FormUrlEncoded
    @POST("api/teacher/class/info")
    Observable<BaseBean<ClassCode>> getClassInfo(
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The first of three per-class lookups taking uuid and classId; it returns ClassTeacher
     * entries.
     */
    @FormUrlEncoded
    @POST("api/teacher/class/teacher")
    Observable<BaseBean<List<ClassTeacher>>> getClassTeacherList(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Same uuid and classId fields as getClassTeacherList; each reply element decodes into
     * ClassStudent.
     */
    @FormUrlEncoded
    @POST("api/teacher/class/student")
    Observable<BaseBean<List<ClassStudent>>> getClassStudentList(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Third per-class lookup; each reply element decodes into ClassGroupBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/class/group")
    Observable<BaseBean<List<ClassGroupBean>>> getClassGroupList(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 获取当前老师班级
     */
    @FormUrlEncoded
    @POST("api/teacher/class/list")
    Observable<BaseBean<List<ClassBean>>> getClassList(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 创建班级
     */
    @POST("api/teacher/class/create")
    Observable<BaseBean<String>> classCreate(
            @HeaderMap Map<String, String> headers,
            @Body ParamCreateClass regiParam
    );


    /**
     * 学生删除
     */
    @FormUrlEncoded
    @POST("api/teacher/class/student/remove")
    Observable<BaseBean<String>> studentDelete(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @Field("studentId") String studentId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 教师删除
     */
    @FormUrlEncoded
    @POST("api/teacher/class/teacher/delete")
    Observable<BaseBean<String>> teacherDelete(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @Field("teacherId") String teacherId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 设置主讲教师
     */
    @FormUrlEncoded
    @POST("api/teacher/class/teacher/set")
    Observable<BaseBean<String>> teacherSet(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @Field("teacherId") String teacherId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 主讲教师解散班级
     */
    @FormUrlEncoded
    @POST("api/teacher/class/teacher/dissolve")
    Observable<BaseBean<String>> teacherDissolve(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @Field("password") String password,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 教师退出班级
     */
    @FormUrlEncoded
    @POST("api/teacher/class/teacher/exit")
    Observable<BaseBean<String>> teacherExit(
            @Field("uuid") String uuid,
            @Field("classId") String classId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the grade arrives as a bare String payload.
     */
    @FormUrlEncoded
    @POST("api/teacher/class/current/grade")
    Observable<BaseBean<String>> currentGrade(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 判断班级剩余人数
     */
    @FormUrlEncoded
    @POST("api/teacher/class/class/size")
    Observable<BaseBean<String>> classleftNumber(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Four fields after uuid: resourceId, type and resType. type and resType are distinct keys, so
     * passing one value for the other still compiles.
     */
    @FormUrlEncoded
    @POST("api/teacher/download/obtain")
    Observable<BaseBean<String>> downloadObtain(
            @Field("uuid") String uuid,
            @Field("resourceId") String resourceId,
            @Field("type") String type,
            @Field("resType") String resType,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The field order here is menuid before uuid, the reverse of most methods. Arguments are bound
     * by position, not by name.
     */
    @FormUrlEncoded
    @POST("api/teacher/catlogarticle/allarticle")
    Observable<BaseBean<List<AllArticleBean>>> getAllArticle(
            @Field("menuid") String menuid,
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Fetches one ArticleBean by the id field, sent alongside uuid.
     */
    @FormUrlEncoded
    @POST("api/teacher/catlogarticle/article")
    Observable<BaseBean<ArticleBean>> getArticle(
            @Field("uuid") String uuid,
            @Field("id") String id,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Returns Recom2Class entries for one resId. preLessArticleRecCls uses the same element type
     * but a different path and keys the request by articleId.
     */
    @FormUrlEncoded
    @POST("api/common/res/recommend/class")
    Observable<BaseBean<List<Recom2Class>>> recom2Class(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The ParamRecommend object becomes the whole request body through the configured converter. A
     * null argument makes Retrofit throw.
     */
    @POST("api/common/res/recommend")
    Observable<BaseBean<String>> recommend2Class(
            @Body ParamRecommend paramRecommend,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends the same uuid and resId pair as addViewCount but to the share path.
     */
    @FormUrlEncoded
    @POST("api/common/res/share")
    Observable<BaseBean<String>> share(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 智能备课资源目录
     */
    @FormUrlEncoded
    @POST("api/teacher/preparecourseware/indexes")
    Observable<BaseBean<PreLessCatelog>> preLessIndex(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Same reply element type as recom2Class, but it sends articleId to a catlogarticle path
     * instead of resId.
     */
    @FormUrlEncoded
    @POST("api/teacher/catlogarticle/allClass")
    Observable<BaseBean<List<Recom2Class>>> preLessArticleRecCls(
            @Field("uuid") String uuid,
            @Field("articleId") String articleId,
            @HeaderMap Map<String, String> headers
    );

    @FormUrlEncoded
    @POST("api/teacher/preparecourseware/selectAll")
    Observable<BaseBean<List<PrePPTBean>>> preLessPPT(
            @HeaderMap Map<String, String> headers,
            @Field("uuid") String uuid,
            @Field("type") String type,
            @Field("code") String code,
            @Field("konwledgeIds") String... knowledgeIds
    );

    /**
     * Sends uuid and codeId and decodes the reply into a single Menu2Cate object.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/category")
    Observable<BaseBean<Menu2Cate>> menu2cate(
            @Field("uuid") String uuid,
            @Field("codeId") String codeId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Keyed by resId; the reply decodes into a VideoBaseQuesition.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/video/base")
    Observable<BaseBean<VideoBaseQuesition>> videoBase(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * lastHomework and lastTest are plain strings. Whatever text the caller passes is sent as-is
     * after form escaping.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/lastKnowledge")
    Observable<BaseBean<String>> lastKnowledge(
            @Field("uuid") String uuid,
            @Field("knowledgeId") String knowledgeId,
            @Field("lastHomework") String lastHomework,
            @Field("lastTest") String lastTest,
            @HeaderMap Map<String, String> headers
    );

    @FormUrlEncoded
    @POST("api/teacher/prepare/video/test")
    Observable<BaseBean<PreTestBean>> preTest(
            @HeaderMap Map<String, String> headers,
            @Field("uuid") String uuid,
            @Field("resId") String resId
    );

    /**
     * As in preLessPPT, the varargs knowledgeList sends the knowledgeList key once per element.
     * With no elements only uuid and categoryId are posted.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/video/play")
    Observable<BaseBean<VideoBean>> videoInfo(
            @HeaderMap Map<String, String> headers,
            @Field("uuid") String uuid,
            @Field("categoryId") String categoryId,
            @Field("knowledgeList") String... knowledgeList
    );

    /**
     * Returns the same VideoBean as videoInfo but identifies the video by a single resId on a
     * common path.
     */
    @FormUrlEncoded
    @POST("api/common/video/play")
    Observable<BaseBean<VideoBean>> videoInfoByResId(
            @HeaderMap Map<String, String> headers,
            @Field("uuid") String uuid,
            @Field("resId") String resId
    );

    /**
     * The like and nolike calls take identical fields and differ only in path, so the chosen
     * method alone decides which action the server records.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/like")
    Observable<BaseBean<String>> preVideoLike(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Counterpart of preVideoLike posted to the nolike path, with the same uuid and resId fields.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/nolike")
    Observable<BaseBean<String>> preVideoNoLike(
            @Field("uuid") String uuid,
            @Field("resId") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The Java parameter is named resId, but it is sent under the form key id, so the server
     * receives id=<value>.
     */
    @FormUrlEncoded
    @POST("api/teacher/prepare/downlaodingAndReduceGold")
    Observable<BaseBean<String>> loadGold(
            @Field("uuid") String uuid,
            @Field("id") String resId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends payFlowId and tradeStatus with no uuid field. The caller must supply both values,
     * typically from a payment result it already holds.
     */
    @FormUrlEncoded
    @POST("api/user/updateOrderByPaysyn")
    Observable<BaseBean<String>> updateOrderByPaysyn(
            @Field("payFlowId") String payFlowId,
            @Field("tradeStatus") String tradeStatus,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the reply decodes into a CoinBean.
     */
    @FormUrlEncoded
    @POST("api/user/finance")
    Observable<BaseBean<CoinBean>> coinBalance(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Paged like getCorrectList, with int pageNum and pageSize written as decimal text. The reply
     * is a single CoinLog object, not a list.
     */
    @FormUrlEncoded
    @POST("api/user/financelog")
    Observable<BaseBean<CoinLog>> coinListLog(
            @Field("uuid") String uuid,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Takes one parentId and returns AreaAllBean entries. Drilling down means calling again with
     * an id taken from a previous reply.
     */
    @FormUrlEncoded
    @POST("api/common/area")
    Observable<BaseBean<List<AreaAllBean>>> getArea(
            @Field("parentId") String parentId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Posts the three region ids as separate fields. A null id is left out of the form rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("api/common/school")
    Observable<BaseBean<List<GetSchoolBean>>> getSchool(
            @Field("provinceId") String provinceId,
            @Field("cityId") String cityId,
            @Field("countyId") String countyId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends subjectId and pressId and returns TextBookBean entries.
     */
    @FormUrlEncoded
    @POST("api/common/material")
    Observable<BaseBean<List<TextBookBean>>> getTextBook(
            @Field("subjectId") String subjectId,
            @Field("pressId") String pressId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends uuid, the password and the new mobile number as form fields in one request.
     */
    @FormUrlEncoded
    @POST("api/user/safe/smscode")
    Observable<BaseBean<String>> changePhoneNumSms(
            @Field("uuid") String uuid,
            @Field("password") String password,
            @Field("mobile") String mobile,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid and password; the result is a bare String payload.
     */
    @FormUrlEncoded
    @POST("api/user/safe/checkpwd")
    Observable<BaseBean<String>> checkPassword(
            @Field("uuid") String uuid,
            @Field("password") String password,
            @HeaderMap Map<String, String> headers
    );

    /**
     * oldpwd and password are separate keys, so swapping the two arguments compiles but reverses
     * their roles on the server side.
     */
    @FormUrlEncoded
    @POST("api/user/safe/resetpwd")
    Observable<BaseBean<String>> updatePsd(
            @Field("uuid") String uuid,
            @Field("oldpwd") String oldpwd,
            @Field("password") String password,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Takes the mobile number plus the smsCaptcha the user received, posted together in one
     * request.
     */
    @FormUrlEncoded
    @POST("api/user/safe/updatemobile")
    Observable<BaseBean<String>> changePhoneNum(
            @Field("uuid") String uuid,
            @Field("mobile") String mobile,
            @Field("smsCaptcha") String smsCaptcha,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The only field is mobile; no uuid is sent.
     */
    @FormUrlEncoded
    @POST("api/user/forget/pwd/mobile")
    Observable<BaseBean<String>> resetPasswordMessage(
            @Field("mobile") String mobile,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends mobile, smsCaptcha and the new password together in one form body.
     */
    @FormUrlEncoded
    @POST("api/user/forget/pwd/update")
    Observable<BaseBean<String>> resetPassword(
            @Field("mobile") String mobile,
            @Field("smsCaptcha") String smsCaptcha,
            @Field("password") String password,
            @HeaderMap Map<String, String> headers
    );

    @Multipart
    @POST("api/user/update/headimg")
    Observable<BaseBean<String>> changePortrait(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Checks a code against a mobile number and returns a bare String payload.
     */
    @FormUrlEncoded
    @POST("api/user/register/check/sms")
    Observable<BaseBean<String>> checkSms(
            @Field("mobile") String mobile,
            @Field("smsCaptcha") String smsCaptcha,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The not and exist checks take the same single mobile field and differ only in path, so the
     * method chosen decides which condition is asked.
     */
    @FormUrlEncoded
    @POST("api/user/check/mobile/not")
    Observable<BaseBean<String>> checkPhoneNumNot(
            @Field("mobile") String mobile,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Counterpart of checkPhoneNumNot, posted to the exist path with the same mobile field.
     */
    @FormUrlEncoded
    @POST("api/user/check/mobile/exist")
    Observable<BaseBean<String>> checkPhoneNumExist(
            @Field("mobile") String mobile,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The only field is mobile; no uuid is sent.
     */
    @FormUrlEncoded
    @POST("api/user/register/send/sms")
    Observable<BaseBean<String>> sms(
            @Field("mobile") String mobile,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Seven parameters, six of them Strings, bound by position. A null imageCaptcha or
     * registrationId is simply omitted from the form body. The reply is a list of LoginBean.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseBean<List<LoginBean>>> userLogin(
            @Field("registrationId") String registrationId,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("userType") String userType,
            @Field("uuid") String uuid,
            @Field("imageCaptcha") String imageCaptcha,
            @HeaderMap Map<String, String> headers
    );

    /**
     * RegisterBean serves as both the serialized request body and the decoded reply payload.
     */
    @POST("api/user/register/teacher")
    Observable<BaseBean<RegisterBean>> userRegister(
            @Body RegisterBean params,
            @HeaderMap Map<String, String> headers
    );

    /**
     * A POST with no body parameter. Retrofit sends an empty request body, so only the headers
     * reach the server.
     */
    @POST("api/common/grade")
    Observable<BaseBean<List<GradeBean>>> getGrade(
            @HeaderMap Map<String, String> headers
    );

    /**
     * Same bodyless POST as getGrade; the reply decodes into SubjectBean entries.
     */
    @POST("api/common/subject")
    Observable<BaseBean<List<SubjectBean>>> getSubject(
            @HeaderMap Map<String, String> headers
    );

    /**
     * amount goes as text rather than a number, so its formatting is whatever the caller's string
     * holds.
     */
    @FormUrlEncoded
    @POST("api/user/generateChargeOrder")
    Observable<BaseBean<ChargeOrderId>> generateChargeOrder(
            @Field("uuid") String uuid,
            @Field("payActiveId") String payActiveId,
            @Field("amount") String amount,
            @Field("channel") String channel,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Takes an orderId string alongside payAmount, payType and channel. All amounts travel as
     * text, and the reply decodes into OrderPayBean.
     */
    @FormUrlEncoded
    @POST("api/user/orderPayment")
    Observable<BaseBean<OrderPayBean>> orderPayment(
            @Field("uuid") String uuid,
            @Field("orderId") String orderId,
            @Field("payAmount") String payAmount,
            @Field("payType") String payType,
            @Field("channel") String channel,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the reply decodes into a ReChargeBean.
     */
    @FormUrlEncoded
    @POST("api/user/userPrePayInfo")
    Observable<BaseBean<ReChargeBean>> rechargeInfo(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * allAmount is an int sent as decimal text, e.g. 300 becomes allAmount=300. The key order
     * follows the parameters.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/generateNoPayOrder")
    Observable<BaseBean<PPTPayOrderBean>> pptPayOrder(
            @Field("allAmount") int allAmount,
            @Field("uuid") String uuid,
            @Field("subjectId") String subjectId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Two int fields, allAmount and amount, sit next to each other. Swapping them compiles. A null
     * rebateId drops that key entirely.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/addPayInfo")
    Observable<BaseBean<PPTPayOrderBean>> pptAddPayInfo(
            @Field("subjectId") String subjectId,
            @Field("orderType") String orderType,
            @Field("allAmount") int allAmount,
            @Field("amount") int amount,
            @Field("rebateId") String rebateId,
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the reply decodes into a PPTInitBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/init")
    Observable<BaseBean<PPTInitBean>> pptInit(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Returns PPTOrder entries, the same type pptUpdateInfo sends back as a body.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/queryPurList")
    Observable<BaseBean<List<PPTOrder>>> pptQueryBuyList(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; each reply element decodes into a PPTQueryRebateBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/queryRebateList")
    Observable<BaseBean<List<PPTQueryRebateBean>>> pptQueryRebate(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Posts a whole PPTOrder as the serialized body. A null order makes Retrofit throw instead of
     * sending.
     */
    @POST("api/teacher/trade/saveUserRemarkInfo")
    Observable<BaseBean<String>> pptUpdateInfo(
            @Body PPTOrder body,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the reply decodes into an AuthBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/center/auth")
    Observable<BaseBean<AuthBean>> getAuth(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; each reply element decodes into a CashCouponBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/trade/queryAllRebates")
    Observable<BaseBean<List<CashCouponBean>>> getCashCoupon(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 更新老师认证信息
     */
    @FormUrlEncoded
    @POST("api/teacher/center/updateauth")
    Observable<BaseBean<String>> updateAuth(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 获取老师经验信息
     */
    @FormUrlEncoded
    @POST("api/teacher/center/info")
    Observable<BaseBean<TeacherExperienceInfo>> experienceInfo(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 获取老师浏览记录
     */
    @FormUrlEncoded
    @POST("api/teacher/catlogarticle/teacherUserRecords")
    Observable<BaseBean<String>> getRecords(
            @Field("uuid") String uuid,
            @Field("type") String type,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 记录老师浏览记录
     */
    @FormUrlEncoded
    @POST("api/teacher/catlogarticle/teacherRecords")
    Observable<BaseBean<String>> saveRecords(
            @Field("uuid") String uuid,
            @Field("menuid") String menuid,
            @Field("type") String type,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only uuid; the count arrives inside a SignInCountBean.
     */
    @FormUrlEncoded
    @POST("api/user/singinCount")
    Observable<BaseBean<SignInCountBean>> signInCount(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 查询系统消息
     */
    @FormUrlEncoded
    @POST("api/user/teacherMessage")
    Observable<BaseBean<SystemMessageBean>> getSystemMessage(
            @Field("uuid") String uuid,
            @Field("pageIndex") String pageIndex,
            @Field("pageSize") String pageSize,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 查询申请消息
     */
    @FormUrlEncoded
    @POST("api/user/appUserMessage")
    Observable<BaseBean<ApplyMessageBean>> getApplyMessage(
            @Field("uuid") String uuid,
            @Field("pageIndex") String pageIndex,
            @Field("pageSize") String pageSize,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 查询申请消息数量
     */
    @FormUrlEncoded
    @POST("api/user/appTeacherUserMessageSize")
    Observable<BaseBean<String>> getMessageNum(
            @Field("uuid") String uuid,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 删除系统消息
     */
    @FormUrlEncoded
    @POST("api/user/appDelMessage")
    Observable<BaseBean<String>> setSystemMessage(
            @Field("userMessageId") String userMessageId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 删除申请消息
     */
    @FormUrlEncoded
    @POST("api/user/appDelApplyMessage")
    Observable<BaseBean<String>> setApplyDel(
            @Field("uuid") String uuid,
            @Field("userType") String userType,
            @Field("userMessageId") String userMessageId,
            @Field("senderId") String senderId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 申请消息同意
     */
    @FormUrlEncoded
    @POST("api/user/appMessageApplyAgree")
    Observable<BaseBean<String>> setApplyYes(
            @Field("uuid") String uuid,
            @Field("userType") String userType,
            @Field("userMessageId") String userMessageId,
            @Field("senderId") String senderId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * 申请消息拒绝
     */
    @FormUrlEncoded
    @POST("api/user/appMessageApplyRefuse")
    Observable<BaseBean<String>> setApplyNo(
            @Field("uuid") String uuid,
            @Field("userType") String userType,
            @Field("userMessageId") String userMessageId,
            @Field("senderId") String senderId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Retrofit Post请求
     */
    @FormUrlEncoded
    @POST("hl_api/register.php")
    Observable<BaseBean<String>> register(@Field("userName") String userName,
                                          @Field("password") String password,
                                          @HeaderMap Map<String, String> headers);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("hl_api/login.php")
    Observable<BaseBean<UserBean>> login(@Field("userName") String userName,
                                         @Field("password") String password,
                                         @HeaderMap Map<String, String> headers);

    /**
     * 老师留言
     */
    @POST("api/teacher/center/suggestion")
    Observable<BaseBean<String>> suggestion(
            @Body ParaSuggestionBean suggestionBean,
            @HeaderMap Map<String, String> header
    );

    /**
     * 分页接口，获取用户列表
     */
    @GET("hl_api/getlist.php")
    Observable<BaseBean<List<UserBean>>> getList(@Query("page") String page,
                                                 @HeaderMap Map<String, String> headers);

    /**
     * 上传文件
     */
    @Multipart
    @POST("hl_api/upload.php")
    Observable<BaseBean<String>> upload(@Part MultipartBody.Part file, @Part("user_id") RequestBody user_id,
                                        @HeaderMap Map<String, String> headers);

    /**
     * Unlike every other method here, it takes no header map. Its form key is the upper-case UUID,
     * and keys are case-sensitive text, so this sends a different field name from the rest.
     */
    @FormUrlEncoded
    @POST("api/encrypt/sign")
    Observable<BaseBean<String>> getSecret(
            @Field("UUID") String uuid
    );

    /**
     * Sends uuid and code and returns a list of KnowledgeTree nodes.
     */
    @FormUrlEncoded
    @POST("api/common/teacher/knowledgetree")
    Observable<BaseBean<List<KnowledgeTree>>> knowledgeTree(
            @Field("uuid") String uuid,
            @Field("code") String code,
            @HeaderMap Map<String, String> headers
    );

    /**
     * expirationInSeconds is a String, so the caller formats the number. For example, "3600" is
     * sent exactly as written.
     */
    @FormUrlEncoded
    @POST("api/common/baidudownload")
    Observable<BaseBean<String>> baiduYun(
            @Field("objectKey") String objectKey,
            @Field("bucketName") String bucketName,
            @Field("expirationInSeconds") String expirationInSeconds,
            @HeaderMap Map<String, String> headers
    );

    /**
     * Sends only fileId and returns a bare String payload.
     */
    @FormUrlEncoded
    @POST("api/common/baidu/view")
    Observable<BaseBean<String>> baiduFileDownload(
            @Field("fileId") String fileId,
            @HeaderMap Map<String, String> headers
    );

    /**
     * The only field is appType; the reply decodes into AppVersion, and no uuid is needed.
     */
    @FormUrlEncoded
    @POST("api/user/appVersion")
    Observable<BaseBean<AppVersion>> getAppVersion(
            @Field("appType") String appType,
            @HeaderMap Map<String, String> headers
    );
}
