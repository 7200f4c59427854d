/*
 * Turns a view's account, message, order, payment and balance actions into network calls and
 * routes every outcome back to that same view. Each request method first checks
 * MyApplication.isNetValidation(). If the check fails, the method does nothing. If it passes, the
 * method subscribes a NetSubscriber built from a path-like key string and this presenter. The four
 * callback methods hand that key to the view unchanged, with onSuccess calling
 * MyApplication.checkGold() first. The presenter keeps no state besides the view and imposes no
 * order between calls: each request method stands alone.
 */
package cn.dorsavex.app.teacher.ui.presenter;

import cn.dorsavex.app.teacher.app.MyApplication;
import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.bean.ParaSuggestionBean;
import cn.dorsavex.app.teacher.bean.RegisterBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.app.teacher.net.ApiService;
import cn.dorsavex.app.teacher.ui.contract.AccountContract;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriber;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

public class AccountPresenter implements AccountContract.Presenter {

    /**
     * The only state. It is set once in the constructor and read by all four callbacks with no
     * null check, so a null view fails at the first callback rather than at construction.
     */
    private AccountContract.View view;

    public AccountPresenter(AccountContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart(String url) {
        view.start(url);
    }

    @Override
    public void onSuccess(String url, Object t) {
        MyApplication.checkGold();
        view.success(url, t);
    }

    @Override
    public void onCompleted(String url) {
        view.completed(url);
    }

    @Override
    public void onError(String url, ApiException e) {
        view.error(url, e);
    }

    @Override
    public void login(String userName, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .userLogin(userName, password)
                    .subscribe(new NetSubscriber<>("api/user/login", this));
        }
    }

    @Override
    public void checkPhoneNumExist(String mobile) {

        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkPhoneNumExist(mobile)
                    .subscribe(new NetSubscriber<>("api/user/check/mobile/exist", this));
        }
    }

    @Override
    public void checkPhoneNumNot(String mobile) {

        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkPhoneNumNot(mobile)
                    .subscribe(new NetSubscriber<>("api/user/check/mobile/not", this));
        }
    }

    @Override
    public void resetPasswordMessage(String mobile) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .resetPasswordMessage(mobile)
                    .subscribe(new NetSubscriber<>("api/user/forget/pwd/mobile", this));
        }
    }

    @Override
    public void resetPassword(String mobile, String smsCaptcha, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .resetPassword(mobile, smsCaptcha, password)
                    .subscribe(new NetSubscriber<>("api/user/forget/pwd/update", this));
        }
    }

    @Override
    public void register(RegisterBean registerBean) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .userRegister(registerBean)
                    .subscribe(new NetSubscriber<>("api/user/register/teacher", this));
        }
    }

    @Override
    public void sms(String userName) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .sms(userName)
                    .subscribe(new NetSubscriber<>("api/user/register/send/sms", this));
        }
    }

    @Override
    public void checkSms(String mobile, String smsCaptcha) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkSms(mobile, smsCaptcha)
                    .subscribe(new NetSubscriber<>("api/user/register/check/sms", this));
        }
    }

    @Override
    public void changePortrait(String path) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .changePortrait(path)
                    .subscribe(new NetSubscriber<>("api/user/update/headimg", this));
        }
    }

    @Override
    public void saveBaseInfo(TeacherBaseInfo teacherBaseInfo) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .saveBaseInfo(
                            MyApplication.getUUID(),
                            teacherBaseInfo.getUserName(),
                            teacherBaseInfo.getSchoolId(),
                            teacherBaseInfo.getSubjectId(),
                            teacherBaseInfo.getMaterialId()
                    )
                    .subscribe(new NetSubscriber<>("api/teacher/center/baseinfo/save", this));
        }
    }

    @Override
    public void changePhoneNumSms(String uuid, String password, String mobile) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .changePhoneNumSms(uuid, password, mobile)
                    .subscribe(new NetSubscriber<>("api/user/safe/smscode", this));
        }
    }

    @Override
    public void changePhoneNum(String uuid, String mobile, String smsCaptcha) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .changePhoneNum(uuid, mobile, smsCaptcha)
                    .subscribe(new NetSubscriber<>("api/user/safe/updatemobile", this));
        }
    }

    @Override
    public void checkPassword(String uuid, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .checkPassword(uuid, password)
                    .subscribe(new NetSubscriber<>("api/user/safe/checkpwd", this));
        }
    }

    @Override
    public void getMessageNum() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getMessageNum()
                    .subscribe(new NetSubscriber<>("api/user/appTeacherUserMessageSize", this));
        }
    }

    @Override
    public void getSystemMessage(String pageIndex, String pageSize) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getSystemMessage(pageIndex, pageSize)
                    .subscribe(new NetSubscriber<>("api/user/teacherMessage", this));
        }
    }

    @Override
    public void setSystemMessage(String userMessageId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .setSystemMessage(userMessageId)
                    .subscribe(new NetSubscriber<>("api/user/appDelMessage", this));
        }
    }

    @Override
    public void getApplyMessage(String pageIndex, String pageSize) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getApplyMessage(pageIndex, pageSize)
                    .subscribe(new NetSubscriber<>("api/user/appUserMessage", this));
        }
    }

    @Override
    public void setApplyYes(String userType, String userMessageId, String senderId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .setApplyYes(userType, userMessageId, senderId)
                    .subscribe(new NetSubscriber<>("api/user/appMessageApplyAgree", this));
        }
    }

    @Override
    public void setApplyNo(String userType, String userMessageId, String senderId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .setApplyNo(userType, userMessageId, senderId)
                    .subscribe(new NetSubscriber<>("api/user/appMessageApplyRefuse", this));
        }
    }

    @Override
    public void setApplyDel(String userType, String userMessageId, String senderId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .setApplyDel(userType, userMessageId, senderId)
                    .subscribe(new NetSubscriber<>("api/user/appDelApplyMessage", this));
        }
    }

    @Override
    public void subject() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getSubject()
                    .subscribe(new NetSubscriber<>("api/common/subject", this));
        }
    }

    @Override
    public void textbook(String subjectId, String pressId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getTextBook(subjectId, pressId)
                    .subscribe(new NetSubscriber<>("api/common/material", this));
        }
    }

    @Override
    public void getBaseInfo() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getBaseInfo()
                    .subscribe(new NetSubscriber<>("api/teacher/center/baseinfo", this));
        }
    }

    @Override
    public void signInCount() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .signInCount()
                    .subscribe(new NetSubscriber<>("api/user/singinCount", this));
        }
    }

    @Override
    public void experienceInfo() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .experienceInfo()
                    .subscribe(new NetSubscriber<>("api/teacher/center/info", this));
        }
    }

    @Override
    public void getAuth() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getAuth()
                    .subscribe(new NetSubscriber<>("api/teacher/center/auth", this));
        }
    }

    @Override
    public void updateAuth() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .updateAuth()
                    .subscribe(new NetSubscriber<>("api/teacher/center/updateauth", this));
        }
    }

    @Override
    public void suggestion(ParaSuggestionBean paraSuggestionBean) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .suggestion(paraSuggestionBean)
                    .subscribe(new NetSubscriber<>("api/teacher/center/suggestion", this));
        }
    }

    @Override
    public void updatePsd(String oldpwd, String password) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .updatePsd(oldpwd,password)
                    .subscribe(new NetSubscriber<>("api/user/safe/resetpwd", this));
        }
    }

    @Override
    public void goldList() {
        if (MyApplication.isNetValidation()) {
            ApiService.goldList()
                    .subscribe(new NetSubscriber<>("teacher/center/gold/list", this));
        }
    }

    @Override
    public void getCashCoupon() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getCashCoupon()
                    .subscribe(new NetSubscriber<>("api/teacher/trade/queryAllRebates", this));
        }
    }

    @Override
    public void pptInit() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptInit()
                    .subscribe(new NetSubscriber<>("api/teacher/trade/init", this));
        }
    }

    @Override
    public void pptPayOrder(int allAmount, String subjectId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptPayOrder(allAmount, subjectId)
                    .subscribe(new NetSubscriber<>("api/teacher/trade/generateNoPayOrder", this));
        }
    }

    @Override
    public void pptQueryRebate() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptQueryRebate()
                    .subscribe(new NetSubscriber<>("api/teacher/trade/queryRebateList", this));
        }
    }

    @Override
    public void pptAddPayInfo(String subjectId, String orderType, int allAmount, int amount, String rebateId) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptAddPayInfo(subjectId, orderType, allAmount, amount, rebateId)
                    .subscribe(new NetSubscriber<>("api/teacher/trade/addPayInfo", this));
        }
    }

    @Override
    public void pptQueryBuyList() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptQueryBuyList()
                    .subscribe(new NetSubscriber<>("api/teacher/trade/queryPurList", this));
        }
    }

    @Override
    public void pptUpdateInfo(PPTOrder pptOrder) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .pptUpdateInfo(pptOrder)
                    .subscribe(new NetSubscriber<>("api/teacher/trade/saveUserRemarkInfo", this));
        }
    }

    @Override
    public void giftList() {
        if (MyApplication.isNetValidation()) {
            ApiService.giftList()
                    .subscribe(new NetSubscriber<>("teacher/center/gift/list", this));
        }
    }

    @Override
    public void getRechargeBeans() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .getRechargeBeans()
                    .subscribe(new NetSubscriber<>("api/user/userPrePayInfo", this));
        }
    }

    @Override
    public void updateOrderByPaysyn(String payFlowId, String tradeStatus) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .updateOrderByPaysyn(payFlowId, tradeStatus)
                    .subscribe(new NetSubscriber<>("api/user/updateOrderByPaysyn", this));
        }
    }

    @Override
    public void orderPayment(String orderId, String payAmount, String payType, String channel) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .orderPayment(orderId, payAmount, payType, channel)
                    .subscribe(new NetSubscriber<>("api/user/orderPayment", this));
        }
    }

    @Override
    public void generateChargeOrder(String payActiveId, String amount, String channel) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .generateChargeOrder(payActiveId, amount, channel)
                    .subscribe(new NetSubscriber<>("api/user/generateChargeOrder", this));
        }
    }

    @Override
    public void coinBalance() {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .coinBalance()
                    .subscribe(new NetSubscriber<>("api/user/finance", this));
        }
    }

    @Override
    public void coinListLog(int pageNum, int pageSize) {
        if (MyApplication.isNetValidation()) {
            ApiService.getAppService()
                    .coinListLog(pageNum, pageSize)
                    .subscribe(new NetSubscriber<>("api/user/financelog", this));
        }
    }
}
