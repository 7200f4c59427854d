/*
 * Read-only location of an article's audio object: a bucket name plus the key inside that bucket,
 * both needed together to fetch it.
 */
package cn.dorsavex.app.teacher.bean;

/**
 * Where an article's audio is stored: the object key in a bucket.
 */
public class ArticleBean {

    private String objectKey;
    private String bucketName;

    public String getObjectKey() {
        return objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }
}
