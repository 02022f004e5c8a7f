/*
 * Read-only record of one published video, Serializable so an instance can be put whole into a
 * Bundle or Intent extra.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

/**
 * A video the user published: status 3 approved, 2 in review, other rejected; duration in seconds.
 */
public class PublishResponse implements Serializable {

    private String id;
    private String name;
    private String oss;
    private String filePath;
    private String thumbnail;
    private int duration;
    /**
     * An unset status reads 0, which is neither 3 nor 2 and so counts as rejected under the class
     * comment's rule.
     */
    private int status;
    /**
     * Kept as text; nothing here parses it.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOss() {
        return oss;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
