package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.ChargeOrder;
import backend.Store.Coupon;
import backend.Store.GoldChange;
import backend.Store.PptOrder;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the teacher's gold and coupons, and the custom
 * courseware trade. Recharge orders are kept unpaid: no payment service confirms one here, so the
 * app's own report of a payment (updateOrderByPaysyn) is recorded and credits no gold.
 */
public class TradeApi {

    private final Store store;

    private TradeApi(Store store) {
        this.store = store;
    }

    static void register(Backend backend) {
        TradeApi api = new TradeApi(backend.store);
        backend.route("api/user/finance", request -> {
            Map<String, Integer> finance = new LinkedHashMap<>();
            finance.put("usable", api.store.teacher(request).gold);
            return finance;
        });
        backend.route("api/teacher/trade/init", api::tradeInit);
        backend.route("api/user/financelog", api::financeLog);
        backend.route("api/teacher/trade/queryAllRebates", request -> api.coupons(request, true));
        backend.route("api/teacher/trade/queryRebateList", request -> api.coupons(request, false));
        backend.route("api/teacher/trade/addPayInfo", api::addPayInfo);
        backend.route("api/teacher/trade/saveUserRemarkInfo", api::saveRemark);
        backend.route("api/teacher/trade/queryPurList", api::purchases);
        backend.route("api/common/baidu/view", api::fileView);
        backend.route("api/user/userPrePayInfo", api::prePayInfo);
        backend.route("api/user/generateChargeOrder", api::chargeOrder);
        backend.route("api/user/orderPayment", api::orderPayment);
        backend.route("api/user/updateOrderByPaysyn", api::paySyn);
    }

    /** The custom courseware's price, and the usable coupons: how many, and the soonest end date. */
    private Object tradeInit(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        int count = 0;
        String outTime = "";
        for (Coupon coupon : teacher.coupons) {
            if (coupon.usable()) {
                count++;
                if (outTime.isEmpty() || coupon.endTime.compareTo(outTime) < 0) {
                    outTime = coupon.endTime;
                }
            }
        }
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("pptPrice", store.data.get("customPptPrice").getAsInt());
        init.put("rebateCount", count);
        init.put("rebateOutTime", outTime);
        return init;
    }

    /** The gold log, newest first, a page of pageSize (pageNum from 1). */
    private Object financeLog(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        int pageNum = Integer.parseInt(request.need("pageNum"));
        int pageSize = Integer.parseInt(request.need("pageSize"));
        List<GoldChange> page = new ArrayList<>();
        int size = teacher.goldLog.size();
        for (int i = (pageNum - 1) * pageSize; i < pageNum * pageSize && i < size; i++) {
            page.add(teacher.goldLog.get(size - 1 - i));
        }
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("list", page);
        log.put("pages", (size + pageSize - 1) / pageSize);
        return log;
    }

    /** The teacher's coupons: all but the used ones, "1" usable / "2" expired; else the usable ones to pay with. */
    private Object coupons(Request request, boolean all) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon coupon : store.teacher(request).coupons) {
            if (coupon.usable() || all && !coupon.used) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("rebateWealth", coupon.rebateWealth);
                if (all) {
                    item.put("endTime", coupon.endTime);
                    item.put("status", coupon.usable() ? "1" : "2");
                } else {
                    item.put("id", coupon.id);
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Orders a custom courseware at the store's price: orderType "1" takes the gold, "2" uses the
     * teacher's usable coupon and takes the rest in gold. Not enough gold: 3001.
     */
    private Object addPayInfo(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        PptOrder order = new PptOrder();
        order.teacherId = teacher.id;
        order.subjectId = request.need("subjectId");
        order.allWeath = store.data.get("customPptPrice").getAsInt();
        if ("2".equals(request.need("orderType"))) {
            Coupon coupon = null;
            for (Coupon mine : teacher.coupons) {
                if (mine.id.equals(request.get("rebateId")) && mine.usable()) {
                    coupon = mine;
                }
            }
            if (coupon == null) {
                throw new ApiError(ApiError.NOT_FOUND, "代金券不可用");
            }
            order.allWeath = Math.max(0, order.allWeath - coupon.rebateWealth);
            if (order.allWeath > 0) {
                store.changeGold(teacher, -order.allWeath, "私人定制课件");
            }
            coupon.used = true;
            order.rebateId = coupon.id;
        } else {
            store.changeGold(teacher, -order.allWeath, "私人定制课件");
        }
        store.pptOrders.add(order);
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("id", order.id);
        return reply;
    }

    /** The contact details of an order (JSON body). */
    private Object saveRemark(Request request) throws ApiError {
        String id = request.need("id");
        for (PptOrder order : store.pptOrders) {
            if (order.id.equals(id)) {
                order.mobile = request.need("mobile");
                order.qq = request.get("qq");
                order.weixin = request.get("weixin");
                order.requestDesc = request.get("requestDesc");
                return order.id;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    /** The teacher's custom courseware orders, newest first. */
    private Object purchases(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (PptOrder order : store.pptOrders) {
            if (order.teacherId.equals(teacher.id)) {
                Map<String, Object> payment = new LinkedHashMap<>();
                payment.put("payTime", order.payTime);
                payment.put("rebateId", order.rebateId);
                payment.put("allWeath", order.allWeath);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", order.id);
                item.put("status", order.status);
                item.put("resFileId", order.resFileId);
                item.put("payment", payment);
                list.add(0, item);
            }
        }
        return list;
    }

    /** The URL of a done order's file. */
    private Object fileView(Request request) throws ApiError {
        String fileId = request.need("fileId");
        for (PptOrder order : store.pptOrders) {
            if ("4".equals(order.status) && fileId.equals(order.resFileId)) {
                return request.url(Store.FILES + fileId);
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
    }

    /** The teacher's name and gold, and the recharge packages. */
    private Object prePayInfo(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userName", teacher.userName);
        info.put("wealth", String.valueOf(teacher.gold));
        info.put("activeList", store.data.get("rechargePackages"));
        return info;
    }

    /** A new unpaid order for a package. */
    private Object chargeOrder(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String activeId = request.need("payActiveId");
        for (JsonElement element : store.data.getAsJsonArray("rechargePackages")) {
            JsonObject active = element.getAsJsonObject();
            if (active.get("id").getAsString().equals(activeId)) {
                ChargeOrder order = new ChargeOrder();
                order.teacherId = teacher.id;
                order.activeId = activeId;
                order.price = active.get("price").getAsInt();
                store.chargeOrders.add(order);
                Map<String, String> reply = new LinkedHashMap<>();
                reply.put("chargeOrderId", order.id);
                return reply;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "充值套餐不存在");
    }

    /** The parameters the pay service takes for one of the teacher's orders (no real signature). */
    private Object orderPayment(Request request) throws ApiError {
        Teacher teacher = store.teacher(request);
        String payType = request.need("payType");
        for (ChargeOrder order : store.chargeOrders) {
            if (order.id.equals(request.get("orderId")) && order.teacherId.equals(teacher.id)) {
                order.payFlowId = Store.newId("flow");
                Map<String, String> pay = new LinkedHashMap<>();
                pay.put("payFlowId", order.payFlowId);
                if ("wxpay".equals(payType)) {
                    pay.put("prepayId", order.payFlowId);
                    pay.put("nonceStr", Store.newId("nonce"));
                    pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    pay.put("packageValue", "Sign=WXPay");
                } else {
                    pay.put("payInfo", "out_trade_no=" + order.payFlowId + "&total_amount=" + order.price
                            + "&subject=" + order.activeId);
                }
                return pay;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }

    /** The app's report of a payment: recorded, and no gold, as no payment service confirms it. */
    private Object paySyn(Request request) throws ApiError {
        String payFlowId = request.need("payFlowId");
        for (ChargeOrder order : store.chargeOrders) {
            if (payFlowId.equals(order.payFlowId)) {
                order.reportedStatus = request.get("tradeStatus");
                return order.id;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
    }
}
