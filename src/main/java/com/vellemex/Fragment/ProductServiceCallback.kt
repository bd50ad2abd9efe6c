package com.vellemex.Fragment

import android.view.View
import android.widget.AdapterView

import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Model.ProductList
import com.vellemex.R

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the product list of the CIF India prices. The products go to spnrCif; a
 * product picked there puts its grades in spnrCif2, whose pick loads the prices. It keeps the request
 * arguments so a timeout can reissue the same call.
 */
class ProductServiceCallback(val fragment: Home_Fragment, private val strUID: String?, private val strOtp: String?) : Callback<ProductList> {

    override fun onResponse(call: Call<ProductList>, response: Response<ProductList>) {
        val productList = response.body()
        fragment.loading?.dismiss()
        fragment.inclTry?.visibility = View.GONE
        if (productList?.status == null) {
            return
        }
        if (!productList.status!![0].isValidOTP!!) {
            fragment.CallLogin()
            return
        }
        fragment.linkProduct?.clear()
        for (product in productList.data!!) {
            fragment.linkProduct?.add(product.product!!)
        }
        // The spinners are shared with Europe Contract, so they are filled only while CIF India is shown.
        if (fragment.activity != null && fragment.strRegion == "CIF India Prices") {
            fragment.spnrCIFAdap = HintArrayAdapter(fragment.activity!!, R.layout.child_price2, ArrayList(fragment.linkProduct!!))
            fragment.spnrCIFAdap!!.setDropDownViewResource(R.layout.child_product3)
            fragment.spnrCif?.adapter = fragment.spnrCIFAdap
            fragment.spnrCif?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    fragment.mStrCIFPrice = fragment.spnrCif?.selectedItem.toString()
                    fragment.str_Grade.clear()
                    for (product in productList.data!!) {
                        if (product.product == fragment.mStrCIFPrice) {
                            fragment.str_Grade.add(product.grade)
                        }
                    }
                    if (fragment.activity != null) {
                        fragment.spnrCIFAdap2 = HintArrayAdapter(fragment.activity!!, R.layout.child_price2, fragment.str_Grade)
                        fragment.spnrCIFAdap2!!.setDropDownViewResource(R.layout.child_product3)
                        fragment.spnrCif2?.adapter = fragment.spnrCIFAdap2
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    override fun onFailure(call: Call<ProductList>, t: Throwable) {
        fragment.loading?.dismiss()
        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
            fragment.callProductService(strUID, strOtp)
        }
        fragment.inclTry?.visibility = View.VISIBLE
        fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        fragment.netIcon?.visibility = View.GONE
    }
}
