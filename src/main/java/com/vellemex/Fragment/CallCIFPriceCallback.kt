/*
 * Handles the reply to a CIF price request made by Home_Fragment. A reply with a body stores the
 * country price data on the fragment, copies MainActivity's CIF flag into it, and puts a new
 * PriceAdapter on the shared price list. On failure, a timeout sends the same request again. While
 * the fragment has an activity, the error text is set on the UI thread through
 * CallCIFPriceFailureRunnable.
 */
package com.vellemex.Fragment

import android.view.View

import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.PriceAdapter
import com.vellemex.Model.CIFIndiaPrice

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The two request arguments are kept so that onFailure can repeat the call with the same values.
 */
class CallCIFPriceCallback(val fragment: Home_Fragment, private val strCIFPrice: String?, private val strGrade: String) : Callback<CIFIndiaPrice>{

    override fun onResponse(call: Call<CIFIndiaPrice>, response: Response<CIFIndiaPrice>) {
        val cifIndiaPrice = response.body()
        fragment.inclTry?.visibility = View.GONE
        if (fragment.loading != null)
            fragment.loading?.dismiss()
        // An unsuccessful response carries no body
        if (cifIndiaPrice == null)
            return
        // This needs a non-null, non-empty status list, or it throws. toString gives PriceAdapter
        // text such as "true", and gives "null" for a null flag.
        val hasAccess = cifIndiaPrice.status!![0].hasAccess.toString()
        // The Elvis return stops here on a null data list, so the adapter that was already showing
        // stays in place.
        fragment.cifCountryData = cifIndiaPrice.data ?: return
        for (i in 0 until fragment.cifCountryData!!.size) {
            fragment.cifCountryData?.get(i)?.prices
        }
        // Only "1" sets the fragment flag to "1", and any other non-null value sets "0". A null
        // leaves the fragment's value as it was.
        if (MainActivity.strCif!= null) {
            if (MainActivity.strCif == "1") {
                fragment.strCif = "1"
            } else {
                fragment.strCif = "0"
            }
        }
        if (fragment.activity != null) {
            fragment.priceAdapter = PriceAdapter(fragment.activity!!, fragment.cifCountryData!!, hasAccess)
            // priceRecycler is held on the Home_Fragment class, not the instance, so the adapter
            // goes to whichever list it refers to now.
            Home_Fragment.priceRecycler?.adapter = fragment.priceAdapter
        }
    }

    override fun onFailure(call: Call<CIFIndiaPrice>, t: Throwable) {
        fragment.loading?.dismiss()
        // A timeout counts whether it is thrown directly or wrapped as the cause.
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            fragment.callCIFPriceService(strCIFPrice, strGrade)
        }
        if (fragment.activity == null) {
            return
        }
        if (fragment.activity != null)
            // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
            // posts it to that thread.
            fragment.activity?.runOnUiThread(CallCIFPriceFailureRunnable(this))
        else {
            if (fragment.isAdded) {
                fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
                fragment.netIcon?.visibility = View.GONE
            }
        }
    }
}

class CallCIFPriceFailureRunnable(private val callback: CallCIFPriceCallback) : Runnable {

    override fun run() {
        callback.fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        callback.fragment.netIcon?.visibility = View.GONE
    }
}
