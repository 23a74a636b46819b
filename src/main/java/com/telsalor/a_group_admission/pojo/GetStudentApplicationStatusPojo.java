/*
 * Holds the parsed reply of the application-status request. Gson fills the list from the JSON key
 * "Table", and each element carries one row's student code, name, mobile number and status as
 * strings.
 */
package com.telsalor.a_group_admission.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudentApplicationStatusPojo

    {

        /**
         * Stays null when the reply has no "Table" key, so callers must check getTable() for null
         * before iterating.
         */
        @SerializedName("Table")
        @Expose
        private List<Table> table = null;

        public List<Table> getTable() {
            return table;
        }

        public void setTable(List<Table> table) {
            this.table = table;
        }

        public class Table {

            @SerializedName("stud_code")
            @Expose
            private String stud_code;

            public String getStud_name() {
                return stud_name;
            }

            public void setStud_name(String stud_name) {
                this.stud_name = stud_name;
            }

            public String getStud_code() {
                return stud_code;
            }

            public void setStud_code(String stud_code) {
                this.stud_code = stud_code;
            }

            @SerializedName("stud_name")
            @Expose
            private String stud_name;

            @SerializedName("application_status")
            @Expose
            private String applicationStatus;

            public String getStudMobileno() {
                return studMobileno;
            }

            public void setStudMobileno(String studMobileno) {
                this.studMobileno = studMobileno;
            }

            @SerializedName("stud_mobileno")
            @Expose
            private String studMobileno;

            public String getApplicationStatus() {
                return applicationStatus;
            }

            public void setApplicationStatus(String applicationStatus) {
                this.applicationStatus = applicationStatus;
            }

        }
    }
