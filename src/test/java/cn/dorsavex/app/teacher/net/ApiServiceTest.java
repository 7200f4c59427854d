/*
 * Calls the app's real ApiService against the in-process backend replacement and checks each
 * answer as the presenters would see it. await subscribes to an Observable and runs the main
 * looper through Wait.until until it errors or completes, then returns the last value or throws
 * the error. failure turns an expected ApiException into a return value. Every test that registers
 * uses a mobile number no other test uses, and loggedIn seeds a teacher through Accounts before
 * logging in as the app does.
 */
package cn.dorsavex.app.teacher.net;

import cn.dorsavex.app.teacher.Accounts;
import cn.dorsavex.app.teacher.Wait;
import cn.dorsavex.app.teacher.app.Keys;
import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.AppVersion;
import cn.dorsavex.app.teacher.bean.AreaAllBean;
import cn.dorsavex.app.teacher.bean.DownLoadBean;
import cn.dorsavex.app.teacher.bean.GetSchoolBean;
import cn.dorsavex.app.teacher.bean.KnowledgeTree;
import cn.dorsavex.app.teacher.bean.RegisterBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.bean.TeacherExperienceInfo;
import cn.dorsavex.app.teacher.bean.TextBookBean;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.SPUtil;
import cn.dorsavex.hlbase.utils.SignUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import backend.ApiError;
import backend.Backend;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * ApiService as the presenters call it, against the backend replacement in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * Used only as getTextBook's second filter argument.
     */
    private static final String PEP = "7ba94941342a46028ec54d4a9e96e1d6";

    private Backend backend;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        backend = Backend.startInProcess();
        api = ApiService.getAppService();
    }

    /** Subscribes and runs the main looper until the result arrives; a server error is thrown. */
    public static <T> T await(Observable<T> observable) throws Exception {
        // Slot 0 holds the last value and slot 1 the error; done flips on either error or
        // completion.
        Object[] result = new Object[2];
        boolean[] done = new boolean[1];
        observable.subscribe(value -> result[0] = value, error -> {
            result[1] = error;
            done[0] = true;
        }, () -> done[0] = true);
        // An Observable that neither errors nor completes within 10 s fails with "no answer".
        assertTrue("no answer", Wait.until(() -> done[0]));
        if (result[1] != null) {
            throw (Exception) result[1];
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    private static ApiException failure(Observable<?> observable) throws Exception {
        try {
            await(observable);
        } catch (ApiException e) {
            return e;
        }
        // Reached only when await returned normally; any other exception has already propagated
        // out of await.
        throw new AssertionError("the server accepted it");
    }

    /** A teacher put straight into the store, then logged in through the app. */
    private void loggedIn(String mobile, String materialId) throws Exception {
        Accounts.registered(mobile, "02", materialId);
        await(api.userLogin(mobile, SignUtil.md5("secret1")));
    }

    @Test
    public void startChecksVersionFetchesSecretAndDownloadsUpdate() throws Exception {
        AppVersion version = await(api.getAppVersion());
        assertTrue(version.getVersionNo() <= 1);
        String secret = await(api.getSecret(MyApplication.getUUID()));
        assertFalse(secret.isEmpty());

        // The download goes to the URL that the version check returned, and the saved file must
        // contain the backend's placeholder text.
        DownLoadBean download = await(ApiService.downloadFile(new DownLoadBean("teacher.apk", version.getDownloadUrl())));
        assertTrue(download.isLoadSucess());
        assertTrue(new String(Files.readAllBytes(new File(download.getFilePath()).toPath()), "UTF-8").contains("Update package"));
    }

    @Test
    public void aDownloadCutOffHalfwayIsNotSaved() throws Exception {
        // Promises 1000 bytes and drops the connection after 10.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length says 1000, but only 10 bytes come before the close, so the client
            // sees the body end early.
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/teacher.apk";
            DownLoadBean download = await(ApiService.downloadFile(new DownLoadBean("cut.apk", url)));
            // A short body must be reported as a failed download.
            assertFalse(download.isLoadSucess());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void registerLoginAndBaseInfo() throws Exception {
        String mobile = "13900000001";
        await(api.checkPhoneNumNot(mobile));
        await(api.sms(mobile));
        String code = backend.store.smsCode(mobile);
        // Picks whichever of two fixed codes differs from the real one, so the wrong code can
        // never be right by chance.
        ApiException wrongCode = failure(api.checkSms(mobile, code.equals("123456") ? "654321" : "123456"));
        assertEquals("验证码错误", wrongCode.getMessage());
        await(api.checkSms(mobile, code));

        RegisterBean register = new RegisterBean();
        register.setMobile(mobile);
        register.setPassword(SignUtil.md5("secret1"));
        register.setSmsCaptcha(code);
        register.setName("王老师");
        register.setSubjectId("02");
        register.setMaterialId("math-pep-1a");
        await(api.userRegister(register));
        // After registering, the not-registered check fails with MOBILE_TAKEN and the exists check
        // passes.
        assertEquals(ApiError.MOBILE_TAKEN, failure(api.checkPhoneNumNot(mobile)).getCode());
        await(api.checkPhoneNumExist(mobile));

        // Before any login, getBaseInfo fails with code 9302, the same code the session tests
        // below expect.
        assertEquals("9302", failure(api.getBaseInfo()).getCode());
        assertEquals("密码错误", failure(api.userLogin(mobile, SignUtil.md5("secret2"))).getMessage());
        await(api.userLogin(mobile, SignUtil.md5("secret1")));

        TeacherBaseInfo info = await(api.getBaseInfo());
        assertEquals("02", info.getSubjectId());
        // The material name comes from the registered materialId, and no school is set until
        // saveBaseInfo.
        assertEquals("人教版数学一年级上册", info.getMaterialName());
        assertNull(info.getSchoolId());
        await(api.saveBaseInfo(MyApplication.getUUID(), "王明", "sch-440106-1", "02", "math-pep-1a"));
        info = await(api.getBaseInfo());
        // Given the school id, the later answer carries that school's county, city and province.
        assertEquals("天河区第一小学", info.getSchoolName());
        assertEquals("天河区", info.getCountyName());
        assertEquals("440100", info.getCityId());
        assertEquals("广东省", info.getProvinceName());

        TeacherExperienceInfo experience = await(api.experienceInfo());
        assertEquals("王明", experience.getUserName());
        assertEquals("见习教师", experience.getRank());
        // A new account's experience info carries the saved name, the rank the backend gives it
        // and auth status 0.
        assertEquals("0", experience.getAuthStatus());
        // a new account gets the start data's system messages, unread
        assertEquals(String.valueOf(backend.store.data.getAsJsonArray("systemMessages").size()), await(api.getMessageNum()));
    }

    @Test
    public void resetPasswordThenLoginElsewhereLosesTheSession() throws Exception {
        String mobile = "13900000002";
        loggedIn(mobile, "math-pep-1a");
        // Resetting needs a registered mobile: an unknown one gets MOBILE_UNKNOWN.
        assertEquals(ApiError.MOBILE_UNKNOWN, failure(api.resetPasswordMessage("13900000009")).getCode());
        await(api.resetPasswordMessage(mobile));
        // The reset uses the code the store recorded for this mobile; afterwards only the new
        // password logs in.
        await(api.resetPassword(mobile, backend.store.smsCode(mobile), SignUtil.md5("secret2")));
        failure(api.userLogin(mobile, SignUtil.md5("secret1")));
        await(api.userLogin(mobile, SignUtil.md5("secret2")));
        await(api.getMessageNum());

        String uuid = MyApplication.getUUID();
        // Logging in while KEY_UUID holds another value acts as a login from a second device;
        // restoring the uuid then shows that this device's session is gone.
        SPUtil.putAndApply(MyApplication.getInstance(), Keys.KEY_UUID, "another-device");
        await(api.userLogin(mobile, SignUtil.md5("secret2")));
        SPUtil.putAndApply(MyApplication.getInstance(), Keys.KEY_UUID, uuid);
        assertEquals("9302", failure(api.getMessageNum()).getCode());
    }

    @Test
    public void contentIsFilteredByTheRequest() throws Exception {
        assertEquals("02", await(api.getSubject()).get(1).getValue());
        List<TextBookBean> books = await(api.getTextBook("02", PEP));
        // Subject 02 together with PEP narrows the textbooks to two.
        assertEquals(2, books.size());
        assertEquals("人教版数学一年级上册", books.get(0).getName());
        assertEquals("STAGE0", await(api.getGrade()).get(0).value);

        // The area tree is walked by position: the root, its second province, that province's
        // first city and the city's second county.
        AreaAllBean china = await(api.getArea("100000")).get(0);
        AreaAllBean.ChildBeanXX guangdong = china.getChild().get(1);
        AreaAllBean.ChildBeanXX.ChildBeanX guangzhou = guangdong.getChild().get(0);
        assertEquals("天河区", guangzhou.getChild().get(1).getName());
        List<GetSchoolBean> schools = await(api.getSchool(guangdong.getId(), guangzhou.getId(), guangzhou.getChild().get(1).getId()));
        assertEquals(1, schools.size());
        assertEquals("天河区第一小学", schools.get(0).getSchoolName());
        // A null city and county widen the search to every school in the province, three here.
        assertEquals(3, await(api.getSchool(guangdong.getId(), null, null)).size());
    }

    @Test
    public void knowledgeTreeFollowsCodeAndTextbook() throws Exception {
        // Knowledge trees need a session: before login the call fails with 9302.
        assertEquals("9302", failure(api.knowledgeTree("01")).getCode());
        loggedIn("13900000003", "math-pep-1a");
        List<KnowledgeTree> video = await(api.knowledgeTree("01"));
        assertEquals(2, video.size());
        // This is the second child of the first root; its parentId links back to that root and its
        // level is 1.
        KnowledgeTree lesson = video.get(0).getChildrens().get(1);
        assertEquals(video.get(0).getKnowledgeId(), lesson.getParentId());
        assertEquals("1", lesson.getLevel());
        assertEquals("比多少", lesson.getAlias());
        // For code 05 the first root has no children list at all: null rather than empty.
        assertNull(await(api.knowledgeTree("05")).get(0).getChildrens());

        // Logging in as a teacher of another textbook makes the same code return nothing, so the
        // tree follows the session's textbook.
        loggedIn("13900000004", "math-pep-1b");
        assertTrue(await(api.knowledgeTree("01")).isEmpty());
    }
}
