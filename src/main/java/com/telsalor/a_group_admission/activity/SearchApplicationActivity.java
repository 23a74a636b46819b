/*
 * Drives the search screen. onCreate fills the form from saved preferences and lists the students
 * saved earlier. The search button checks the application number and connectivity, saves the form,
 * and opens the details screen for a result. When that screen returns RESULT_OK the saved-student
 * list is rebuilt, so a student saved by this search shows once the user comes back.
 */
package com.telsalor.a_group_admission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.CommonCls.CommonUtils;
import com.telsalor.a_group_admission.CommonCls.CustomEditText;
import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.adapter.RegisteredStudentListAdapter;
import com.telsalor.a_group_admission.models.RegisterStudentDetailsModel;
import com.telsalor.a_group_admission.util.ConnectionDetector;
import com.telsalor.a_group_admission.util.DialogUtil;
import com.telsalor.a_group_admission.util.Intentconstant;
import com.telsalor.a_group_admission.util.MySharedPrefereces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Searches an application by its number and lists the students saved for future searches.
 */
public class SearchApplicationActivity extends AppCompatActivity implements View.OnClickListener {
    CustomEditText etStudentId, etStudentName;
    CheckBox cbSaveForFuture;
    AppCompatButton btnSearch;
    RecyclerView rvRegisteredStudentList;
    RegisteredStudentListAdapter registeredStudentListAdapter;
    ConnectionDetector connectionDetector;
    MySharedPrefereces mySharedPrefereces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_application);
        initView();
        // initView must run first: it creates the preferences helper and the list's layout
        // manager, and setRegisteredStudentList relies on both.
        setRegisteredStudentList();
    }

    private void initView() {
        connectionDetector = new ConnectionDetector(this);
        mySharedPrefereces = new MySharedPrefereces(this);

        etStudentId = findViewById(R.id.etStudentId);
        // Filled from the last online search, which is saved whether or not the box was ticked.
        etStudentId.setText(mySharedPrefereces.getStudentId());
        etStudentName = findViewById(R.id.etStudentName);
        etStudentName.setText(mySharedPrefereces.getStudentName());
        cbSaveForFuture = findViewById(R.id.cbSaveForFuture);
        cbSaveForFuture.setChecked(mySharedPrefereces.getIsSaveForFuture());

        btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        rvRegisteredStudentList = findViewById(R.id.rvRegisteredStudentList);
        rvRegisteredStudentList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSearch) {
            CommonUtils.hideKeyboardCommon(this);
            // The texts are checked as Strings: checkIsEmptyOrNullCommon treats an Editable as
            // never empty.
            String studentId = etStudentId.getText().toString();
            String studentName = etStudentName.getText().toString();
            // An empty number stops here with a toast, before any connectivity check or saving.
            if (CommonUtils.checkIsEmptyOrNullCommon(studentId)) {
                Toast.makeText(this, "Please enter Application No", Toast.LENGTH_SHORT).show();
            } else if (connectionDetector.isConnectingToInternet()) {
                // Every online search saves the last id, the name and the box state, so the form
                // reopens with them. Only a ticked box adds the pair to the stored list, keyed by
                // name, which is how setRegisteredStudentList reads it.
                mySharedPrefereces.setStudentId(studentId);
                mySharedPrefereces.setStudentName(studentName);
                mySharedPrefereces.setIsSaveForFuture(cbSaveForFuture.isChecked());
                if (cbSaveForFuture.isChecked()) {
                    mySharedPrefereces.storeStudentIdAndName(studentName, studentId);
                }
                Intent intent = new Intent(SearchApplicationActivity.this, SearApplicationDetailsActivity.class);
                intent.putExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION, studentId);
                // Started for a result so that onActivityResult can refresh the list; the details
                // screen answers RESULT_OK when its back button closes it.
                startActivityForResult(intent, Intentconstant.REQUEST_CODE_FOR_SEARCH_APP_DETAILS);
            } else {
                // When offline, nothing is saved and no screen opens. The empty callback leaves
                // the user on this form after OK.
                DialogUtil.showDialog4Activity_No_Cancalable(SearchApplicationActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {

                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Intentconstant.REQUEST_CODE_FOR_SEARCH_APP_DETAILS && resultCode == RESULT_OK) {
            setRegisteredStudentList();
        }
    }

    /**
     * Lists the stored name-to-id map, which is null when nothing is stored.
     */
    private void setRegisteredStudentList() {
        ArrayList<RegisterStudentDetailsModel> registerStudentDetailsModelArrayList = new ArrayList<>();
        HashMap<String, String> studentIdAndName = mySharedPrefereces.getStudentIdAndName();
        if (studentIdAndName != null) {
            // Each stored entry becomes one row, with the key as the name and the value as the id.
            // Rows follow HashMap iteration order, not the order in which students were saved.
            for (Map.Entry<String, String> entry : studentIdAndName.entrySet()) {
                registerStudentDetailsModelArrayList.add(new RegisterStudentDetailsModel(entry.getKey(), entry.getValue()));
            }
        }
        // Every refresh replaces the adapter with a new one, so an empty or null map shows an
        // empty list rather than old rows.
        registeredStudentListAdapter = new RegisteredStudentListAdapter(SearchApplicationActivity.this, registerStudentDetailsModelArrayList);
        rvRegisteredStudentList.setAdapter(registeredStudentListAdapter);
    }
}
