/*
 * Holds a chat token alongside a class id, group id, class name, a name and an avatar, all plain
 * strings with getters and setters and no checks; each stays null until set.
 */
package com.talvolor.goodreadingstudent.entity;

public class ChatTokenEntity {

    /**
     * Returned unchanged by getChatToken; nothing here validates or expires it.
     */
    private String ChatToken;

    private String ClassId;

    private String GroupId;

    private String ClassName;

    private String Name;

    private String Avatar;

    public String getChatToken() {
        return ChatToken;
    }

    public void setChatToken(String ChatToken) {
        this.ChatToken = ChatToken;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }
}
