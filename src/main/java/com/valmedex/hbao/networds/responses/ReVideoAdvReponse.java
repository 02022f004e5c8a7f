package com.valmedex.hbao.networds.responses;

import android.view.View;

import java.io.Serializable;

/**
 * Pairs a video reply with its view. Both fields are null until set.
 */
public class ReVideoAdvReponse implements Serializable {

    private VideoResponse video;
    private View view;

    public VideoResponse getVideo() {
        return video;
    }

    public View getView() {
        return view;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }

    public void setView(View view) {
        this.view = view;
    }
}
