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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * Shows a price list fetched for one product, category, frequency and type, with separate Turkey
 * and Europe loaders that fill the same views.
 */
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {
    
    private var toast: Toast? = null
    private var network: Network? = null
    var inclTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    var txtNetCon: CustomTextView? = null
    private var productID: String? = null
    private var CategoryID: String? = null
    private var frequencyID: String? = null
    private var typeID: String? = null
    var data: FEA_Data3? = null
    var me_fea_datas: List<FEA_Data4>? = null
    var notes: FEA_Notes_Data? = null
    var listOfNotes: ArrayList<String>? = null
    private var strOtp: String? = null
    private var strUid: String? = null
    private var roboto_Regular: Typeface? = null
    var recyclerView: RecyclerView? = null
    
    var priceMINMAX: CustomTextView? = null
    
    
    
    var priceFEASEA: String? = null
    var loading: ProgressDialog? = null
    
    private fun prepareListDataForTurkey() {
        // Connectivity is checked before any call is built. When offline, no request is made and
        // only the retry panel is shown.
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val getTurkey = ServiceHelper.getInstance()
                    .getTurkeyPriceNew(strUid, strOtp, productID, CategoryID, frequencyID, typeID)
            if (getTurkey != null) {
                getTurkey.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                        Log.i("Request", response.raw().request().url().toString() + "")
                        inclTry!!.visibility = View.GONE
                        val body = response.body()
                        // The spinner is dismissed before the body is examined, so it closes on
                        // every reply, including a null body or denied access.
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        if (body != null) {
                            // The status list must have at least one element and a non-null access
                            // flag. Denied access hands off to Utilities.callFragmentManager
                            // instead of showing data.
                            val hasAccess = body.status!![0].getHasAccess()!!
                            if (hasAccess) {
                                val isValidOTP = body.status!![0].getIsValidOTP()!!
                                // If the OTP is invalid or data is missing, nothing is drawn. The
                                // spinner is already gone and the retry panel is hidden, so the
                                // screen is left as it was.
                                if (isValidOTP && body.data != null) {
                                    data = body.data
                                    me_fea_datas = data!!.price
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var status: String? = "false"
                                        var minPrice: String? = null
                                        if (me_fea_datas!!.size > 0){
                                        // Stop at the first price entry that is a range
                                        for (i in 0 until me_fea_datas!!.size) {
                                            status = me_fea_datas!![i].isRange
                                            minPrice = me_fea_datas!![i].minPrice
                                            if (status!!.equals("true", ignoreCase = true) || status == "1")
                                                break
                                        }
                                        }

                                        notes = data!!.notes



                                        // When notes is null, listOfNotes and the alarm keep
                                        // whatever an earlier response set. Both still feed the
                                        // adapter and the alert header below.
                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }

                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null)
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                        if (toast != null)
                                            toast!!.show()
                                        // The adapter is rebuilt on every successful reply rather
                                        // than updated, so the list always matches the latest
                                        // price data.
                                        val adapter = Recycler_Price_Adapter(applicationContext,
                                                me_fea_datas!!,
                                                priceFEASEA,
                                                listOfNotes, true,
                                                intent.getStringExtra("header"),
                                                category, title_2)
                                        recyclerView!!.adapter = adapter

                                        // The alert header is shown only for a non-null, non-empty
                                        // alarm. Otherwise it is hidden so an old alert does not
                                        // linger.
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else
                                            noteHeader!!.visibility = View.GONE


                                        // The range label needs both a range flag ("true" in any
                                        // case, or "1") and a non-null minPrice from the same
                                        // entry. If no entry is a range, status holds the last
                                        // entry's flag, so the label stays hidden.
                                        if ((status.equals("true", ignoreCase = true) || status == "1") && minPrice != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        }else
                                            priceMINMAX!!.visibility = View.GONE
                                    }
                                }
                            } else {
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                            }
                        }
                    }

                    override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                        val isTimeOut = t.cause is SocketTimeoutException

                        // A failed call shows the retry panel with the server message and hides
                        // the network icon. The offline branch shows that icon instead, so the
                        // user can tell the two cases apart.
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null)
                            loading!!.dismiss()
                    }
                })
            }
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }

    /**
     * Mirrors prepareListDataForTurkey apart from the endpoint. Changes to parsing or view
     * handling must be made in both.
     */
    private fun prepareListDataForEurope() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val getTurkey = ServiceHelper.getInstance()
                    .getEuropePrice(strUid, strOtp, productID, CategoryID, frequencyID, typeID)
            if (getTurkey != null) {
                getTurkey.enqueue(object : Callback<FEAPriceModel3> {
                    override fun onResponse(call: Call<FEAPriceModel3>, response: Response<FEAPriceModel3>) {
                        Log.i("Request", response.raw().request().url().toString() + "")
                        inclTry!!.visibility = View.GONE
                        val body = response.body()
                        if (loading != null && loading!!.isShowing)
                            loading!!.dismiss()
                        if (body != null) {
                            val hasAccess = body.status!![0].getHasAccess()!!
                            if (hasAccess) {
                                val isValidOTP = body.status!![0].getIsValidOTP()!!
                                if (isValidOTP && body.data != null) {
                                    data = body.data
                                    me_fea_datas = data!!.price
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var status: String? = "false"
                                        var minPrice: String? = null
                                        if (me_fea_datas!!.size > 0){
                                            // Stop at the first price entry that is a range
                                            for (i in 0 until me_fea_datas!!.size) {
                                                // Same range scan as the Turkey loader. The first
                                                // entry flagged "true" or "1" decides status and
                                                // minPrice.
                                                status = me_fea_datas!![i].isRange
                                                minPrice = me_fea_datas!![i].minPrice
                                                if (status!!.equals("true", ignoreCase = true) || status == "1")
                                                    break
                                            }

                                        }



                                        notes = data!!.notes

                                        if (notes != null) {
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }

                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        if (toast != null)
                                            toast!!.setGravity(Gravity.CENTER, 0, 0)
                                        if (toast != null)
                                            toast!!.show()
                                        val adapter = Recycler_Price_Adapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes, true, intent.getStringExtra("header"), category, title_2)
                                        recyclerView!!.adapter = adapter

                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : $strAlaram"
                                            noteHeader!!.typeface = roboto_Regular
                                        } else
                                            noteHeader!!.visibility = View.GONE


                                        if ((status.equals("true", ignoreCase = true) || status == "1") && minPrice != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        }else
                                            priceMINMAX!!.visibility = View.GONE
                                    }
                                }
                            } else {
                                Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                            }
                        }
                    }

                    override fun onFailure(call: Call<FEAPriceModel3>, t: Throwable) {
                        val isTimeOut = t.cause is SocketTimeoutException

                        // Same failure handling as the Turkey loader: server message shown,
                        // network icon hidden.
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null)
                            loading!!.dismiss()
                    }
                })
            }
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null)
                loading!!.dismiss()
        }
    }
}
