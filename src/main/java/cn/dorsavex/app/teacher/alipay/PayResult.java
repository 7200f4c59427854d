/*
 * Parses a raw payment result once, in the constructor, into its status and result values. Both
 * are found by key through valueOf, and the getters return them unchanged.
 */
package cn.dorsavex.app.teacher.alipay;

/**
 * The result string of an Alipay payment, made of key={value} pairs joined by ";", for example
 * resultStatus={9000};memo={};result={...}. resultStatus "9000" means paid, "8000" still being
 * confirmed; anything else failed.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes the pair, or null when the key is absent.
     */
    private static String valueOf(String rawResult, String key) {
        // Splitting on "};" strips the closing brace from every pair but the last. For example,
        // resultStatus={9000};result={ok} gives "resultStatus={9000" and "result={ok}", so the
        // next lines trim only a brace that is still there.
        for (String pair : rawResult.split("};")) {
            if (pair.startsWith(key + "={")) {
                String value = pair.substring(key.length() + 2);
                return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
            }
        }
        return null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
