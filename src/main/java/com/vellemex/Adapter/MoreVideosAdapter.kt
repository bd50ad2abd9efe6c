/*
 * Lists MoreVideos entries inside a Youtube_Activity, one row per entry with title, date and a
 * YouTube thumbnail loaded by Glide. Tapping a row checks connectivity through Network. If online,
 * it passes the entry's androidlinkurl to the activity's callVideoAdapter; if not, it shows the
 * retry layout rlttry. Each bind also attaches a listener to the shared retry button intrnExcep,
 * which hides rlttry once the connection is back. The constructor's context must be that activity,
 * because init casts it.
 */
package com.vellemex.Adapter

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.Youtube_Activity
import com.vellemex.Model.MoreVideos
import com.vellemex.Network.Network
import com.vellemex.R

public class MoreVideosAdapter(context: Context, dataModel: ArrayList<MoreVideos>,intrnExcep: Button,txtNetCon: TextView, rlttry: LinearLayout) : RecyclerView.Adapter<MoreVideosAdapter.ViewHolder>() {
    lateinit var context: Context
    lateinit var dataModel: ArrayList<MoreVideos>
    lateinit var intrnExcep: Button
    lateinit var txtNetCon: TextView;
    lateinit var rlttry: LinearLayout;
    lateinit var network: Network;
    var strHeader: String? = null;
    var strNews: String? = null;
    var bundle: Bundle? = null;
    var loading: ProgressDialog? = null
    private val videoActivity: Youtube_Activity

    init {
        this.strHeader = strHeader;
        this.context = context
        this.dataModel = dataModel
        this.intrnExcep = intrnExcep
        this.txtNetCon = txtNetCon;
        this.rlttry = rlttry;
        network = Network(context);
        this.strNews = strNews;
        // The cast throws ClassCastException if the adapter is built with any context other than a
        // Youtube_Activity.
        videoActivity = context as Youtube_Activity
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.morevideos_child, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val position = position
        try {
            // The entry at index 0 is still counted and bound, but its row is collapsed, so only
            // entries from index 1 onward appear.
            if (position == 0) {
                holder.lnrMain.visibility = View.GONE
            } else {
                holder.lnrMain.visibility = View.VISIBLE
            }
            bundle = Bundle()
            holder.txtTitle.text = dataModel!![position].title
            holder.txtDate.text = dataModel!![position].newsdate
            // The thumbnail URL uses androidlinkurl as the YouTube video id. thumbnail(0.5f) shows
            // a half-size preview first, and DiskCacheStrategy.ALL keeps the images cached on
            // disk.
            Glide.with(context).load("https://img.youtube.com/vi/" + dataModel!![position].androidlinkurl + "/0.jpg").thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgView)
            holder.lnrMain.setOnClickListener {
                if (network.isInternetOn(context)) {
                    rlttry!!.visibility = View.GONE;
                    // The lambda captures this bind's position, so a recycled holder plays
                    // whichever entry it was most recently bound to.
                    videoActivity.callVideoAdapter(dataModel!![position].androidlinkurl)
                } else {
                    rlttry!!.visibility = View.VISIBLE;
                }
            }
            // intrnExcep is one button outside the list, so each bind replaces its listener. The
            // handlers do not depend on position, so the last one set behaves the same as any
            // other.
            intrnExcep.setOnClickListener {
                if (loading != null) {
                    if (loading!!.isShowing) {
                        loading!!.show()
                    }
                }
                if (network.isInternetOn(context)) {
                    if (loading != null) {
                        loading!!.dismiss()
                    }
                    rlttry.visibility = View.GONE
                } else {
                    rlttry.visibility = View.VISIBLE
                    // Dismiss the dialog shortly after showing the retry layout
                    Handler().postDelayed({
                        if (loading != null) {
                            loading!!.dismiss()
                        }
                    }, 300L)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        // Includes the hidden first entry in the count.
        return dataModel!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so the single default view type is kept.
        return super.getItemViewType(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgView: ImageView
        val txtTitle: TextView
        val txtDate: TextView
        var lnrMain: LinearLayout

        init {

            imgView = itemView.findViewById(R.id.imgLink)
            txtTitle = itemView.findViewById(R.id.txtTitle)
            lnrMain=itemView.findViewById(R.id.lnrMain);
            txtDate=itemView.findViewById(R.id.txtDate)


        }
    }
}
