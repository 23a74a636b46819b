package com.telsalor.a_group_admission.util;

public class PreferenceConstants {
    //File name is given
    public static final String My_PREFERENCES = "MyPreferenceDetails";
    //Preferences key is given
    public static final String STUDENT_ID = "StudentId";
    //Preferences key is given
    public static final String STUDENT_NAME = "StudentName";
    /**
     * Key of the JSON map from student name to student id.
     */
    public static final String STUDENT_ID_AND_NAME = "StuIdAndName";
    /**
     * Key of the boolean save-for-future flag, which reads as false when absent.
     */
    public static final String IS_SAVE_FOR_FUTURE = "IsSaveForFuture";
}
