/*
 * Shows stored notifications in a RecyclerView, binding each row's header and a reformatted
 * timestamp. Depending on checkClick, tapping a row either calls Utilities.callFragmentManager
 * with a null fragment or opens News_Notification_Activity with that item's news_id.
 */
package com.vellemex.Sql

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.News_Notification_Activity
import com.vellemex.Font.CustomTextView
import com.vellemex.R
import com.vellemex.Utilities

class NotificationRecyclerAdapter(private val notifications: ArrayList<Notification>, private val mContext: Context,    private val checkClick: String) : RecyclerView.Adapter<NotificationRecyclerAdapter.NotificationViewHolder>(){
    var overflow: ImageView? = null
    private val mFilteredList: ArrayList<Notification>

    init {
        // Assigns the same list object, so getItemCount follows the size of the list that
        // onBindViewHolder indexes.
        mFilteredList = notifications
    }

    inner class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var newsHeadng: CustomTextView
        var newsDate: CustomTextView
        var linearLayout: LinearLayout
        var overflow:ImageView?=null
        init {
            newsHeadng = view.findViewById(R.id.txtNews)
            newsDate = view.findViewById(R.id.txtDate)
            linearLayout = view.findViewById(R.id.rleLinear)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification_recycler, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.newsHeadng.text = notifications[position].notification_header
        // A value "A-B C" is shown as "A B | C IST ". A null notification_time throws on the !!,
        // and a value with no space leaves date[1] out of bounds.
        val date = notifications[position].notification_time!!.split(" ").toTypedArray()
        val dateValue = date[0].replace("-", " ")
        val timeVal = date[1] + " IST "
        holder.newsDate.text = "$dateValue | $timeVal"
        holder.linearLayout.setOnClickListener {
            // Only the exact string "false" takes the fragment path, and any other value opens the
            // news activity.
            if (checkClick == "false") {
                val fragment: Fragment? = null
                Utilities.callFragmentManager(mContext, fragment)
            } else {
                val intent = Intent(mContext, News_Notification_Activity::class.java)
                intent.putExtra("newsID", notifications[position].news_id)
                intent.putExtra("newsType", "")
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return mFilteredList.size
    }
}
