/*
 * Binds a list of MoreVideos items into rows that show a title, a date and a thumbnail loaded with
 * Glide. Tapping a row passes that item's androidlinkurl to the owning Youtube_Fragment through
 * callVideoAdapter, but only after Network reports a connection; while offline, the tap only shows
 * the rlttry panel. The intrnExcep button and the rlttry panel are views held outside the adapter
 * and shared by every row, so binding any row rewires the same retry button.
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
import com.vellemex.Fragment.Youtube_Fragment
import com.vellemex.Model.MoreVideos
import com.vellemex.Network.Network
import com.vellemex.R

class MoreVideosAdapterFragment : RecyclerView.Adapter<MoreVideosAdapterFragment.ViewHolder> {

    lateinit var context: Context
    lateinit var dataModel: ArrayList<MoreVideos>
    /**
     * Shared retry button. Each bind replaces its click listener, so the handler from the most
     * recently bound row is the one in effect.
     */
    lateinit var intrnExcep: Button
    lateinit var txtNetCon: TextView
    lateinit var rlttry: LinearLayout
    lateinit var network: Network
    var strNews: String?=null
    var strHeader: String?=null
    private val youtubeFragment: Youtube_Fragment


    constructor(
        context: Context,
        dataModel: ArrayList<MoreVideos>,
        intrnExcep: Button,
        txtNetCon: TextView,
        rlttry: LinearLayout,
        youtubeFragment: Youtube_Fragment
    ) {
        this.context = context
        this.dataModel = dataModel
        this.intrnExcep = intrnExcep
        this.txtNetCon = txtNetCon
        this.rlttry = rlttry
        // Network is built here from the given context, and each row click and retry click later
        // calls isInternetOn on it.
        network = Network(context)
        this.youtubeFragment=youtubeFragment
        this.strNews = strNews
        this.strHeader = strHeader
    }

    var bundle: Bundle? = null
    var loading: ProgressDialog? = null


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgView: ImageView = view.findViewById(R.id.imgLink)
        var txtTitle: TextView = view.findViewById(R.id.txtTitle)
        var lnrMain: LinearLayout=view.findViewById(R.id.lnrMain)
        var txtDate: TextView = view.findViewById(R.id.txtDate)


    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.morevideos_child, viewGroup, false
        )
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The row at position 0 hides lnrMain, so the first item in dataModel is never shown
            // or tappable. Every other position sets VISIBLE again because a recycled holder may
            // arrive hidden.
            if(position==0) {
                holder.lnrMain.visibility=View.GONE
            }else {
                holder.lnrMain.visibility=View.VISIBLE

            }

            bundle = Bundle()
            holder.txtTitle.text=dataModel[position].title
            holder.txtDate.text=dataModel[position].newsdate
            Glide
                .with(context)
                .load("https://img.youtube.com/vi/${dataModel[position].androidlinkurl}/0.jpg")

                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_thumbnail)
                .into(holder.imgView)

            holder.lnrMain.setOnClickListener(View.OnClickListener{
                if (network.isInternetOn(context)) {
                    rlttry.visibility=View.GONE
                    // When online, the retry panel is hidden before the fragment is asked to play
                    // the selected video.
                    youtubeFragment.callVideoAdapter(dataModel[position].androidlinkurl)

                }else{
                    rlttry.visibility=View.VISIBLE

                }
            })


            intrnExcep.setOnClickListener {
                if (loading != null && loading!!.isShowing) {
                    loading!!.show()
                }
                if (network.isInternetOn(context)) {
                    if (loading != null) {
                        loading!!.dismiss()
                    }
                    rlttry.visibility= View.GONE
                } else {
                    rlttry.visibility=View.VISIBLE

                    // When offline, any loading dialog is dismissed 300 ms later through a Handler
                    // instead of immediately.
                    Handler().postDelayed({
                        if (loading != null) {
                            loading!!.dismiss()
                        }
                    }, 300)
                }
            }
        } catch (e: Exception) {
            // Any failure while binding is only printed, which can leave the row partly filled.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return dataModel.size
    }
}
