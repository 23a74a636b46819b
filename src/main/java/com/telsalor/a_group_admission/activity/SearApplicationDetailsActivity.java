/*
 * Looks up one application in two chained requests: the status request runs first, and only when
 * its first row has a non-blank mobile number does it start the notification request for the same
 * id. A single progress dialog spans both; each branch that ends the chain hides it, and the
 * notification callbacks hide it otherwise. Status fields are copied into three text views and
 * notifications go into a RecyclerView through StudentWiseNotificationAdapter. Going back returns
 * RESULT_OK with an intent naming SearchApplicationActivity.
 */
package com.telsalor.a_group_admission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.CommonCls.CommonUtils;
import com.telsalor.a_group_admission.CommonCls.CustomTextView;
import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.adapter.StudentWiseNotificationAdapter;
import com.telsalor.a_group_admission.api.AGroupAdmissionImplementer;
import com.telsalor.a_group_admission.pojo.GetStudentApplicationStatusPojo;
import com.telsalor.a_group_admission.pojo.GetStudentWiseNotificationPojo;
import com.telsalor.a_group_admission.util.ConnectionDetector;
import com.telsalor.a_group_admission.util.DialogUtil;
import com.telsalor.a_group_admission.util.Intentconstant;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one application's status and its notifications. The record is looked up by the
 * Intentconstant.STU_ID_FOR_SEARCH_APPLICATION extra.
 */
public class SearApplicationDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView iv_back;
    CustomTextView tvApplicationStatus, tvStudentCode, tvStudentName;
    RecyclerView rvStudentNotificationList;
    StudentWiseNotificationAdapter studentWiseNotificationAdapter;
    ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sear_application_details);
        initView();
        // Without the extra, only a toast appears; no request runs and the screen stays open with
        // its layout's default texts.
        if (getIntent().hasExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION)) {
            if (connectionDetector.isConnectingToInternet()) {
                getStudentApplicationStatusApiCall(getIntent().getStringExtra(Intentconstant.STU_ID_FOR_SEARCH_APPLICATION));
            } else {
                // Offline, acknowledging the non-cancelable dialog finishes this screen.
                DialogUtil.showDialog4Activity_No_Cancalable(SearApplicationDetailsActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {
                        finish();
                    }
                });
            }
        } else {
            Toast.makeText(this, "Application No Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        connectionDetector = new ConnectionDetector(this);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tvApplicationStatus = findViewById(R.id.tvApplicationStatus);
        tvStudentCode = findViewById(R.id.tvStudentCode);
        tvStudentName = findViewById(R.id.tvStudentName);

        rvStudentNotificationList = findViewById(R.id.rvStudentNotificationList);
        // A RecyclerView lays out no items without a layout manager; this gives a vertical list.
        rvStudentNotificationList.setLayoutManager(new LinearLayoutManager(SearApplicationDetailsActivity.this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Routed through onBackPressed so the back icon sets the same result as the system
            // back key.
            onBackPressed();
        }
    }

    private void getStudentApplicationStatusApiCall(String studId) {
        // Shown here but not hidden on the success path of this callback: when the chain continues
        // at getStudentWiseNotificationApiCall, that request's callbacks hide it, so every branch
        // here that stops the chain must hide it itself.
        DialogUtil.showProgressDialogNotCancelable(SearApplicationDetailsActivity.this, "");
        AGroupAdmissionImplementer.getStudentApplicationStatusImplementer(studId, new Callback<GetStudentApplicationStatusPojo>() {
            @Override
            public void onResponse(Call<GetStudentApplicationStatusPojo> call, Response<GetStudentApplicationStatusPojo> response) {
                try {
                    GetStudentApplicationStatusPojo getStudentApplicationStatusPojo = response.body();
                    // Only the first row of Table is read; any further rows are ignored.
                    if (getStudentApplicationStatusPojo != null && getStudentApplicationStatusPojo.getTable().size() > 0) {
                        // A blank or null mobile number is treated as no record: the toast appears
                        // and no notifications are fetched, even if status or name are filled.
                        if (!CommonUtils.checkIsEmptyOrNullCommon(getStudentApplicationStatusPojo.getTable().get(0).getStudMobileno())) {
                            // Each field is written only when non-blank, so a blank value leaves
                            // the layout's existing text in place.
                            if (!CommonUtils.checkIsEmptyOrNullCommon(getStudentApplicationStatusPojo.getTable().get(0).getApplicationStatus())) {
                                tvApplicationStatus.setText(getStudentApplicationStatusPojo.getTable().get(0).getApplicationStatus());
                            }
                            if (!CommonUtils.checkIsEmptyOrNullCommon(getStudentApplicationStatusPojo.getTable().get(0).getStud_name())) {
                                tvStudentName.setText(getStudentApplicationStatusPojo.getTable().get(0).getStud_name());
                            }
                            if (!CommonUtils.checkIsEmptyOrNullCommon(getStudentApplicationStatusPojo.getTable().get(0).getStud_code())) {
                                tvStudentCode.setText(getStudentApplicationStatusPojo.getTable().get(0).getStud_code());
                            }
                            // Started from inside this callback so the two requests run one after
                            // the other and the progress dialog stays up across both.
                            getStudentWiseNotificationApiCall(studId);
                        } else {
                            DialogUtil.hideProgressDialog();
                            Toast.makeText(SearApplicationDetailsActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        DialogUtil.hideProgressDialog();
                        Toast.makeText(SearApplicationDetailsActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The dialog is hidden here too, since an exception skips every branch that
                    // would have hidden it.
                    DialogUtil.hideProgressDialog();
                    Toast.makeText(SearApplicationDetailsActivity.this, "Exception:- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentApplicationStatusPojo> call, Throwable t) {
                DialogUtil.hideProgressDialog();
                Toast.makeText(SearApplicationDetailsActivity.this, "Request Failed:- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getStudentWiseNotificationApiCall(String studId) {
        AGroupAdmissionImplementer.getStudentWiseNotificationImplementer(studId, new Callback<GetStudentWiseNotificationPojo>() {
            @Override
            public void onResponse(Call<GetStudentWiseNotificationPojo> call, Response<GetStudentWiseNotificationPojo> response) {
                // Hides the dialog shown by getStudentApplicationStatusApiCall, whatever the body
                // contains.
                DialogUtil.hideProgressDialog();
                try {
                    GetStudentWiseNotificationPojo getStudentWiseNotificationPojo = response.body();
                    // A null body or an empty list hides the notification list and shows a toast,
                    // while the status fields already set stay visible.
                    if (getStudentWiseNotificationPojo != null && getStudentWiseNotificationPojo.getTable().size() > 0) {

                        // The cast needs getTable to return an ArrayList; any other List type
                        // throws ClassCastException, which the catch reports.
                        studentWiseNotificationAdapter = new StudentWiseNotificationAdapter(SearApplicationDetailsActivity.this, (ArrayList<GetStudentWiseNotificationPojo.Table>) getStudentWiseNotificationPojo.getTable());
                        rvStudentNotificationList.setAdapter(studentWiseNotificationAdapter);
                        rvStudentNotificationList.setVisibility(View.VISIBLE);
                    } else {
                        rvStudentNotificationList.setVisibility(View.GONE);
                        Toast.makeText(SearApplicationDetailsActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // No dialog call is needed here because it was already hidden at the start of
                    // onResponse.
                    Toast.makeText(SearApplicationDetailsActivity.this, "Exception:- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentWiseNotificationPojo> call, Throwable t) {
                // A failed notification request ends the chain, so the dialog is hidden here as
                // well.
                DialogUtil.hideProgressDialog();
                Toast.makeText(SearApplicationDetailsActivity.this, "Request Failed:- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SearApplicationDetailsActivity.this, SearchApplicationActivity.class);
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it; it reaches the caller only if this screen was started for a
        // result.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
