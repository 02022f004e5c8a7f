/*
 * Describes one video record together with two nested beans: UserBean for the owning user and
 * VideoInfoBean for interaction counters and flags. The outer object reaches them only through its
 * user and videoInfo fields. All three classes implement Serializable and hold only Strings,
 * primitives and each other, so the nested beans do not block serializing the outer one.
 * Timestamps, duration and ids are kept as Strings, and no method parses them.
 */
package com.valmedex.hbao.networds.responses;

import java.io.Serializable;

public class VideoResponse implements Serializable {

    private String categoryId;
    private String createTime;
    /**
     * Duration is a String, not a number, so a caller must convert it before sorting or summing.
     */
    private String duration;
    private String filePath;
    private String id;
    private String name;
    /**
     * A boolean read through isOpenOuter rather than a get-prefixed getter, and false until it is
     * set.
     */
    private boolean openOuter;
    private String oss;
    private int status;
    private String tags;
    private String thumbnail;
    private int type;
    private String updateTime;
    private String url;
    /**
     * user and userId are stored separately, and nothing here keeps userId equal to user.getId().
     * A caller that changes one must update the other itself.
     */
    private UserBean user;
    private String userId;
    private VideoInfoBean videoInfo;
    private int width;
    private int height;

    /**
     * Sets width and height to 0, the same value Java already gives an int field, so a record that
     * never receives dimensions reports 0 by 0. Callers that scale by these values must guard
     * against dividing by zero.
     */
    public VideoResponse() {
        this.width = 0;
        this.height = 0;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOss() {
        return this.oss;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTags() {
        return this.tags;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public int getType() {
        return this.type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUrl() {
        return this.url;
    }

    public UserBean getUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }

    public VideoInfoBean getVideoInfo() {
        return this.videoInfo;
    }

    public int getWidth() {
        return this.width;
    }

    public boolean isOpenOuter() {
        return this.openOuter;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenOuter(boolean openOuter) {
        this.openOuter = openOuter;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Nested user description. Its String fields start null, sex and userType start at 0, and
     * disabled starts false and is read through isDisabled.
     */
    public static class UserBean implements Serializable {
        private String appId;
        private String avatar;
        private String channelId;
        private String createTime;
        private boolean disabled;
        private String id;
        private String loginTime;
        private String mobile;
        private String name;
        private String oss;
        private int sex;
        private int userType;

        public String getAppId() {
            return this.appId;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getId() {
            return this.id;
        }

        public String getLoginTime() {
            return this.loginTime;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public String getOss() {
            return this.oss;
        }

        public int getSex() {
            return this.sex;
        }

        public int getUserType() {
            return this.userType;
        }

        public boolean isDisabled() {
            return this.disabled;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOss(String oss) {
            this.oss = oss;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * Counters and two flags for one video. The names overlap: approve and collect are int counts
     * while isApprove and isCollect are boolean flags, and the setters are overloaded on argument
     * type to reach them.
     */
    public static class VideoInfoBean implements Serializable {
        private int approve;
        private int collect;
        private int comment;
        private int dislike;
        private boolean isApprove;
        private boolean isCollect;
        private int play;
        private int reflect;
        private int share;
        private int view;
        private double weight;

        /**
         * Clears both flags to false, matching the boolean default, so a fresh bean reports not
         * approved and not collected.
         */
        public VideoInfoBean() {
            this.isApprove = false;
            this.isCollect = false;
        }

        public int getApprove() {
            return this.approve;
        }

        public int getCollect() {
            return this.collect;
        }

        public int getComment() {
            return this.comment;
        }

        public int getDislike() {
            return this.dislike;
        }

        public int getPlay() {
            return this.play;
        }

        public int getReflect() {
            return this.reflect;
        }

        public int getShare() {
            return this.share;
        }

        public int getView() {
            return this.view;
        }

        public double getWeight() {
            return this.weight;
        }

        /**
         * Returns the boolean flag, not the count; getApprove returns the count.
         */
        public boolean isApprove() {
            return this.isApprove;
        }

        public boolean isCollect() {
            return this.isCollect;
        }

        /**
         * A second accessor for the same isApprove field, so it always agrees with isApprove().
         */
        public boolean isIsApprove() {
            return this.isApprove;
        }

        /**
         * Overloaded with setApprove(boolean) further down, and the compiler picks by argument
         * type. setApprove(3) stores 3 in the approve count, while setApprove(true) sets the
         * isApprove flag and leaves the count unchanged.
         */
        public void setApprove(int approve) {
            this.approve = approve;
        }

        /**
         * This boolean overload writes the isCollect flag, while the int overload setCollect at
         * the end writes the collect count. For example, setCollect(false) clears the flag and
         * setCollect(7) sets the count to 7.
         */
        public void setCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setDislike(int dislike) {
            this.dislike = dislike;
        }

        /**
         * Writes the same flag as setApprove(boolean), so either call has the same effect.
         */
        public void setIsApprove(boolean isApprove) {
            this.isApprove = isApprove;
        }

        public void setPlay(int play) {
            this.play = play;
        }

        public void setReflect(int reflect) {
            this.reflect = reflect;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setView(int view) {
            this.view = view;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setApprove(boolean isApprove) {
            this.isApprove = isApprove;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }
    }
}
