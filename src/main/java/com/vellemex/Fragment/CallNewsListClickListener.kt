/*
 * Handles taps on the breaking-news banner. With the access text "false", it passes a null
 * fragment to Utilities.callFragmentManager. Any other non-null text opens NewsDetail_Activity
 * with the first breaking-news item's fields. A null access text does nothing.
 */
package com.vellemex.Fragment

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Model.NewsListResponse
import com.vellemex.Utilities


/**
 * resp is read when the banner is tapped. CallNewsListCallback attaches this listener only when
 * breakingNews is non-empty.
 */
class CallNewsListClickListener(private val callback: CallNewsListCallback, private val checkCallNewsList: String?, private val resp: NewsListResponse) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (checkCallNewsList != null) {
            // This is an exact match on "false", the text that Boolean.toString gives.
            if (checkCallNewsList == "false") {
                val fragment: Fragment? = null
                // ctx!! throws if the fragment has no context.
                Utilities.callFragmentManager(callback.fragment.ctx!!, fragment)
            } else {
                val intent = Intent(callback.fragment.activity, NewsDetail_Activity::class.java)
                intent.putExtra("newsdetails", resp.breakingNews!![0].detail)
                intent.putExtra("headline", resp.breakingNews!![0].headline)
                intent.putExtra("newsdate", resp.breakingNews!![0].newsdate)
                intent.putExtra("newstime", resp.breakingNews!![0].newsTime)
                intent.putExtra("isVoice", resp.breakingNews!![0].isVoice)

                // The banner comes from breakingNews like every other field.
                intent.putExtra("banner", resp.breakingNews!![0].banner)
                // The same banner is also sent under a second key.
                intent.putExtra("breakingNewsBanner", resp.breakingNews!![0].banner)
                intent.putExtra("BreakingNew", "newsHead")
                intent.putExtra("lanquage_type", "Global")
                // The fragment's whole breaking-news list is sent, not just the first item.
                intent.putExtra("key_breaking", callback.fragment.brekingNews)
                callback.fragment.startActivity(intent)
            }
        }
    }
}
