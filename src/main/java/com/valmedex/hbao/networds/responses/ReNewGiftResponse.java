/*
 * Holds one gift entry: an id, the bg and oss strings, a list of AdResponse objects named
 * inspires, and an Android View the caller can attach.
 */
package com.valmedex.hbao.networds.responses;

import android.view.View;

import com.mb.adsdk.networks.response.AdResponse;

import java.io.Serializable;
import java.util.List;

public class ReNewGiftResponse implements Serializable {
    private View view;
    private String id;
    private String bg;
    private String oss;
    /**
     * inspires is null until setInspires is called, and getInspires returns the same list object,
     * so changes made through it are seen by every holder of that list.
     */
    private List<AdResponse> inspires;

    public String getBg() {
        return bg;
    }

    public String getId() {
        return id;
    }

    public List<AdResponse> getInspires() {
        return inspires;
    }

    public String getOss() {
        return oss;
    }

    public View getView() {
        return view;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspires(List<AdResponse> inspires) {
        this.inspires = inspires;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public void setView(View view) {
        this.view = view;
    }
}
