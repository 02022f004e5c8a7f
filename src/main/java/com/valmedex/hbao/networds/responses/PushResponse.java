/*
 * Models a push message as plain beans: an id string, a display type, a BodyBean with notification
 * text and play settings, and an ExtraBean with a page class, a type string and string parameters.
 * Field and accessor names keep their underscores, such as msg_id and display_type, so any filling
 * by property name has to use those exact names. Values pass through the getters and setters
 * unchanged, and no method here checks or converts them.
 */
package com.valmedex.hbao.networds.responses;

import java.util.HashMap;
import java.util.Map;

public class PushResponse {
    /**
     * msg_id
     */
    private String msg_id;
    /**
     * title : 测试通知栏标题
     * text : 测试通知栏内容
     * after_open : go_app
     */

    private BodyBean body;
    /**
     * display_type is a plain String that is never parsed here, so any meaning its values carry
     * lives with the code that reads it.
     */
    private String display_type;

    private ExtraBean extra;

    public BodyBean getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Every field in this class is a String, including the three play_* settings, so a reader must
     * turn them into booleans itself, and an unset one is null.
     */
    public static class BodyBean {
        private String activity;
        private String after_open;
        private String play_lights;
        private String play_sound;
        private String play_vibrate;
        /**
         * text : 测试通知栏内容
         */

        private String text;
        /**
         * ticker : 测试通知栏提示文字
         */

        private String ticker;
        /**
         * title : 测试通知栏标题
         */

        private String title;

        public String getActivity() {
            return activity;
        }

        public String getAfter_open() {
            return after_open;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public String getPlay_sound() {
            return play_sound;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * ExtraBean bundles a page class, a type and a parameter map, and it can be built on its own
     * as a static nested class.
     */
    public static class ExtraBean {

        private String pageClass;
        private String type;
        /**
         * params starts as an empty HashMap, so getParams returns a non-null map on a new object
         * and callers can put entries right away; it becomes null only after setParams(null).
         */
        private Map<String, String> params = new HashMap<>();

        public String getPageClass() {
            return pageClass;
        }

        /**
         * The getter returns the live map, not a copy, so any put through it changes this object.
         */
        public Map<String, String> getParams() {
            return params;
        }

        public String getType() {
            return type;
        }

        public void setPageClass(String pageClass) {
            this.pageClass = pageClass;
        }

        /**
         * This replaces the map reference outright, so the earlier map and any entries in it are
         * dropped from this object.
         */
        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
