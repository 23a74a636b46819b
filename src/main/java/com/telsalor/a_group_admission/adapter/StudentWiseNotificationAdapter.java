/*
 * Shows a student's notifications as a timeline, one row per entry, with a filled circle on the
 * first row and hollow circles on the rest. onBindViewHolder splits each date value on spaces into
 * date, time and AM/PM parts. Time views whose part is missing or empty are hidden. The message is
 * loaded into a WebView as HTML. MyViewHolder sets up each WebView once, enabling JavaScript and
 * DOM storage and setting its background colour.
 */
package com.telsalor.a_group_admission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.CommonCls.CommonUtils;
import com.telsalor.a_group_admission.CommonCls.CustomTextView;
import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.pojo.GetStudentWiseNotificationPojo;

import java.util.ArrayList;

public class StudentWiseNotificationAdapter extends RecyclerView.Adapter<StudentWiseNotificationAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<GetStudentWiseNotificationPojo.Table> getStudentWiseNotificationArrayList;

    private LayoutInflater layoutInflater;

    /**
     * One array is shared by all binds and overwritten on each split; no value in it is read
     * across rows.
     */
    String[] separated;

    public StudentWiseNotificationAdapter(Context context, ArrayList<GetStudentWiseNotificationPojo.Table> getStudentWiseNotificationArrayList) {
        this.context = context;
        this.getStudentWiseNotificationArrayList = getStudentWiseNotificationArrayList;

        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.inflater_get_student_notification_list, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final GetStudentWiseNotificationPojo.Table table = getStudentWiseNotificationArrayList.get(position);

        // Only the top entry gets the filled circle; since the choice is made on every bind,
        // recycled holders switch correctly between the two drawables.
        if (position == 0) {
            holder.ivCircle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_filled));
        } else {
            holder.ivCircle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_circle_holo));
        }

        if (!CommonUtils.checkIsEmptyOrNullCommon(table.getNotifDate())) {

            if (table.getNotifDate().contains(" ")) {

                // For example, "a b c" gives three parts. Two spaces in a row give an empty part,
                // so "a  b" becomes "a", "", "b": the time view hides and "b" goes to the AM/PM
                // view.
                separated = table.getNotifDate().split(" ");

                if (!CommonUtils.checkIsEmptyOrNullCommon(separated[0])) {
                    holder.tvNotificationDate.setText(separated[0]);
                }
                // split drops trailing empty strings, so "a " gives only one part; the length
                // check then hides the time view rather than indexing past the array.
                if (separated.length > 1 && !CommonUtils.checkIsEmptyOrNullCommon(separated[1])) {
                    holder.tvNotificationTime.setText(separated[1]);
                    holder.tvNotificationTime.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNotificationTime.setVisibility(View.GONE);
                }
                // Parts after the third are ignored, so "a b c d" shows "a", "b" and "c".
                if (separated.length > 2 && !CommonUtils.checkIsEmptyOrNullCommon(separated[2])) {
                    holder.tvNotificationAMandPM.setText(separated[2]);
                    holder.tvNotificationAMandPM.setVisibility(View.VISIBLE);
                } else {
                    holder.tvNotificationAMandPM.setVisibility(View.GONE);
                }
            } else {
                // With no space, the whole value goes into the date view and the time views are
                // hidden, as for a missing part above.
                holder.tvNotificationDate.setText(table.getNotifDate());
                holder.tvNotificationTime.setVisibility(View.GONE);
                holder.tvNotificationAMandPM.setVisibility(View.GONE);
            }
        } else {
            // A null or empty date clears the date text and hides both time views, so a reused
            // holder shows nothing from its last row.
            holder.tvNotificationDate.setText("");
            holder.tvNotificationTime.setVisibility(View.GONE);
            holder.tvNotificationAMandPM.setVisibility(View.GONE);
        }
        if (!CommonUtils.checkIsEmptyOrNullCommon(table.getNotifMsg())) {
            // The message is rendered as HTML markup, not shown as plain text. Unlike loadData,
            // this takes the markup as it is, so "#", "%" and non-ASCII text stay intact.
            holder.webView.loadDataWithBaseURL(null, table.getNotifMsg(), "text/html", "UTF-8", null);
        } else {
            // Loading empty markup clears the previous row's message from a reused WebView.
            holder.webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in; an empty list draws no timeline rows.
        return getStudentWiseNotificationArrayList.size();
    }

    /**
     * As an inner class, the holder can use the adapter's context for the background colour below.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvNotificationDate, tvNotificationTime, tvNotificationAMandPM;
        AppCompatImageView ivCircle;
        WebView webView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
            tvNotificationTime = itemView.findViewById(R.id.tvNotificationTime);
            tvNotificationAMandPM = itemView.findViewById(R.id.tvNotificationAMandPM);
            ivCircle = itemView.findViewById(R.id.ivCircle);
            webView = itemView.findViewById(R.id.wv);
            // These settings are made once per holder and so apply to every message later loaded
            // into that WebView.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // Change webview background color
            webView.setBackgroundColor(context.getResources().getColor(R.color.color_history_item));
        }
    }
}
