/*
 * The reply runs only while the fragment has an activity. It stores the top and breaking news on
 * the fragment and puts a NewsAdapter on the shared news list. When breaking news exists, it loads
 * the first item's banner with Glide and attaches a CallNewsListClickListener. That listener holds
 * this callback, the access text and the whole response. An invalid OTP sends the user to login.
 * On failure, a timeout repeats the request, and the error text and retry panel are then shown.
 */
package com.vellemex.Fragment

import android.view.View

import com.bumptech.glide.Glide
import com.vellemex.Adapter.NewsAdapter
import com.vellemex.Model.BreakingNews
import com.vellemex.Model.NewsListResponse
import com.vellemex.Model.TopNews
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home news request: fills the news list and the breaking-news banner. The status's access flag
 * decides what a tap on a story or the banner opens.
 */
class CallNewsListCallback(val fragment: Home_Fragment, private val newsType: String?) : Callback<NewsListResponse> {

    override fun onResponse(call: Call<NewsListResponse>, response: Response<NewsListResponse>) {
        val resp = response.body()
        fragment.inclTry?.visibility = View.GONE
        fragment.loading?.dismiss()
        // A detached fragment ignores the reply entirely, including the login redirect.
        if (resp != null && fragment.activity != null) {
            // This throws if status is empty or if isValidOTP is null.
            if (resp.status!![0].isValidOTP!!) {
                val checkCallNewsList = resp.status!![0].hasAccess.toString()
                fragment.topnews = resp.topNews
                // The breaking news is copied into a new ArrayList, and a null stays null.
                fragment.brekingNews = resp.breakingNews?.let { ArrayList<BreakingNews>(it) }
                // A null topNews gives an empty list, and a null newsType gives "".
                fragment.newsAdapter = NewsAdapter(fragment.activity!!, ArrayList<TopNews>(resp.topNews ?: emptyList()), newsType ?: "", checkCallNewsList)
                Home_Fragment.newsRecycler?.adapter = fragment.newsAdapter
                // With no breaking news, the earlier banner image and click listener stay as they
                // were.
                if (!resp.breakingNews.isNullOrEmpty()) {
                    Glide.with(fragment.activity).load(resp.breakingNews!![0].banner).into(fragment.imgHomeBreaking)
                    fragment.imgHomeBreaking?.setOnClickListener(CallNewsListClickListener(this, checkCallNewsList, resp))
                }
            } else {
                Utilities.callLogin(fragment.activity!!)
            }
        }
    }

    override fun onFailure(call: Call<NewsListResponse>, t: Throwable) {
        fragment.loading?.dismiss()
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            fragment.callNewsList(newsType)
        }
        if (fragment.activity == null) {
            return
        }
        // The error text and the retry panel also follow a timeout retry.
        fragment.activity?.runOnUiThread(CallNewsListFailureRunnable(this))
        fragment.inclTry?.visibility = View.VISIBLE
    }
}

class CallNewsListFailureRunnable(private val callback: CallNewsListCallback) : Runnable {

    override fun run() {
        callback.fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        callback.fragment.netIcon?.visibility = View.GONE
    }
}
