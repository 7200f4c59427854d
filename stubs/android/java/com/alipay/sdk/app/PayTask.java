package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client's payment call (a billing service is not rebuilt here). pay()
 * answers unpaid, resultStatus 6001 (cancelled), unless a test sets the status of the next call.
 */
public class PayTask {

    private static final String UNPAID = "6001";
    private static String nextStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the status that the next pay() answers; later calls answer unpaid again.
     */
    public static synchronized void setResultStatusForTest(String status) {
        nextStatus = status;
    }

    /**
     * Answers at once and shows nothing; the real call opens a payment page and blocks.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextStatus;
            nextStatus = UNPAID;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
