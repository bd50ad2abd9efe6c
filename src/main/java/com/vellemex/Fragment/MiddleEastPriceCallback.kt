/*
 * Turns a Retrofit response carrying an FEAPriceModel into grouped header and child lists on a
 * Middle_East_Price fragment, then shows them in that fragment's expandable list. onResponse hides
 * the retry panel and closes the loading dialog, then stops if the fragment is detached. If the
 * first status entry's OTP flag is false, it sends the user to login. Otherwise it rebuilds the
 * fragment's parallel lists from the data, builds and styles the adapter, and attaches an expand
 * listener that is given this callback. onFailure retries once on a timeout, using the fragment's
 * timeoutRetried flag, and shows the error panel in every other case.
 */
package com.vellemex.Fragment

import android.annotation.SuppressLint
import android.view.View

import com.vellemex.Adapter.ExpandableListAdapter
import com.vellemex.Model.FEAPriceModel
import com.vellemex.R
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MiddleEastPriceCallback(val middleEastPrice: Middle_East_Price) : Callback<FEAPriceModel?> {
    @SuppressLint("ResourceType")
    override fun onResponse(
        call: Call<FEAPriceModel?>,
        response: Response<FEAPriceModel?>
    ) {
        // The retry panel is hidden and the dialog closed before the isAdded check, so both happen
        // even when nothing else is updated.
        middleEastPrice.inclTry!!.visibility = View.GONE
        val model = response.body()
        if (middleEastPrice.loading != null && middleEastPrice.loading!!.isShowing) {
            middleEastPrice.loading!!.dismiss()
        }
        // Leaving here while detached keeps the later context!!, resources and activity!! reads
        // from running on a fragment with no host.
        if (!middleEastPrice.isAdded) return
        if (model != null) {
            // Only the first status entry decides validity, so status must be non-null and
            // non-empty or this line throws.
            val isValidOTP = model.status!![0].getIsValidOTP()
            if (isValidOTP!!) {
                if (model.data != null) {
                    // Fresh instances replace the old lists and maps, so a second response does
                    // not append onto the first one's rows.
                    middleEastPrice.listDataHeader = ArrayList()
                    middleEastPrice.listDataChild = HashMap()
                    middleEastPrice.listDataChildID = HashMap()
                    middleEastPrice.listDataChildRegionID = HashMap()
                    middleEastPrice.categoryList = ArrayList<String>()
                    middleEastPrice.typeIDList = ArrayList<String>()
                    middleEastPrice.categoryID = ArrayList<String>()
                    middleEastPrice.frequencyIDList = ArrayList<String>()
                    middleEastPrice.listData = model.data
                    var i = 0
                    while (i <= middleEastPrice.listData!!.size - 1) {
                        // An entry without a title is skipped, and a missing field is padded, so
                        // these lists stay position-aligned with listDataHeader.
                        if (middleEastPrice.listData?.get(i)?.title == null) {
                            i++
                            continue
                        }
                        middleEastPrice.listDataHeader?.add(middleEastPrice.listData?.get(i)?.title!!)
                        middleEastPrice.frequencyIDList?.add(middleEastPrice.listData?.get(i)?.frequencyID ?: "")
                        middleEastPrice.typeIDList?.add(middleEastPrice.listData?.get(i)?.typeID ?: "")
                        middleEastPrice.categoryID?.add(middleEastPrice.listData?.get(i)?.categoryID ?: "")
                        middleEastPrice.categoryList?.add(middleEastPrice.listData?.get(i)?.category ?: "")
                        // This field is overwritten on each pass, so after the loop it holds the
                        // products of the last titled entry.
                        middleEastPrice.listFEAProdct = middleEastPrice.listData?.get(i)?.product
                        val items = ArrayList<String>()
                        val itemsID = ArrayList<String>()
                        // A product without a name is skipped and a missing ID is padded, so
                        // names and IDs stay position-aligned.
                        for (j in 0..middleEastPrice.listFEAProdct!!.size - 1) {
                            if (middleEastPrice.listFEAProdct!![j]!!.name != null) {
                                items.add(middleEastPrice.listFEAProdct!![j]!!.name!!)
                                itemsID.add(middleEastPrice.listFEAProdct!![j]!!.ID ?: "")
                            }
                        }
                        // Children are keyed by the entry's own title. A repeated title replaces
                        // the earlier entry's children.
                        val title = middleEastPrice.listData?.get(i)?.title!!
                        middleEastPrice.listDataChild!!.put(
                            title,
                            items
                        )
                        middleEastPrice.listDataChildID!!.put(
                            title,
                            itemsID
                        )
                        i++
                    }
                    // The adapter gets the header list and the title-keyed child map, so a group
                    // position resolves to a title and the title to its children.
                    middleEastPrice.listAdapter =
                        ExpandableListAdapter(
                            middleEastPrice.context!!, middleEastPrice.listDataHeader!!,
                            middleEastPrice.listDataChild!!
                        )
                    middleEastPrice.expListView!!.setAdapter(middleEastPrice.listAdapter)
                    middleEastPrice.expListView!!.setGroupIndicator(null)
                    middleEastPrice.expListView!!.setChildIndicator(null)
                    middleEastPrice.expListView!!.setChildDivider(middleEastPrice.resources.getDrawable(R.color.gray_divider))
                    middleEastPrice.expListView!!.setDivider(middleEastPrice.resources.getDrawable(R.color.white))
                    // ListView divider height is in pixels, so this is 2 px and is not scaled for
                    // density.
                    middleEastPrice.expListView!!.setDividerHeight(2)
                    // The listener gets this callback rather than the fragment and reaches the
                    // fragment through middleEastPrice.
                    middleEastPrice.expListView!!.setOnGroupExpandListener(
                        MiddleEastGroupExpandListener(
                            this@MiddleEastPriceCallback
                        )
                    )

                }
            } else {
                Utilities.callLogin(middleEastPrice.activity!!)
            }
        }
    }

    override fun onFailure(call: Call<FEAPriceModel?>, t: Throwable) {
        // The first timeout, thrown directly or wrapped as the cause, triggers
        // prepareListDataMiddleEastNew once. Other failures go straight to the error panel.
        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !middleEastPrice.timeoutRetried) {
            middleEastPrice.timeoutRetried = true
            middleEastPrice.prepareListDataMiddleEastNew()
        } else {
            // The error panel replaces the list area and shows a fixed message. The network icon
            // is hidden because this is a server or read failure, not a connectivity one.
            middleEastPrice.loading!!.dismiss()
            middleEastPrice.inclTry!!.visibility = View.VISIBLE
            middleEastPrice.txtNetCon!!.text = "There is problem in retrieving data. Please try again."
            middleEastPrice.netIcon!!.visibility = View.GONE
        }
    }
}
