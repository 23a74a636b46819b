/*
 * Gson fills this model from the news response by the serialized names. A field whose key is
 * missing stays null, and keys the model does not name are ignored. A row that carries only
 * title_file therefore has a null date, title and month.
 */
package com.telsalor.a_group_admission.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the news response, whose rows arrive in a JSON array named "Table".
 */
public class GetNewsPojo {

    /**
     * Stays null when the response has no "Table" key.
     */
    @SerializedName("Table")
    @Expose
    private List<Table> table = null;

    public List<Table> getTable() {
        return table;
    }

    /**
     * Gson builds one of these for each element of the Table array. Each getter returns the string
     * as it was parsed, which may be null.
     */
    public class Table {

        @SerializedName("s_date")
        @Expose
        private String sDate;

        @SerializedName("news_title")
        @Expose
        private String newsTitle;

        @SerializedName("month_name")
        @Expose
        private String monthName;

        /**
         * The URL of the news row's file, empty when the row has none.
         */
        @SerializedName("title_file")
        @Expose
        private String titleFile;

        public String getSDate() {
            return sDate;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getMonthName() {
            return monthName;
        }

        public String getTitleFile() {
            return titleFile;
        }
    }
}
