/*
 * Feeds a RecyclerView with news rows, each showing the headline, a thumbnail loaded by Glide and
 * a "date | time" line. filterList swaps in a new list and redraws every row. Tapping a row does
 * nothing when strNews is null, calls Utilities.callFragmentManager when it is "false", and
 * otherwise opens NewsDetail_Activity with the item's fields, its position and the whole current
 * list.
 */
package com.vellemex.Adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.AllNews
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.io.Serializable
import java.util.ArrayList

class AllNews_Adapter(
    var ctx: Context,
    var allNews: ArrayList<AllNews>?,
    var strHeader: String,
    var strNews: String?,
    var lanquage: String
) :
    RecyclerView.Adapter<AllNews_Adapter.ViewHolder>() {
    var bundle: Bundle? = null
    lateinit var news: Array<String?>
    lateinit var images: IntArray
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Starts as the same list reference as allNews, and filterList points both fields at the same
     * new list, so the detail screen receives whatever list is currently shown.
     */
    var allImpNews: ArrayList<AllNews>? = allNews
    lateinit var txt1: Array<String?>
    lateinit var txt2: Array<String?>

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var imgView: ImageView?
        var txtNews: CustomTextView?
        var txtDate: CustomTextView?
        var rltMain: RelativeLayout?
        var newsthumbnail: ImageView?


        init {
            imgView = view.findViewById<View>(R.id.imgNews) as ImageView?
            txtNews = view.findViewById<View>(R.id.txtNews) as CustomTextView?
            txtDate = view.findViewById<View>(R.id.txtDate) as CustomTextView?
            rltMain = view.findViewById<View>(R.id.rltMain) as RelativeLayout?
            newsthumbnail = view.findViewById<View>(R.id.newsthumbnail) as ImageView?
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.child_news_search_breaking, parent, false)
        )
    }
    /**
     * Both fields take the given list, so row count, bound data and the list sent on tap stay in
     * step; notifyDataSetChanged rebinds every row.
     */
    fun filterList(filterdNames: ArrayList<AllNews>?) {
        allNews = filterdNames
        allImpNews = filterdNames
        notifyDataSetChanged()
    }
    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception thrown while binding, including one from the allNews!! calls, is printed
        // and leaves the row partly bound instead of ending the app.
        try {
            holder.txtNews?.text = allNews!![position].headline


            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk; a
            // failed load shows default_thumbnail.
            Glide.with(ctx)
                .load(allNews!![position].thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_thumbnail)
                .into(holder.newsthumbnail!!)

            sharedPrefrence = SharedPrefrence(ctx)

            // A date D and a time T are shown as "D | T".
            holder.txtDate?.text = allNews!![position].newsDate + " | " + allNews!![position].newstime

            // The lambda captures position at bind time and reads allNews when tapped.
            holder.rltMain?.setOnClickListener(View.OnClickListener {
                if (strNews != null) {
                    if (strNews == "false") {
                        Utilities.callFragmentManager(ctx, null)
                    } else {
                        val intent = Intent(ctx, NewsDetail_Activity::class.java)
                        intent.putExtra("id", allNews!![position].id as Serializable)
                        intent.putExtra("newsdetails", allNews!![position].detail)
                        intent.putExtra("headline", allNews!![position].headline)
                        intent.putExtra("newsdate", allNews!![position].newsDate)
                        intent.putExtra("newstime",allNews!![position].newstime)
                        intent.putExtra("isVoice",allNews!![position].isVoice)

                        // The same banner value is sent under this key and under
                        // breakingNewsBanner.
                        intent.putExtra("banner", allNews!![position].banner)

                        intent.putExtra("breakingNewsBanner", allNews!![position].banner)

                        intent.putExtra("newsHeading", strHeader)
                        intent.putExtra("BreakingNew", "newsHead")
                        // This index refers to the list sent under key_all_imp_news.
                        intent.putExtra("position", position)

                        intent.putExtra("lanquage_type",lanquage)
                        // The cast selects the Serializable overload of putExtra, so every AllNews
                        // in the list must be serializable when the extra is written.
                        intent.putExtra("key_all_imp_news",allImpNews as Serializable)
                        ctx.startActivity(intent)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        // Row count follows allNews, so after filterList it equals the size of the filtered list.
        return allNews!!.size
    }

}
