package com.valmedex.hbao.networds.requests;

/**
 * A video to publish: title, length in seconds, type (1 long, 2 short) and the uploaded files' links.
 */
public class PublishRequest {

    private String name;
    private int duration;
    private int type;
    private String filePath;
    private String thumbnail;

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
