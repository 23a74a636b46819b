/*
 * Shared keys for Intent extras, plus request codes, so the sender and the receiver of each extra
 * or result use the same value.
 */
package com.telsalor.a_group_admission.util;

public class Intentconstant {

    public static final String STU_ID_FOR_SEARCH_APPLICATION = "StuIdSearApp";
    public static final String SEARCH_LINK = "SearchLink";
    public static final int REQUEST_CODE_FOR_SEARCH_APP_DETAILS=1001;
    public static final int REQUEST_CODE_FOR_READ_WRITE_STORAGE=1002;

}
