/*
 * Home screen with three cards and a news list. onCreate inflates the layout, initView binds the
 * views and registers this activity as the click listener, and then the news list is fetched. The
 * contact and registration cards open web pages in a browser only when a connection is detected,
 * while the search card opens SearchApplicationActivity directly. The news request shows a
 * progress dialog that both callbacks hide, then either fills the RecyclerView through
 * NewsListAdapter or hides the news section.
 */
package com.telsalor.a_group_admission.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.adapter.NewsListAdapter;
import com.telsalor.a_group_admission.api.AGroupAdmissionImplementer;
import com.telsalor.a_group_admission.pojo.GetNewsPojo;
import com.telsalor.a_group_admission.util.ConnectionDetector;
import com.telsalor.a_group_admission.util.DialogUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private CardView cvContact, cvSearchApplication, cvAdmissionRegistration;
    private RecyclerView rvNewsList;
    private NewsListAdapter newsListAdapter;
    /**
     * Created in initView; onClick and getNewsListApiCall both read it, so initView has to run
     * before either.
     */
    private ConnectionDetector connectionDetector;
    private LinearLayout llNewsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // Runs after initView because the callbacks write to rvNewsList and llNewsList and the
        // online check needs connectionDetector.
        getNewsListApiCall();
    }

    private void initView() {
        connectionDetector = new ConnectionDetector(this);
        cvContact = findViewById(R.id.cvContact);
        cvContact.setOnClickListener(this);

        cvSearchApplication = findViewById(R.id.cvSearchApplication);
        cvSearchApplication.setOnClickListener(this);

        cvAdmissionRegistration = findViewById(R.id.cvAdmissionRegistration);
        cvAdmissionRegistration.setOnClickListener(this);

        rvNewsList = findViewById(R.id.rvNewsList);
        // A RecyclerView lays out no items without a layout manager; this gives a vertical list.
        rvNewsList.setLayoutManager(new LinearLayoutManager(this));

        // Container of the news section; the fetch result decides whether it is VISIBLE or GONE.
        llNewsList = findViewById(R.id.llNewsList);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three cards, so the clicked card is picked by its view id.
        if (v.getId() == R.id.cvContact) {
            // When offline, a non-cancelable dialog appears whose OK does nothing, leaving the
            // user on this screen, unlike the startup check which closes the activity.
            if (connectionDetector.isConnectingToInternet()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://admissions.example/contact.aspx"));
                startActivity(intent);
            } else {
                DialogUtil.showDialog4Activity_No_Cancalable(MainActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {

                    }
                });
            }
        } else if (v.getId() == R.id.cvSearchApplication) {
            // No connectivity check here; the search screen opens either way.
            Intent intent1=new Intent(MainActivity.this,SearchApplicationActivity.class);
            startActivity(intent1);
        } else if (v.getId() == R.id.cvAdmissionRegistration) {
            if (connectionDetector.isConnectingToInternet()) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://admissions.example"));
                startActivity(intent);
            } else {
                DialogUtil.showDialog4Activity_No_Cancalable(MainActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {

                    }
                });
            }
        }
    }

    private void getNewsListApiCall() {
        if (connectionDetector.isConnectingToInternet()) {
            // The dialog cannot be dismissed by the user, so onResponse and onFailure each hide it
            // first.
            DialogUtil.showProgressDialogNotCancelable(MainActivity.this, "");
            AGroupAdmissionImplementer.getNewsImplementer(new Callback<GetNewsPojo>() {
                @Override
                public void onResponse(Call<GetNewsPojo> call, Response<GetNewsPojo> response) {
                    DialogUtil.hideProgressDialog();
                    try {
                        GetNewsPojo getNewsPojo = response.body();
                        // A null body (Retrofit gives one for non-2xx responses) or an empty Table
                        // hides the news section and shows a toast; a null Table throws here and
                        // ends in the catch below.
                        if (getNewsPojo != null && getNewsPojo.getTable().size() > 0) {
                            // The cast needs getTable to return an ArrayList; any other List type
                            // throws ClassCastException, which the catch reports as a toast.
                            newsListAdapter = new NewsListAdapter(MainActivity.this, (ArrayList<GetNewsPojo.Table>) getNewsPojo.getTable());
                            rvNewsList.setAdapter(newsListAdapter);
                            llNewsList.setVisibility(View.VISIBLE);
                        } else {
                            llNewsList.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "Exception:- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetNewsPojo> call, Throwable t) {
                    DialogUtil.hideProgressDialog();
                    // Reached when no HTTP response arrived at all, such as a network error.
                    Toast.makeText(MainActivity.this, "Request Failed" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            DialogUtil.showDialog4Activity_No_Cancalable(MainActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.title_no_internet), new DialogUtil.DailogCallBackOkButtonClick() {
                @Override
                public void onDialogOkButtonClicked() {
                    // When there is no connection at startup, acknowledging the dialog closes the
                    // home screen.
                    finish();
                }
            });
        }
    }
}
