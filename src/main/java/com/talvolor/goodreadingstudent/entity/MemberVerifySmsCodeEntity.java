/*
 * Carries two results side by side: one ReserveStudentBean and a list of ExistStudentsBean
 * entries. Each is a set of text fields, and existing students also carry one boolean. Both nested
 * types implement Serializable while the outer class does not. The nested beans can therefore be
 * written with standard Java serialization on their own, but writing the whole entity that way
 * throws NotSerializableException.
 */
package com.talvolor.goodreadingstudent.entity;

import java.io.Serializable;
import java.util.List;

public class MemberVerifySmsCodeEntity {

    /**
     * Null until setReserveStudent is called, and nothing ties it to the ExistStudents list.
     */
    private ReserveStudentBean ReserveStudent;
    /**
     * Stored by reference, and the getter returns this same list, so caller edits show through.
     */
    private List<ExistStudentsBean> ExistStudents;

    public ReserveStudentBean getReserveStudent() {
        return ReserveStudent;
    }

    public void setReserveStudent(ReserveStudentBean reserveStudent) {
        ReserveStudent = reserveStudent;
    }

    public List<ExistStudentsBean> getExistStudents() {
        return ExistStudents;
    }

    public void setExistStudents(List<ExistStudentsBean> existStudents) {
        ExistStudents = existStudents;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field changes it, and copies serialized before the change no longer
     * deserialize.
     */
    public static class ReserveStudentBean implements Serializable{

        private String Name;
        private String Gender;
        /**
         * Gender and Birthday are plain strings; no format or allowed values are checked.
         */
        private String Birthday;
        private String StudentNo;
        private String PlanStudentId;
        private String Mobile;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getStudentNo() {
            return StudentNo;
        }

        public void setStudentNo(String studentNo) {
            StudentNo = studentNo;
        }

        public String getPlanStudentId() {
            return PlanStudentId;
        }

        public void setPlanStudentId(String planStudentId) {
            PlanStudentId = planStudentId;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }

    /**
     * Also Serializable without a declared serialVersionUID, so the same rule about field changes
     * applies.
     */
    public static class ExistStudentsBean implements Serializable{

        private String Name;
        private String Avatar;
        private String MemberId;
        private String Mobile;
        /**
         * Its getter is isIsAlreadySuccess, following the is-prefix bean pattern on a field that
         * already starts with Is.
         */
        private boolean IsAlreadySuccess;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getMemberId() {
            return MemberId;
        }

        public void setMemberId(String memberId) {
            MemberId = memberId;
        }

        public boolean isIsAlreadySuccess() {
            return IsAlreadySuccess;
        }

        public void setIsAlreadySuccess(boolean isAlreadySuccess) {
            IsAlreadySuccess = isAlreadySuccess;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }
    }
}
