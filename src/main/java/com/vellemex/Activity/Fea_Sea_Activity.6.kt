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
import com.vellemex.Adapter.FeaSeaAdapter
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.FEAPriceModel3
import com.vellemex.Model.FEA_Data3
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Notes_Data
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.Utilities
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

// Loads price data for the open market and for South Asia, then fills the list,
// the notes and the alert header from the response.
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {

    var data: FEA_Data3? = null

    var txtNetCon: CustomTextView? = null


    private var roboto_Regular: Typeface? = null

    private var network: Network? = null
    var inclTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    var typeID:String? = null
    var productID:String? = null
    var frequencyID:String? = null
    var RegionID:String? = null
    var CategoryID:String? = null
    var strUid:String? = null
    var strOtp:String? = null
    var priceFEASEA:String? = null
    var recyclerView: RecyclerView? = null
    var me_fea_datas: List<FEA_Data4>? = null
    var listOfNotes: ArrayList<String>? = null

    private var toast: Toast? = null

    var notes: FEA_Notes_Data? = null
    var strAlaram:String? = null

    var priceMINMAX: CustomTextView? = null

    var loading:ProgressDialog? = null

    private fun prepareListOpenMarket() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Returns null when no call is built; then nothing is sent and the loading dialog
            // stays open.
            val feaPriceCall = ServiceHelper.getInstance().getSouthAsiaOpenMarket(strUid, strOtp,typeID, frequencyID, RegionID)
            feaPriceCall?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    // Logs the final request URL for each reply.
                    Log.i("Request",""+response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModelCall = response.body()

                    // The progress dialog is closed on every server reply, even one with no body.
                    if (loading != null) if (loading!!.isShowing) loading!!.dismiss()
                    if (feaPriceModelCall != null) {
                        // The response must carry at least one status entry with non-null
                        // hasAccess, and isValidOTP when access is granted. Only the first entry
                        // is read.
                        val hasAccess = feaPriceModelCall.status!![0].hasAccess
                        if (hasAccess!!) {
                            val isValidOTP = feaPriceModelCall.status!![0].isValidOTP
                            // When the OTP is not valid, nothing on screen changes and the
                            // previous list and alert stay as they were.
                            if (isValidOTP!!) {
                                if (feaPriceModelCall.data != null ) {
                                    data = feaPriceModelCall.data
                                    me_fea_datas = data!!.price
                                    // A null or empty price list leaves the list, notes and alert
                                    // header as they were.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0)
                                    {
                                        var isRange:String = "false"
                                        var minmax:String? = null
                                        // Stop at the first entry that is marked as a price range
                                        if (me_fea_datas!!.size > 0) {
                                            // Scans in order and keeps the values of the last
                                            // entry read, so with no range entry isRange ends as
                                            // the last entry's flag and the min/max label stays
                                            // hidden. Every entry read must have a non-null
                                            // isRange.
                                            for (i in 0 until me_fea_datas!!.size){
                                                isRange = me_fea_datas!![i].isRange!!
                                                minmax = me_fea_datas!![i].minPrice

                                                // "true" matches in any case, but "1" must match
                                                // exactly; any other value counts as not a range.
                                                if (isRange.equals("true",ignoreCase = true) || isRange.equals("1"))
                                                    break

                                            }
                                        }
                                        notes = data!!.notes
                                        // With no notes object, listOfNotes and strAlaram keep the
                                        // values of an earlier load, and the adapter and alert
                                        // header use those.
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // Passes the "header" extra from the launching intent,
                                        // which is null if it was not set.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true,intent.getStringExtra("header"),category)
                                        recyclerView!!.adapter = adapter

                                        // The header shows only for a non-empty alarm, prefixed
                                        // with "Alert : ".
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : " + strAlaram
                                            noteHeader!!.typeface = roboto_Regular
                                        }
                                        else  noteHeader!!.visibility = View.GONE


                                        // The label shows only when a range entry was found and
                                        // that same entry has a minPrice. A range entry with a
                                        // null minPrice still hides it.
                                        if ((isRange.equals("true",ignoreCase = true) || isRange.equals("1")) && minmax != null){
                                            priceMINMAX!!.visibility = View.VISIBLE

                                        }
                                        else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached only when the first status entry denies access.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val isNetworkProblem = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    // A failed call shows the server message and hides the network icon. The
                    // offline branch shows the icon, and that is how the two cases differ on
                    // screen.
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    loading?.dismiss()
                }
            })
        } else {
            // With no connection no request is sent. The retry panel shows the connection message
            // right away.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()
        }
    }


    private fun prepareListDataSouthAsia() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            // Same flow as prepareListOpenMarket, but the request sends productID and CategoryID
            // where the open-market request sends RegionID.
            val feaPriceCall = ServiceHelper.getInstance().getSouthAsiaPrice2(strUid, strOtp, productID, typeID, frequencyID, CategoryID)
            feaPriceCall?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request",""+response.raw().request().url())
                    inclTry!!.visibility = View.GONE
                    val feaPriceModelCall = response.body()

                    if (loading != null) if (loading!!.isShowing) loading!!.dismiss()
                    if (feaPriceModelCall != null) {
                        val hasAccess = feaPriceModelCall.status!![0].hasAccess
                        if (hasAccess!!) {
                            val isValidOTP = feaPriceModelCall.status!![0].isValidOTP
                            if (isValidOTP!!) {
                                if (feaPriceModelCall.data != null) {
                                    data = feaPriceModelCall.data
                                    me_fea_datas = data!!.price
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0)
                                    {
                                        var isRange:String = "false"
                                        var minmax:String? = null
                                        // Stop at the first entry that is marked as a price range
                                        if (me_fea_datas!!.size > 0) {
                                            for (i in 0 until me_fea_datas!!.size){
                                                isRange = me_fea_datas!![i].isRange!!
                                                minmax = me_fea_datas!![i].minPrice

                                                if (isRange.equals("true",ignoreCase = true) || isRange.equals("1"))
                                                    break

                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()

                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true,intent.getStringExtra("header"),category)
                                        recyclerView!!.adapter = adapter

                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : " + strAlaram
                                            noteHeader!!.typeface = roboto_Regular
                                        }
                                        else  noteHeader!!.visibility = View.GONE


                                        if ((isRange.equals("true",ignoreCase = true) || isRange.equals("1")) && minmax != null){
                                            priceMINMAX!!.visibility = View.VISIBLE

                                        }
                                        else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }


                                    }

                                }
                            }
                        } else {
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val isNetworkProblem = t.cause is SocketTimeoutException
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
