/*
 * Holds one name and id pair, set once in the constructor and read back by the saved-student list.
 * SearchApplicationActivity builds one of these for each stored map entry.
 */
package com.telsalor.a_group_admission.models;

/**
 * One saved student on the search screen: the name and the application (student) id stored
 * for it.
 */
public class RegisterStudentDetailsModel {
    private String stuName;
    private String stuId;

    public RegisterStudentDetailsModel(String stuName, String stuId) {
        this.stuName = stuName;
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuId() {
        return stuId;
    }
}
