package com.vellemex.Activity

import android.app.ProgressDialog
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Adapter.China_Sauth_Asia_Prices_Adapter
import com.vellemex.Adapter.Recycler_Price_Adapter
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.Utilities
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows current prices for one product and type, and switches the retry panel, loader, alert
 * banner and min/max header from each price reply.
 */
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {
    var recyclerView: RecyclerView? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    private var netIcon: ImageView? = null
    var loading: ProgressDialog? = null
    private var network: Network? = null
    private var strUid = ""
    private var strOtp = ""
    private var productID = ""
    private var typeID = ""
    private var frequencyID = ""
    private var toast: Toast? = null
    var data: FEA_Data3? = null
    var notes: FEA_Notes_Data? = null
    var listOfNotes: ArrayList<String>? = null
    var me_fea_datas: List<FEA_Data4>? = null
    var priceFEASEA = ""
    private var RegionID: String? = null
    private var roboto_Regular: Typeface? = null
    var priceMINMAX: CustomTextView? = null
    //Fetching Current Pice For China
    /**
     * Calling API for China Current Pice from Server through webservices
     */
    private fun prepareListDataChina() {
        // When offline no request is sent; the retry panel shows the connection message with the
        // network icon.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE

            val call_toDoListModel: Call<FEAPriceModel3?>? = ServiceHelper.getInstance().getChinaPriceNewAsia(strUid,strOtp,productID,typeID,frequencyID)
            call_toDoListModel?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    // Logs the full request URL of every reply, including error replies.
                    Log.i("Request", "" + response.raw().request().url())
                    // Any reply, even one with no body, hides the retry panel. A null body changes
                    // nothing else.
                    inclTry!!.visibility = View.GONE
                    val masterDataList: FEAPriceModel3? = response.body()
                    // Dismisses only a loader that exists and is still showing.
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (masterDataList != null) {
                        // Without access, control passes to Utilities.callFragmentManager. With
                        // access but an invalid OTP or no data, the screen is left as it was.
                        if (masterDataList.status!![0].hasAccess!!) {
                            if (masterDataList.status!![0].isValidOTP!! && masterDataList.data != null) {
                                    data = masterDataList.data
                                    me_fea_datas = data!!.price
                                    // An empty or missing price list skips all list, banner and
                                    // header updates.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRage: String? = "false"
                                        var minPrice:String?=null
                                        if (me_fea_datas!!.size > 0) {
                                            // Stops at the first entry whose isRange is "true"
                                            // (any case) or "1", keeping that entry's minPrice.
                                            // Example: flags "0", "1", "0" stop at index 1. If no
                                            // entry matches, both values come from the last entry.
                                            for (i in 0 until me_fea_datas!!.size) {
                                                isRage=me_fea_datas!![i].isRange
                                                minPrice=me_fea_datas!![i].minPrice
                                                if(isRage!!.equals("true",true) || isRage.equals("1")) {
                                                    break;
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        // strAlaram and listOfNotes are only replaced when notes
                                        // are present, so a reply without notes keeps the previous
                                        // values.
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        // The hint toast is shown again on every reply that has
                                        // prices.
                                        toast = Toast.makeText(
                                            applicationContext,
                                            resources.getString(R.string.showGraph),
                                            Toast.LENGTH_LONG
                                        )
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // The range flag found above is passed on so the adapter
                                        // can match the min/max header.
                                        val adapter = China_Sauth_Asia_Prices_Adapter(
                                            applicationContext,
                                            me_fea_datas!!,
                                            priceFEASEA,
                                            listOfNotes,
                                            true,
                                            intent.getStringExtra("header"),
                                            category!!,
                                            isRage
                                        )
                                        recyclerView!!.adapter = adapter
                                        // The alert banner shows only for a non-null, non-empty
                                        // alarm.
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text="Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }
                                        // The min/max header needs both a range flag and a
                                        // minPrice from the same matched entry.
                                        if(isRage.equals("true",true) || isRage.equals("1")) {
                                            if(minPrice!=null) {
                                                priceMINMAX!!.visibility=View.VISIBLE
                                            }
                                            else{
                                                priceMINMAX!!.visibility=View.GONE
                                            }
                                        } else {
                                            priceMINMAX!!.visibility=View.GONE
                                        }
                                    }
                            }
                        } else {
                            Utilities.callFragmentManager(
                                this@Fea_Sea_Activity,
                                null
                            )
                        }
                    }
                }

                // Server or transport failure: the retry panel shows the server message with the
                // network icon hidden, which sets it apart from the offline case.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val connError = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {

            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }

    /**
     * Calling Current Price For others
     */
    private fun prepareListDataForRecycler() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // The parameter order is strUid, strOtp, typeID, RegionID, frequencyID, which is not
            // the order used by getChinaPriceNewAsia.
            val call_toDoListModel: Call<FEAPriceModel3?>? = ServiceHelper.getInstance().getPriceForRecycler(strUid,strOtp,typeID,RegionID,frequencyID)
            call_toDoListModel?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", "" + response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val masterDataList: FEAPriceModel3? = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (masterDataList != null) {
                        if (masterDataList.status!![0].hasAccess!!) {
                            if (masterDataList.status!![0].isValidOTP!! && masterDataList.data != null) {
                                    data = masterDataList.data
                                    me_fea_datas = data!!.price
                                    // likPath is set from any valid reply, even one whose price
                                    // list is empty.
                                    likPath = data!!.methodologyUrl
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var isRage: String? = "false"
                                        var minPrice:String?=null
                                        if (me_fea_datas!!.size > 0) {
                                            // Same selection as the China list: first "true" or
                                            // "1" entry, otherwise the last entry.
                                            for (i in 0 until me_fea_datas!!.size) {
                                                isRage=me_fea_datas!![i].isRange
                                                minPrice=me_fea_datas!![i].minPrice
                                                if(isRage!!.equals("true",true) || isRage.equals("1")) {
                                                    break;
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(
                                            applicationContext,
                                            resources.getString(R.string.showGraph),
                                            Toast.LENGTH_LONG
                                        )
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // This adapter takes title_2 instead of the range flag.
                                        // The range flag here only drives the min/max header.
                                        val adapter = Recycler_Price_Adapter(
                                            applicationContext,
                                            me_fea_datas!!,
                                            priceFEASEA,
                                            listOfNotes,
                                            true,
                                            intent.getStringExtra("header"),
                                            category,
                                            title_2
                                                )
                                          recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text="Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }
                                        // The header shows only when the matched entry is a range
                                        // and has a minPrice.
                                        if(isRage.equals("true",true) || isRage.equals("1")) {
                                               if(minPrice!=null) {
                                                   priceMINMAX!!.visibility=View.VISIBLE
                                               }
                                               else{
                                                   priceMINMAX!!.visibility=View.GONE
                                               }
                                        } else {
                                            priceMINMAX!!.visibility=View.GONE
                                        }
                                     }
                            }
                        } else {
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                // Same failure handling as the China request: server message, network icon hidden,
                // loader dismissed.
                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val connError = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {

            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }
}
