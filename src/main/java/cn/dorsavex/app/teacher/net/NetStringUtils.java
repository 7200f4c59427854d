/*
 * Cuts a download url down to a file name.
 */
package cn.dorsavex.app.teacher.net;

public class NetStringUtils {

    /**
     * The last segment of the url's path without its query, such as "app.apk" for
     * "http://host/dir/app.apk?sign=1"; "" when there is none.
     */
    public static String getFileNameFromBaiduURL(String url) {
        if (url == null) {
            return "";
        }
        // Only the first ? or # splits the url, so everything after it is dropped.
        String path = url.split("[?#]", 2)[0];
        // Without a slash, lastIndexOf gives -1 and the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
