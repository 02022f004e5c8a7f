/*
 * Wraps a single VideoResponse reference behind a getter and setter, and the reference stays null
 * until set.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class VideoAdvReponse implements Serializable {
    private VideoResponse video;

    public VideoResponse getVideo() {
        return video;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }
}
