package com.valmedex.hbao.networds.responses;

import android.view.View;

import com.valmedex.hbao.utils.SpfUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefKeys;

/**
 * Pairs a video reply with its view. Both fields are null until set.
 */
public class ReVideoAdvReponse implements Serializable {

    private VideoResponse video;
    private View view;

    /**
     * A page of videos as feed entries, with an empty entry (an ad's slot, filled by the feed)
     * after every {@code every} videos; none while ads are off.
     */
    public static List<ReVideoAdvReponse> feed(List<VideoResponse> videos, int every) {
        boolean ads = !SpfUtils.getBoolean2(PrefKeys.keyAdClose, false);
        List<ReVideoAdvReponse> list = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            ReVideoAdvReponse item = new ReVideoAdvReponse();
            item.setVideo(videos.get(i));
            list.add(item);
            if (ads && (i + 1) % every == 0) {
                list.add(new ReVideoAdvReponse());
            }
        }
        return list;
    }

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
