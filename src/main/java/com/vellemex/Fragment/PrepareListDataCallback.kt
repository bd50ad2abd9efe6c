/*
 * Retrofit callback that turns an FEAPriceModel response into the grouped data of a
 * Middle_East_Price fragment and binds it to the fragment's expandable list. onFailure retries a
 * timed-out call once and shows the fragment's error panel. onResponse hides that panel, dismisses
 * the loading dialog and, when the status is valid, rebuilds every header, ID and child collection
 * from scratch. Each titled data item becomes a group and its named products become that group's
 * children. All state it reads and writes lives on the fragment passed in.
 */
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

internal class PrepareListDataCallback(val fragment: Middle_East_Price) : Callback<FEAPriceModel> {

    override fun onFailure(call: Call<FEAPriceModel>, t: Throwable) {
        // Only a first timeout, thrown directly or found as the cause, sends the same request again;
        // the error panel below is still shown either way.
        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !fragment.timeoutRetried) {
            // The flag is set before retrying and is not reset in this file, so a second timeout
            // does not trigger another retry.
            fragment.timeoutRetried = true
            // A Retrofit Call runs only once, so a clone is sent, with this same callback handling
            // its result.
            call.clone().enqueue(this)
        }
        fragment.loading!!.dismiss()
        fragment.inclTry!!.visibility = View.VISIBLE
        fragment.txtNetCon!!.text = "There is problem in retrieving data. Please try again."
        fragment.netIcon!!.visibility = View.GONE
    }

    override fun onResponse(call: Call<FEAPriceModel>, response: Response<FEAPriceModel>) {
        // The panel is hidden on any response, including one whose body is null.
        fragment.inclTry!!.visibility = View.GONE
        val model: FEAPriceModel? = response.body()
        // The dialog is dismissed only when it exists and is still showing.
        if (fragment.loading != null && fragment.loading!!.isShowing) {
            fragment.loading!!.dismiss()
        }
        // A detached fragment stops here, before the context and resources calls below.
        if (!fragment.isAdded) return
        // A null body leaves the list as it was.
        if (model != null) {
            // Only the first status entry decides; a false value sends the user to login instead.
            if (model.status!![0].isValidOTP!!) {
                if (model.data != null) {
                    // Fresh collections mean a repeated response replaces the earlier data instead
                    // of appending to it.
                    fragment.listDataHeader = ArrayList()
                    fragment.listDataChild = HashMap()
                    fragment.listDataChildID = HashMap()
                    fragment.listDataChildRegionID = HashMap()
                    fragment.categoryList = ArrayList()
                    fragment.typeIDList = ArrayList()
                    fragment.categoryID = ArrayList()
                    fragment.frequencyIDList = ArrayList()
                    fragment.listData = model.data
                    // Example: items titled A, none and C give headers [A, C], and index 1 of
                    // every group list refers to C.
                    for (i in 0 until fragment.listData!!.size) {
                        // An item without a title is skipped whole, and a missing field is padded
                        // with an empty string, so the group lists stay aligned.
                        if (fragment.listData!![i].title == null) {
                            continue
                        }
                        fragment.listDataHeader!!.add(fragment.listData!![i].title!!)
                        fragment.frequencyIDList!!.add(fragment.listData!![i].frequencyID ?: "")
                        fragment.typeIDList!!.add(fragment.listData!![i].typeID ?: "")
                        fragment.categoryID!!.add(fragment.listData!![i].categoryID ?: "")
                        fragment.categoryList!!.add(fragment.listData!![i].category ?: "")
                        // After the loop, this holds the product list of the last titled item.
                        fragment.listFEAProdct = fragment.listData!![i].product
                        val products = ArrayList<String>()
                        val productsID = ArrayList<String>()
                        val productsRegionID = ArrayList<String>()
                        // A product without a name is skipped and a missing ID is padded, so the
                        // three child lists line up by position.
                        for (j in 0 until fragment.listFEAProdct!!.size) {
                            // Example: region names [X, null, Y] give products [X, Y], with IDs
                            // and region IDs from the first and third products.
                            if (fragment.listFEAProdct!![j]!!.regionName!= null) {
                                products.add(fragment.listFEAProdct!![j]!!.regionName!!)
                                productsID.add(fragment.listFEAProdct!![j]!!.ID ?: "")
                                productsRegionID.add(fragment.listFEAProdct!![j]!!.regionID ?: "")
                            }
                        }
                        // Keyed by the item's own title; a duplicate title replaces the earlier
                        // child lists.
                        fragment.listDataChild!![fragment.listData!![i].title!!] = products
                        fragment.listDataChildID!![fragment.listData!![i].title!!] = productsID
                        fragment.listDataChildRegionID!![fragment.listData!![i].title!!] = productsRegionID
                    }
                    // Only the headers and product names reach the adapter; the ID lists and maps
                    // stay on the fragment.
                    fragment.listAdapter = ExpandableListAdapter(fragment.context!!, fragment.listDataHeader, fragment.listDataChild)
                    fragment.expListView!!.setAdapter(fragment.listAdapter)
                    fragment.expListView!!.setGroupIndicator(null)
                    // Hide the child indicator
                    fragment.expListView!!.setChildIndicator(null)
                    // A color resource loaded as a drawable becomes a solid divider.
                    fragment.expListView!!.setChildDivider(fragment.resources.getDrawable(R.color.gray_divider))
                    fragment.expListView!!.setDivider(fragment.resources.getDrawable(R.color.white))
                    // Divider height is given in pixels.
                    fragment.expListView!!.setDividerHeight(2)

                    // Keep only one group expanded at a time
                    fragment.expListView!!.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
                        // -1 stands for no group expanded yet and is what the first expand passes
                        // to collapseGroup.
                        var previousGroup = -1
                        override fun onGroupExpand(groupPosition: Int) {

                            if (groupPosition != previousGroup)
                            // Collapse the expanded group
                                fragment.expListView!!.collapseGroup(previousGroup)
                            // Example: expanding group 2 and then group 5 collapses 2 and leaves 5
                            // recorded here.
                            previousGroup = groupPosition
                        }
                    })
                }
            } else {
                Utilities.callLogin(fragment.activity!!)
            }

        }
    }
}
