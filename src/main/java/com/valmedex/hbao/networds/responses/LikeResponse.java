package com.valmedex.hbao.networds.responses;

/**
 * A liked video: its id, title, author and length in seconds (0 hides it).
 */
public class LikeResponse {

    private String id;

    public String getId() {
        return id;
    }

    private String title;
    private String authorName;
    private int duration;

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getDuration() {
        return duration;
    }
}
