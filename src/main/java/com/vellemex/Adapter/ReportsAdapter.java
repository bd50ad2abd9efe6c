/*
 * Shows report entries as cards in a RecyclerView, alternating the card background colour by
 * position. Tapping a card while online starts a background task that passes that report's path to
 * Downloader.downloadPdfContent, then opens a PDF from a fixed external-storage location. While
 * offline, it shows the caller's retry layout instead. One loader dialog, built in the
 * constructor, is shown by the task before its work and dismissed after the file is opened. The
 * retry button only re-checks connectivity and hides or shows that layout.
 */
package com.vellemex.Adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellemex.Font.CustomTextView;
import com.vellemex.Model.ContactModel;
import com.vellemex.Network.Downloader;
import com.vellemex.Network.Network;
import com.vellemex.R;
import com.vellemex.Utilities;

import java.io.File;
import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {

    List<ContactModel> reportsDatas;
    Context context;
    Network network;
    Dialog dialog;
    LinearLayout inclTry;
    Button intrnExcep;
    /**
     * Shared by every row and written on each bind and again by the task, so openfile reads
     * whichever value was stored last as its fallback URL.
     */
    String urlPath;
    TextView txtNetCon;

    public ReportsAdapter(Context context, List<ContactModel> reportsDatas, LinearLayout inclTry, Button intrnExcep, TextView txtNetCon) {
        this.context = context;
        this.reportsDatas = reportsDatas;
        network = new Network(context);
        this.inclTry = inclTry;
        this.intrnExcep = intrnExcep;
        this.txtNetCon = txtNetCon;
        // A single dialog is reused by every task started from any card.
        dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.loadercontent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_reports, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Log.i("The data are ", "data2");
        holder.txtDate.setText(reportsDatas.get(position).getReportdate());
        holder.txtHeading.setText(reportsDatas.get(position).getReport());
        // After binding finishes, this field holds the path of the last row bound, not the row
        // tapped later.
        urlPath = reportsDatas.get(position).getReportPath();
        // Even positions get white and odd positions get light grey, so position 3 uses #f4f4f4.
        if (position % 2 == 0){
            holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            holder.cardView.setCardBackgroundColor(Color.parseColor("#f4f4f4"));
        }


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (network.isInternetOn(context)) {
                    // The click handler captures the position from this bind, so it reads that
                    // row's report path at tap time.
                    new ReportSyncShow( dialog,reportsDatas.get(position).getReportPath()).execute();
                    inclTry.setVisibility(View.GONE);
                } else {
                    inclTry.setVisibility(View.VISIBLE);
                }
            }
        });

        // The same shared button gets a new listener on every bind, and the last one set replaces
        // the earlier ones.
        intrnExcep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (network.isInternetOn(context)) {
                    inclTry.setVisibility(View.GONE);
                } else {
                    inclTry.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportsDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CustomTextView txtDate, txtHeading;
        CardView cardView;


        public ViewHolder(View itemView) {
            super(itemView);
            Log.i("The data are ", "data3");
            txtDate = (CustomTextView) itemView.findViewById(R.id.txtDate);
            txtHeading = (CustomTextView) itemView.findViewById(R.id.txtHeading);
            cardView = (CardView) itemView.findViewById(R.id.card_view);

        }

    }

    //Synchronisation
    public class ReportSyncShow extends AsyncTask<String, Void, String> {
        /**
         * The constructor stores progress, but the callbacks below show and dismiss the adapter's
         * dialog field.
         */
        private String reportpath;
        private Dialog progress;


        public ReportSyncShow(Dialog progress,String reportpath) {
            this.progress = progress;
            this.reportpath = reportpath;
        }


        @Override
        public void onPreExecute() {
            dialog.show();

        }

        @Override
        protected String doInBackground(String... names) {
            Log.d("Alex 1","This is path1 Alex");
            // Runs off the main thread and its outcome is not returned. openfile later decides by
            // checking whether the file exists.
            Downloader.downloadPdfContent(reportpath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // fall back to the clicked report's own URL if no PDF viewer is installed
            urlPath = reportpath;
            // Runs on the main thread before the dialog is dismissed, so the loader stays up while
            // the viewer is launched.
            openfile();
            dialog.dismiss();
        }
    }

    public void openfile() {
        // The same path is used for every report, whichever card was tapped.
        File file = new File(Environment.getExternalStorageDirectory() + "/polymerupdate/Reports.pdf");
        Log.d("Alex","THis is path file"+file);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try{
                context.startActivity(intent);
            } catch(ActivityNotFoundException e){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath));
                context.startActivity(browserIntent);
            }
        } else {
            // Reached when nothing exists at the fixed path after the task, for example when the
            // call above left no file there.
            Utilities.makeToast(context,"PDF are not found");
        }
    }



}
