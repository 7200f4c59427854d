package backend;

/**
 * Part of the backend stand-in (see Backend): an error answered in the envelope with its code and
 * message, which the app reads through ApiException.
 */
public class ApiError extends Exception {

    /** The app logs out on this code (the uuid is bound to no teacher, or to another login). */
    public static final String SESSION_LOST = "9302";
    public static final String BAD_REQUEST = "1002";
    public static final String BAD_SIGN = "9301";
    public static final String MOBILE_TAKEN = "2001";
    public static final String MOBILE_UNKNOWN = "2002";
    public static final String WRONG_SMS_CODE = "2003";
    public static final String WRONG_PASSWORD = "2004";
    public static final String NOT_FOUND = "2005";
    /** One of the codes the app answers with its recharge dialog. */
    public static final String NOT_ENOUGH_GOLD = "3001";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
