package com.valmedex.hbao.networds.requests;

/**
 * Profile change: only the fields set are sent, the others stay null and are left as they are.
 */
public class PersonalRequest {

    private String nickName;
    private Integer sex;
    private String birthday;
    private String avatar;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
