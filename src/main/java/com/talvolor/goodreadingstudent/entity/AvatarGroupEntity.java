/*
 * Pairs a title with a list of LibraryLoadBookInfoEntity.ReadingClassmatesBean entries. Both are
 * stored exactly as passed to the constructor or setters, so the list is shared with the caller,
 * not copied.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class AvatarGroupEntity {

    private String title;
    private List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> avatars;

    public AvatarGroupEntity(String title, List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> avatars) {
        this.title = title;
        this.avatars = avatars;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<LibraryLoadBookInfoEntity.ReadingClassmatesBean> avatars) {
        this.avatars = avatars;
    }
}
