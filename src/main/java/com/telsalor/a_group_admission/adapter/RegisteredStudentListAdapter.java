/*
 * Shows registered students by name and lets each row be deleted or opened. Each bind captures the
 * row position in two listeners. The delete icon removes the entry from the list and from shared
 * preferences, then rebinds all rows. A tap on the row opens SearApplicationDetailsActivity with
 * the student id when a connection is present, or a no-internet dialog otherwise. The list and the
 * preferences store are kept in step only through deleteRegisteredStudent.
 */
package com.telsalor.a_group_admission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.CommonCls.CustomTextView;
import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.activity.SearApplicationDetailsActivity;
import com.telsalor.a_group_admission.models.RegisterStudentDetailsModel;
import com.telsalor.a_group_admission.util.ConnectionDetector;
import com.telsalor.a_group_admission.util.DialogUtil;
import com.telsalor.a_group_admission.util.Intentconstant;
import com.telsalor.a_group_admission.util.MySharedPrefereces;

import java.util.ArrayList;

public class RegisteredStudentListAdapter extends RecyclerView.Adapter<RegisteredStudentListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<RegisterStudentDetailsModel> registerStudentDetailsModelArrayList;
    /**
     * The preferences wrapper is created with the adapter and is used here only to delete a stored
     * name and id.
     */
    private MySharedPrefereces mySharedPrefereces;
    /**
     * Checked at each row tap, so connectivity is judged when the user taps, not when the list is
     * built.
     */
    ConnectionDetector connectionDetector;

    private LayoutInflater layoutInflater;

    public RegisteredStudentListAdapter(Context context, ArrayList<RegisterStudentDetailsModel> registerStudentDetailsModelArrayList) {
        this.context = context;
        this.registerStudentDetailsModelArrayList = registerStudentDetailsModelArrayList;

        layoutInflater = LayoutInflater.from(context);
        mySharedPrefereces = new MySharedPrefereces(context);
        connectionDetector=new ConnectionDetector(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = layoutInflater.inflate(R.layout.inflater_register_student_list, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The shown name is the same value later passed to deletion as the preferences key.
        holder.tvStudentName.setText(registerStudentDetailsModelArrayList.get(position).getStuName());

        holder.ivDeleteStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read before removal, because deleteRegisteredStudent removes this
                // position from the list first.
                deleteRegisteredStudent(registerStudentDetailsModelArrayList.get(position).getStuName(), position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(connectionDetector.isConnectingToInternet())
                {
                    // The id is read at tap time from the current list, using the position
                    // captured at the last bind.
                    Intent intent = new Intent(context, SearApplicationDetailsActivity.class);
                    // The id is passed as a String extra under the key the details screen reads.
                    intent.putExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION, registerStudentDetailsModelArrayList.get(position).getStuId());
                    context.startActivity(intent);
                } else
                {
                    // The OK callback is empty, so the dialog only informs and nothing opens.
                    DialogUtil.showDialog4Activity_No_Cancalable(context,context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                        @Override
                        public void onDialogOkButtonClicked() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // After each delete this shrinks by one; an empty list shows no rows.
        return registerStudentDetailsModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvStudentName;
        AppCompatImageView ivDeleteStudent;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in inflater_register_student_list, or the listeners are set on
            // null views.
            tvStudentName = itemView.findViewById(R.id.tvStudentName);
            ivDeleteStudent = itemView.findViewById(R.id.ivDeleteStudent);
        }
    }

    /**
     * Removes by position from the list and by name, the stored map's key, from preferences.
     * notifyDataSetChanged rebinds every row, so the captured positions shift. Deleting position 1
     * of 3 leaves 2 rows, and the old position 2 rebinds as 1.
     */
    private void deleteRegisteredStudent(String studentName, int position) {
        // ArrayList.remove(int) shifts later entries down one place; an index at or past the size
        // throws IndexOutOfBoundsException.
        registerStudentDetailsModelArrayList.remove(position);
        mySharedPrefereces.deleteStudentNameAndId(studentName);
        notifyDataSetChanged();
    }
}
