package com.vellemex.Fragment

import android.view.View
import android.widget.ExpandableListView
import com.vellemex.Adapter.ExpandableListAdapter
import com.vellemex.Model.FEAPriceModel
import com.vellemex.R
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

internal class PrepareListDataCallback(val price: Middle_East_Price) : Callback<FEAPriceModel> {

    override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
        // Only a first timeout, thrown directly or found as the cause, sends the same request again;
        // the error panel below is still shown either way.
        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !price.timeoutRetried) {
            price.timeoutRetried = true
            call.clone().enqueue(this)
        }
        price.loading!!.dismiss()
        price.inclTry!!.visibility = View.VISIBLE
        price.txtNetCon!!.text = "There is problem in retrieving data. Please try again."
        price.netIcon!!.visibility = View.GONE
    }

    override fun onResponse(call: Call<FEAPriceModel>, response: Response<FEAPriceModel>) {
        // The retry panel is hidden on every response, even one with no body.
        price.inclTry!!.visibility = View.GONE
        val model: FEAPriceModel? = response.body()
        // Loading may be null or already closed, so dismiss only while it is showing.
        if (price.loading != null && price.loading!!.isShowing) {
            price.loading!!.dismiss()
        }
        if (!price.isAdded) return
        if (model != null) {
            // Only the first status entry decides; an invalid OTP sends the user to login instead.
            if (model.status!![0].isValidOTP!!) {
                if (model.data != null) {
                    // Fresh collections each time so a repeated response does not append to
                    // earlier results.
                    price.listDataHeader = ArrayList()
                    price.listDataChild = HashMap()
                    price.listDataChildID = HashMap()
                    price.listDataChildRegionID = HashMap()
                    price.categoryList = ArrayList()
                    price.typeIDList = ArrayList()
                    price.categoryID = ArrayList()
                    price.frequencyIDList = ArrayList()
                    price.listData = model.data
                    for (i in 0 until price.listData!!.size) {
                        // An item without a title is skipped whole, and a missing field is padded
                        // with an empty string, so the group lists stay aligned.
                        if (price.listData!![i].title == null) {
                            continue
                        }
                        price.listDataHeader!!.add(price.listData!![i].title!!)
                        price.frequencyIDList!!.add(price.listData!![i].frequencyID ?: "")
                        price.typeIDList!!.add(price.listData!![i].typeID ?: "")
                        price.categoryID!!.add(price.listData!![i].categoryID ?: "")
                        price.categoryList!!.add(price.listData!![i].category ?: "")
                        // After the loop this holds only the last item's products.
                        price.listFEAProdct = price.listData!![i].product
                        val products = ArrayList<String>()
                        val productsID = ArrayList<String>()
                        val productsRegionID = ArrayList<String>()
                        // A product without a name is skipped and a missing ID is padded, so the
                        // three child lists line up by position.
                        for (j in 0 until price.listFEAProdct!!.size) {
                            if (price.listFEAProdct!![j]!!.regionName!= null) {
                                products.add(price.listFEAProdct!![j]!!.regionName!!)
                                productsID.add(price.listFEAProdct!![j]!!.ID ?: "")
                                productsRegionID.add(price.listFEAProdct!![j]!!.regionID ?: "")
                            }
                        }
                        // Keyed by the item's own title; a duplicate title replaces the earlier
                        // child lists.
                        price.listDataChild!![price.listData!![i].title!!] = products
                        price.listDataChildID!![price.listData!![i].title!!] = productsID
                        price.listDataChildRegionID!![price.listData!![i].title!!] = productsRegionID
                    }
                    price.listAdapter = ExpandableListAdapter(price.context!!, price.listDataHeader, price.listDataChild)
                    price.expListView!!.setAdapter(price.listAdapter)
                    price.expListView!!.setGroupIndicator(null)
                    // Hide the child indicator
                    price.expListView!!.setChildIndicator(null)
                    price.expListView!!.setChildDivider(price.resources.getDrawable(R.color.gray_divider))
                    price.expListView!!.setDivider(price.resources.getDrawable(R.color.white))
                    // Divider height is in pixels.
                    price.expListView!!.setDividerHeight(2)

                    // Keep only one group expanded at a time
                    price.expListView!!.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                        // -1 means no group has been opened yet.
                        var previousGroup = -1
                        override fun onGroupExpand(groupPosition: Int) {

                            if (groupPosition != previousGroup)
                            // Collapse the expanded group
                                price.expListView!!.collapseGroup(previousGroup)
                            previousGroup = groupPosition
                        }
                    })
                }
            } else {
                Utilities.callLogin(price.activity!!)
            }

        }
    }
}
