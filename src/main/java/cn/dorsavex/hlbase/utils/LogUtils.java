/*
 * Wraps android.util.Log. Each level method converts the message to a string and passes a private
 * level code to printLog, which switches to the matching Log call. w and e also prefix the message
 * with the caller's file, line and method from getLineInfo.
 */
package cn.dorsavex.hlbase.utils;

import android.util.Log;

public class LogUtils {

    /**
     * These codes only choose a branch in printLog. A type outside 1 to 5 logs nothing.
     */
    private static final int E = 1;
    private static final int V = 2;
    private static final int I = 3;
    private static final int W =4;
    private static final int D =5;

    /**
     * 打印详细日志
     */
    public static void v(String tag, Object msg) {
        // msg + "" turns a null message into "null" and calls toString on any other object.
        printLog(tag, msg + "", V);
    }

    /**
     * 打印调试信息日志
     */
    public static void d(String tag, Object msg) {
        printLog(tag, msg + "", D);
    }

    /**
     * 打印提示信息日志
     */
    public static void i(String tag, Object msg) {
        printLog(tag, msg + "", I);
    }

    /**
     * 打印警告信息日志
     */
    public static void w(String tag, Object msg) {
        // Depth 2 skips getLineInfo (frame 0) and w itself (frame 1), so the entry describes the
        // method that called w.
        printLog(tag, getLineInfo(2) + msg, W);
    }

    /**
     * 打印错误信息日志
     */
    public static void e(String tag, Object msg) {
        printLog(tag, getLineInfo(2) + msg, E);
    }

    /**
     * 获取当前代码行数
     */
    public static String getLineInfo(int depth) {
        String lineInfo = "";
        try {
            StackTraceElement ste = new Throwable().getStackTrace()[depth];
            // Gives, for example, "Foo.java_42_bar\n ", so the real message starts on the next
            // line.
            lineInfo = ste.getFileName() + "_" + ste.getLineNumber() + "_"
                    + ste.getMethodName() + "\n " ;
        } catch (Exception e) {
            // If reading the frame throws, for example when the index is past the end of the
            // stack, the lookup retries one frame shallower.
            lineInfo = getLineInfo(depth-1);
        }
        return lineInfo;
    }

    /**
     * 打印日志
     */
    public static void printLog(String tag, String msg, int type) {
        switch (type) {
            case E:
                Log.e(tag, msg);
                break;
            case W:
                Log.w(tag, msg);
                break;
            case I:
                Log.i(tag, msg);
                break;
            case V:
                Log.v(tag, msg);
                break;
            case D:
                Log.d(tag, msg);
                break;
            default:
                break;
        }
    }
}
