/*
 * Drops a leading "+86" from the number, so "+86123" becomes "123".
 */
package cn.dorsavex.hlbase.utils;

public class MobileUtils {
    public static String removeAreaCode(String mobile){
        if(mobile.startsWith("+86")){
            mobile = mobile.substring(3);
        }
        return mobile;
    }
}
