/*
 * Fetches the product list and fills the second contract spinner with the grades of products whose
 * name equals strHomeCntrct. If the first status shows an invalid OTP, it sends the user to the
 * fragment's login flow instead. On failure, a timeout repeats the same request. Any other error
 * shows the retry panel and posts CallEuropeContractFailureRunnable to set the error text.
 */
package com.vellemex.Fragment

import android.view.View

import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Model.ProductList
import com.vellemex.R

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallEuropeContractCallback(val fragment: Home_Fragment, private val strHomeCntrct: String) : Callback<ProductList> {

    override fun onResponse(call: Call<ProductList>, response: Response<ProductList>) {
        val productList = response.body()
        fragment.loading?.dismiss()
        fragment.inclTry?.visibility = View.GONE
        // The list is cleared before any checks run. So a null body or a failed OTP check also
        // leaves it empty, but the spinner's adapter is not rebuilt in those cases.
        fragment.str_Grade2.clear()
        if (productList != null) {
            if (productList.status != null) {
                // This throws if status is empty or if the flag is null.
                val isValidOtp = productList.status!![0].isValidOTP!!
                if (isValidOtp) {
                    for (i in 0 until productList.data!!.size) {
                        // An exact string match is used. For example, five products with three
                        // matches add three grades, in list order, and duplicates are kept.
                        if (productList.data!![i].product == strHomeCntrct) {
                            fragment.str_Grade2.add(productList.data!![i].grade!!)
                        }
                    }
                    if (fragment.activity != null) {
                        fragment.spnrErpContr2 = HintArrayAdapter(fragment.activity!!, R.layout.child_price2, fragment.str_Grade2)
                        fragment.spnrCif2?.adapter = fragment.spnrErpContr2
                    }
                } else {
                    // The spinner is left untouched here.
                    fragment.CallLogin()
                }
            }
        }
    }

    override fun onFailure(call: Call<ProductList>, t: Throwable) {
        fragment.loading?.dismiss()
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            // A timeout only retries. It neither shows the retry panel nor sets the error text.
            fragment.callEuropeContract(strHomeCntrct)
        } else {
            // The retry panel is shown even when the fragment is detached.
            fragment.inclTry?.visibility = View.VISIBLE
            if (fragment.activity == null) {
                return
            }
            fragment.activity?.runOnUiThread(CallEuropeContractFailureRunnable(this))
        }
    }
}

class CallEuropeContractFailureRunnable(private val callback: CallEuropeContractCallback) : Runnable {

    override fun run() {
        callback.fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        callback.fragment.netIcon?.visibility = View.GONE
    }
}
