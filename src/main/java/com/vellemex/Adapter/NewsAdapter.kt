/*
 * Shows a list of TopNews items in a RecyclerView, each row with a headline, a date and time line,
 * and a thumbnail loaded by Glide. RecyclerView calls onCreateViewHolder to inflate one row layout
 * per holder and onBindViewHolder to fill that row from topNews at the given index, while
 * getItemCount reports the current list size. filterList swaps in a new backing list and asks for
 * a full rebind. A row tap either hands off to Utilities.callFragmentManager or opens
 * NewsDetail_Activity with the item's fields, the whole list and the tapped index, depending on
 * strNews.
 */
package com.vellemex.Adapter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.Model.TopNews
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.io.Serializable
import java.util.ArrayList

/**
 * strHeader is passed on unchanged as the detail screen's newsHeading extra, and strNews decides
 * what a row tap does.
 */
class NewsAdapter (
    var ctx: Context, var topNews: ArrayList<TopNews>,
    var strHeader: String,
    var strNews: String?
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {


    var txt1: Array<String>? = null
    var txt2: Array<String>? = null
    var images: IntArray? = null
    var news: Array<String?>? = null

    var sharedPrefrence: SharedPrefrence? = null
    var bundle: Bundle? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Initializing Views
        var txtNews: CustomTextView? = view.findViewById(R.id.txtNews)
        var txtDate: CustomTextView? = view.findViewById(R.id.txtDate)
        var rltMain: RelativeLayout? = view.findViewById(R.id.rltMain)
        var newsthumbnail: ImageView? = view.findViewById(R.id.newsthumbnail)
        var imgView: ImageView? = view.findViewById(R.id.imgNews)
    }

    /**
     * The second parameter is the view type that RecyclerView supplies, not a row index; every
     * type gets the same child_news_search_breaking layout, which RecyclerView attaches to the
     * parent later.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): NewsAdapter.ViewHolder {

        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val childview = layoutInflater.inflate(R.layout.child_news_search_breaking, viewGroup, false)
        return ViewHolder(childview)
    }

    //filter
    fun filterList(filterdNames: ArrayList<TopNews>) {
        // The given list itself becomes the backing list, with no copy, and notifyDataSetChanged
        // makes RecyclerView rebind every visible row and read getItemCount again.
        this.topNews = filterdNames
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception while binding, such as an index outside topNews or a missing thumbnail
        // view hitting the forced unwrap, is printed, and the remaining steps for this row are
        // skipped.
        try {
            holder.txtNews?.setText(topNews[position].headline)

            val image = topNews[position].thumbnail
            // DiskCacheStrategy.ALL keeps both the fetched image and the resized image on disk,
            // and a failed load shows default_thumbnail.
            Glide.with(ctx).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_thumbnail).into(holder.newsthumbnail!!)
            sharedPrefrence = SharedPrefrence(ctx)
            holder.txtDate?.setText(topNews[position].newsDate + " | " + topNews[position].newstime)
            holder.rltMain?.setOnClickListener(object : View.OnClickListener {
                // A null strNews makes the tap do nothing, the exact string "false" takes the
                // fragment branch, and any other value opens the detail activity.
                override fun onClick(view: View) {
                    //news key
                    if (strNews != null) {
                        //Checking Condition For News
                        if (strNews.equals("false")) {
                            val fragment: Fragment? = null

                            Utilities.callFragmentManager(ctx, fragment)
                        } else {
                            val detailIntent: Intent =Intent(ctx, NewsDetail_Activity::class.java)
                            detailIntent.putExtra("id", topNews[position].id)
                            detailIntent.putExtra("newsdetails", topNews[position].detail)
                            detailIntent.putExtra("headline", topNews[position].headline)
                            detailIntent.putExtra("newsdate", topNews[position].newsDate)
                            detailIntent.putExtra("newstime", topNews[position].newstime)
                            detailIntent.putExtra("banner", topNews[position].banner)
                            // The same banner value is sent under both banner keys.
                            detailIntent.putExtra("breakingNewsBanner", topNews[position].banner)
                            detailIntent.putExtra("lanquage_type","Global")
                            detailIntent.putExtra("newsHeading", strHeader)
                            detailIntent.putExtra("BreakingNew", "newsHead")
                            detailIntent.putExtra("position", position)
                            // ArrayList is Serializable, so the cast succeeds; together with
                            // position, the receiver gets the full current list and which item was
                            // tapped.
                            detailIntent.putExtra("key", topNews as Serializable)
                            ctx.startActivity(detailIntent)
                        }
                    }

                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // Follows whichever list filterList last installed.
        return topNews.size
    }

    /**
     * Custom alert dialog to show message
     *
     * @param message
     */
    private fun showAuthMessage(message: String) {
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val txtDia = dialog
            .findViewById<View>(R.id.title) as TextView
        txtDia.text = "Alert"
        val txtMsg = dialog
            .findViewById<View>(R.id.txt_msg) as TextView
        txtMsg.text = message
        val txtOk = dialog
            .findViewById<View>(R.id.ok) as TextView
        val txtCancel = dialog
            .findViewById<View>(R.id.cancel) as TextView
        txtCancel.visibility = View.GONE
        txtOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
