/*
 * Handles the reply to the home contract price request. It fills the same fragment fields and the
 * same shared price list as the CIF callback. The body's first status gives the access text for
 * PriceAdapter. MainActivity.strCif is reduced to "1" or "0" for the fragment. On failure, a
 * timeout calls callHomeContract again with the original contract and grade. If the fragment still
 * has an activity, the error text is posted to the UI thread and the retry panel is shown.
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
 * Same flow as the CIF price callback, but for the home contract request. A null data list is
 * skipped in both.
 */
class CallHomeContractCallback(val fragment: Home_Fragment, private val strHomeCntrct: String?, private val strGrade: String) : Callback<CIFIndiaPrice> {

    override fun onResponse(call: Call<CIFIndiaPrice>, response: Response<CIFIndiaPrice>) {
        val cifIndiaPrice = response.body()
        fragment.inclTry?.visibility = View.GONE
        fragment.loading?.dismiss()
        if (cifIndiaPrice != null) {
            // This needs a non-empty status list, or it throws. The flag becomes text such as
            // "true".
            val hasAccess = cifIndiaPrice.status!![0].hasAccess.toString()
            if (cifIndiaPrice.data != null) {
                fragment.cifCountryData = cifIndiaPrice.data
                // The `!!` is reached only after the data is known to be non-null.
                for (i in fragment.cifCountryData?.indices!!) {
                    fragment.cifCountryData?.get(i)?.prices
                }
                if (MainActivity.strCif != null) {
                    // Only "1" maps to "1", and any other non-null value maps to "0". A null
                    // leaves the fragment's flag unchanged.
                    if (MainActivity.strCif == "1") {
                        fragment.strCif = "1"
                    } else {
                        fragment.strCif = "0"
                    }
                }
                if (fragment.activity != null) {
                    fragment.priceAdapter = PriceAdapter(fragment.activity!!, fragment.cifCountryData!!, hasAccess)
                    // The adapter goes on the list held by the Home_Fragment class, not on a field
                    // of this fragment.
                    Home_Fragment.priceRecycler?.adapter = fragment.priceAdapter
                }
            }
        }
    }

    override fun onFailure(call: Call<CIFIndiaPrice>, t: Throwable) {
        fragment.loading?.dismiss()
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            fragment.callHomeContract(strHomeCntrct, strGrade)
        }

        if (fragment.activity == null) {
            // Returning here when detached also skips showing the retry panel at the end.
            return
        }
        if (fragment.activity != null)
            fragment.activity?.runOnUiThread(CallHomeContractFailureRunnable(this))
        else {
            if (fragment.isAdded) {
                fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
                fragment.netIcon?.visibility = View.GONE
            }
        }
        // The panel is made visible right after the runnable is queued. The runnable may set the
        // error text later.
        fragment.inclTry?.visibility = View.VISIBLE
    }
}

class CallHomeContractFailureRunnable(private val callback: CallHomeContractCallback) : Runnable {

    override fun run() {
        callback.fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        callback.fragment.netIcon?.visibility = View.GONE
    }
}
