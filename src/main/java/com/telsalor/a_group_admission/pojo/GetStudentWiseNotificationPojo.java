/*
 * Holds the parsed reply of the per-student notification request. The JSON "Table" array becomes a
 * list of rows, each with a message and a date kept as the server's raw strings. The list stays
 * null if that key is absent.
 */
package com.telsalor.a_group_admission.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudentWiseNotificationPojo  {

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

        @SerializedName("notif_msg")
        @Expose
        private String notifMsg;
        @SerializedName("notif_date")
        @Expose
        private String notifDate;

        public String getNotifDate() {
            return notifDate;
        }

        public void setNotifDate(String notifDate) {
            this.notifDate = notifDate;
        }

        public String getNotifMsg() {
            return notifMsg;
        }

        public void setNotifMsg(String notifMsg) {
            this.notifMsg = notifMsg;
        }
    }
}
