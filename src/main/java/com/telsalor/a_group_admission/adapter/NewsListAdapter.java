/*
 * Binds a list of news rows to cards in a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates each card, and MyViewHolder looks up its views once.
 * onBindViewHolder fills in the date, title and month for a position and attaches a click listener
 * to the card. On a click, the listener checks the connection before anything else. If online, it
 * passes the row's file value and extension to DownloadUtil, or shows a toast when that value is
 * empty or too short. If offline, it shows a no-internet dialog instead.
 */
package com.telsalor.a_group_admission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalor.a_group_admission.CommonCls.CommonUtils;
import com.telsalor.a_group_admission.CommonCls.CustomTextView;
import com.telsalor.a_group_admission.R;
import com.telsalor.a_group_admission.pojo.GetNewsPojo;
import com.telsalor.a_group_admission.util.ConnectionDetector;
import com.telsalor.a_group_admission.util.DialogUtil;
import com.telsalor.a_group_admission.util.DownloadUtil;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.MyViewHolder> {
    /**
     * The context inflates rows and is also handed to toasts, dialogs and DownloadUtil when a card
     * is clicked.
     */
    private Context context;
    private ArrayList<GetNewsPojo.Table> newsTableArrayList;
    /**
     * One ConnectionDetector is created per adapter and consulted at each click, not at bind time.
     */
    private ConnectionDetector connectionDetector;

    private LayoutInflater layoutInflater;

    public NewsListAdapter(Context context, ArrayList<GetNewsPojo.Table> newsTableArrayList) {
        this.context = context;
        this.newsTableArrayList = newsTableArrayList;
        connectionDetector = new ConnectionDetector(context);

        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout params are built.
        View v = layoutInflater.inflate(R.layout.inflater_news_list, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The row is final so the click listener below captures the entry bound now; the next bind
        // of this holder replaces that listener.
        final GetNewsPojo.Table newsTable = newsTableArrayList.get(position);

        // An empty or null field clears the view, so a reused holder shows no text of its last row.
        if (!CommonUtils.checkIsEmptyOrNullCommon(newsTable.getSDate())) {
            holder.tvNewsDate.setText(newsTable.getSDate());
        } else {
            holder.tvNewsDate.setText("");
        }
        if (!CommonUtils.checkIsEmptyOrNullCommon(newsTable.getNewsTitle())) {
            holder.tvNewsDiscription.setText(newsTable.getNewsTitle());
        } else {
            holder.tvNewsDiscription.setText("");
        }
        if (!CommonUtils.checkIsEmptyOrNullCommon(newsTable.getMonthName())) {
            holder.tvNewsMonth.setText(newsTable.getMonthName());
            // Selecting the view lets a marquee-ellipsized TextView scroll; the else branch leaves
            // the selected state unchanged.
            holder.tvNewsMonth.setSelected(true);
        } else {
            holder.tvNewsMonth.setText("");
        }

        // Each bind sets a fresh listener, replacing the one from the holder's previous row.
        holder.cvNeasContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectionDetector.isConnectingToInternet()) {
                    // Values of five characters or fewer count as having no URL; for example
                    // "a.pdf" has length 5 and gives the toast.
                    if (!CommonUtils.checkIsEmptyOrNullCommon(newsTable.getTitleFile()) && newsTable.getTitleFile().length() > 5) {
                        String fileUrl = newsTable.getTitleFile();
                        // The extension keeps its dot. For example, ".../notice.pdf" gives ".pdf",
                        // and a value with no dot gives "".
                        String lastType = fileUrl.contains(".") ? fileUrl.substring(fileUrl.lastIndexOf(".")) : "";
                        // The created DownloadUtil instance is not stored; it gets the context,
                        // the full URL and the extension with its dot.
                        new DownloadUtil(context, fileUrl,lastType);
                    } else {
                        Toast.makeText(context, "Url not found!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The OK callback is empty, so the dialog only informs and the user must tap
                    // the card again.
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
        // An empty list shows no rows; the count follows the list the adapter was given.
        return newsTableArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvNewsDate, tvNewsDiscription, tvNewsMonth;
        CardView cvNeasContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in inflater_news_list, or the fields stay null and binding
            // fails.
            tvNewsDate = itemView.findViewById(R.id.tvNewsDate);
            tvNewsDiscription = itemView.findViewById(R.id.tvNewsDiscription);
            tvNewsMonth = itemView.findViewById(R.id.tvNewsMonth);
            cvNeasContent = itemView.findViewById(R.id.cvNeasContent);
        }
    }

}
