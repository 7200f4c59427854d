/*
 * Uploads local files to a BOS bucket and produces presigned URLs for stored objects, both through
 * the shared client from BosClientFactory.getBosClient. Object keys are formed by plain string
 * concatenation of a path prefix and a name.
 */
package cn.dorsavex.app.teacher.bos;

import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.PutObjectResponse;

import java.io.File;
import java.net.URL;

public class BosManager {
    public static String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";
    public static String ENDPOINT_BOS = "http://bc-user.bj.bcebos.com";  //华北

    /**
     * Returns the uploaded object's ETag, or null when the local file does not exist or the
     * response has no non-empty ETag. The object key is cloudFilePath + key with no separator
     * added: "video/" and "a.mp4" give "video/a.mp4", while "video" and "a.mp4" give "videoa.mp4".
     */
    public static String upload(String localFilePath, String key,
                                String bucketName, String cloudFilePath) {
        String eTag = null;
        BosClient client = BosClientFactory.getBosClient();
        File ObjFile = new File(localFilePath);
        if (ObjFile.exists()) {
            String cloudFilePathString = cloudFilePath + key;
            PutObjectResponse putObjectResponseFromFile = client
                    .putObject(bucketName, cloudFilePathString, ObjFile);
            if (putObjectResponseFromFile != null
                    && putObjectResponseFromFile.getETag() != null
                    && !putObjectResponseFromFile.getETag().isEmpty()) {
                eTag = putObjectResponseFromFile.getETag();
            }
        }
        return eTag;

    }

    /**
     * Joins keyName and fileName directly into one object key, the same way upload joins its path
     * and key.
     */
    public static String getFileUrl(String bucketName, String keyName,
                                    String fileName) {
        BosClient client = BosClientFactory.getBosClient();
        URL url = client.generatePresignedUrl(bucketName, keyName + fileName, -1);
        return url.toString();
    }
    public static String getFileUrl(String bucketName, String fileAndKeyName) {
        BosClient client = BosClientFactory.getBosClient();
        URL url = client.generatePresignedUrl(bucketName , fileAndKeyName, -1);
        return url.toString();
    }

}
