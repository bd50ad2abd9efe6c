/*
 * Handles the crude price reply for Home_Fragment. Any reply first dismisses the loading dialog
 * and hides the retry panel. A reply without status stops there, and a first status whose OTP is
 * invalid sends the user to log in. Otherwise the rows are stored on the fragment and a new
 * CrudAdapter goes on the shared price list. A failed call shows the retry panel and, on a
 * timeout, also issues the same request again.
 */
package com.vellemex.Fragment

import android.view.View

import com.vellemex.Adapter.CrudAdapter
import com.vellemex.Model.CrudOilPrice

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the crude oil prices of the home screen's "Crude" region: the rows go to
 * the home price list; a row opens its chart.
 */
class CrudServiceCallback(val fragment: Home_Fragment) : Callback<CrudOilPrice> {

    override fun onResponse(call: Call<CrudOilPrice>, response: Response<CrudOilPrice>) {
        val crudOilPrice = response.body()
        fragment.loading?.dismiss()
        fragment.inclTry?.visibility = View.GONE
        // A null body, as Retrofit gives for a non-2xx reply, also ends here with nothing shown.
        if (crudOilPrice?.status == null) {
            return
        }
        if (!crudOilPrice.status!![0].isValidOTP!!) {
            fragment.CallLogin()
            return
        }
        fragment.crudOil = crudOilPrice.data
        if (fragment.activity != null && fragment.crudOil != null) {
            fragment.crudAdapter = CrudAdapter(fragment.activity, ArrayList(fragment.crudOil!!), fragment.checkClick.toString(), "crude", fragment.toast)
            Home_Fragment.priceRecycler?.visibility = View.VISIBLE
            Home_Fragment.priceRecycler?.adapter = fragment.crudAdapter
        }
    }

    override fun onFailure(call: Call<CrudOilPrice>, t: Throwable) {
        fragment.loading?.dismiss()
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            fragment.getCrudService()
        }
        fragment.inclTry?.visibility = View.VISIBLE
        fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        fragment.netIcon?.visibility = View.GONE
    }
}
