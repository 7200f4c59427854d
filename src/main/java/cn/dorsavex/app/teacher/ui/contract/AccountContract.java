/*
 * Declares the account screens' contract: a View receives the four events of each request keyed by
 * its url, and a Presenter, also a NetSubscriberListener, offers one method per account request,
 * from login and registration through messages, profile, PPT orders, coins and payment. A screen
 * builds the presenter with itself as View, calls these methods and sorts the callbacks by url.
 * ApplyMsgFragment, for one, casts success's Object to ApplyMessageBean when the url is
 * api/user/appUserMessage.
 */
package cn.dorsavex.app.teacher.ui.contract;

import cn.dorsavex.app.teacher.bean.PPTOrder;
import cn.dorsavex.app.teacher.bean.ParaSuggestionBean;
import cn.dorsavex.app.teacher.bean.RegisterBean;
import cn.dorsavex.app.teacher.bean.TeacherBaseInfo;
import cn.dorsavex.hlbase.core.retrofit.net.NetSubscriberListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/**
 * Screens implement View; the presenter implements Presenter and hands each request's events on,
 * tagged with its url.
 */
public interface AccountContract {

    interface View {
        void start(String url);

        /**
         * t carries no type, so the screen casts it by url; a cast to the wrong bean fails at run
         * time with a ClassCastException.
         */
        void success(String url, Object t);

        void completed(String url);

        void error(String url, ApiException e);
    }

    interface Presenter extends NetSubscriberListener {
        void login(String userName, String password);

        void checkPhoneNumExist(String mobile);

        void checkPhoneNumNot(String mobile);

        void resetPasswordMessage(String mobile);

        void resetPassword(String mobile, String smsCaptcha, String password);

        void register(RegisterBean registerBean);

        void sms(String userName);

        void checkSms(String mobile, String smsCaptcha);

        void changePortrait(String path);

        void saveBaseInfo(TeacherBaseInfo teacherBaseInfo);

        void changePhoneNumSms(String uuid, String password, String mobile);

        void changePhoneNum(String uuid, String mobile, String smsCaptcha);

        void checkPassword(String uuid, String password);

        void getMessageNum();

        void getSystemMessage(String pageIndex, String pageSize);

        void setSystemMessage(String userMessageId);

        /**
         * Paging is passed as text: ApplyMsgFragment sends pageIndex + "" and pageSize + "",
         * counting pages from 1 with ten to a page.
         */
        void getApplyMessage(String pageIndex, String pageSize);

        /**
         * The three ids come from one ApplyMessageBean.ListBean, and setApplyNo and setApplyDel
         * take the same triple in the same order.
         */
        void setApplyYes(String userType, String userMessageId, String senderId);

        void setApplyNo(String userType, String userMessageId, String senderId);

        void setApplyDel(String userType, String userMessageId, String senderId);

        void subject();

        void textbook(String subjectId, String pressId);

        void getBaseInfo();

        void signInCount();

        void experienceInfo();

        void getAuth();

        void updateAuth();

        void suggestion(ParaSuggestionBean paraSuggestionBean);

        void updatePsd(String oldpwd, String password);

        void goldList();

        void getCashCoupon();

        void pptInit();

        /**
         * Amounts are int here and in pptAddPayInfo but String in orderPayment and
         * generateChargeOrder, so callers of those two convert them first.
         */
        void pptPayOrder(int allAmount, String subjectId);

        void pptQueryRebate();

        void pptAddPayInfo(String subjectId, String orderType, int allAmount, int amount, String rebateId);

        void pptQueryBuyList();

        void pptUpdateInfo(PPTOrder pptOrder);

        void giftList();

        void getRechargeBeans();

        void updateOrderByPaysyn(String payFlowId, String tradeStatus);

        void orderPayment(String orderId, String payAmount, String payType, String channel);

        void generateChargeOrder(String payActiveId, String amount, String channel);

        void coinBalance();

        void coinListLog(int pageNum, int pageSize);
    }
}
