package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store.Coupon;
import backend.Store.Teacher;

/**
 * Part of the backend stand-in (see Backend): the teacher's gold and coupons, and the custom
 * courseware trade.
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
}
