/*
 * Holds the strings that style a task screen: a background, an id, a main image, a deck image, a
 * button image, and three more strings named mainJs, mainJs2 and btnJs. All fields are Strings, so
 * Java serialization of the object needs nothing beyond the Serializable marker. Every getter
 * returns its field as set, and every unset field is null.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class TaskBgResponse implements Serializable {
    private String bg;
    private String id;
    /**
     * mainJs2 has its own getter and setter next to mainJs; the two values are independent, and
     * neither getter falls back to the other when one is null.
     */
    private String mainJs2;
    private String mainJs;
    private String mainImg;
    private String deckImg;
    private String btnImg;
    private String btnJs;

    public String getBg() {
        return bg;
    }

    public String getBtnImg() {
        return btnImg;
    }

    public String getBtnJs() {
        return btnJs;
    }

    public String getDeckImg() {
        return deckImg;
    }

    public String getId() {
        return id;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getMainJs() {
        return mainJs;
    }

    public String getMainJs2() {
        return mainJs2;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setBtnImg(String btnImg) {
        this.btnImg = btnImg;
    }

    public void setBtnJs(String btnJs) {
        this.btnJs = btnJs;
    }

    public void setDeckImg(String deckImg) {
        this.deckImg = deckImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setMainJs(String mainJs) {
        this.mainJs = mainJs;
    }

    public void setMainJs2(String mainJs2) {
        this.mainJs2 = mainJs2;
    }


}
