/*
 * Plain data holder for a title, subtitle, icon string and a list of option entries, where each
 * entry carries the same three strings plus an app id. Every member is a field with a getter and
 * setter, and nothing validates, copies or defaults the values, so unset fields stay null.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;
import java.util.List;

public class TaskSelfAdResponse implements Serializable {

    /**
     * The getter returns the same list reference the setter stored, so changes made through either
     * side show up in this object. It stays null until setOptions is called.
     */
    private List<OptionsDTO> options;
    private String subTitle;
    private String taskIcon;
    private String title;

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setOptions(List<OptionsDTO> options) {
        this.options = options;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A static nested type, so entries can be built without an outer instance. Its four String
     * fields start null and change only through the setters below.
     */
    public static class OptionsDTO {
        private String appId;
        private String subTitle;
        private String taskIcon;
        private String title;

        public String getAppId() {
            return appId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
