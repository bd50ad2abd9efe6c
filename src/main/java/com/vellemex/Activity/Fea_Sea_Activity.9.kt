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

// Activity that fetches and shows FEA and SEA price lists, together with their notes.
class Fea_Sea_Activity : AppCompatActivity(), View.OnClickListener {
    private lateinit var strUid: String
    private lateinit var strOtp: String
    private lateinit var productID: String
    private lateinit var typeID: String
    private lateinit var frequencyID: String
    lateinit var priceFEASEA: String
    lateinit var category: String
    private lateinit var roboto_Regular: Typeface
    var me_fea_datas: MutableList<FEA_Data4>? = null
    var data: FEA_Data3? = null
    var notes: FEA_Notes_Data? = null
    var listOfNotes: ArrayList<String>? = null

    var strAlaram: String? = null

    var loading: ProgressDialog? = null
    private var netIcon: ImageView? = null
    private var network: Network? = null
    private var toast: Toast? = null
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var noteHeader: CustomTextView? = null
    var priceMINMAX: CustomTextView? = null
    var recyclerView: RecyclerView? = null

    /**
     * Loads the FEA price list. strUid, strOtp, productID, typeID, frequencyID, priceFEASEA,
     * category and roboto_Regular must all be set before this runs, or reading them throws.
     */
    private fun prepareListDataFEA() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getFEAPrice2(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", response.raw().request().url().toString() + "")
                    // Any response, even one without a body, hides the retry layout.
                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    // The dialog is closed before any status check, so every response closes it,
                    // including denied or empty ones.
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        // The status list must hold at least one entry, and hasAccess and
                        // isValidOTP must be non-null. Only status[0] is read.
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price
                                    // An empty or missing price list leaves the current adapter
                                    // and labels as they were.
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var strMinMax: String? = "false"
                                        var strMin: String? = null

                                        // stop at the first price that is a min/max range, keeping its minimum price
                                        if (me_fea_datas!!.size > 0) {
                                            // strMinMax and strMin are overwritten on every pass.
                                            // After a break they hold the first range item's
                                            // values. Without a break they hold the last item's
                                            // values, whose flag is then known not to be a range.
                                            // Every scanned item needs a non-null isRange, or the
                                            // !! below throws inside the callback.
                                            for (i in 0 until me_fea_datas!!.size) {

                                                //check whether min max or not
                                                strMinMax = me_fea_datas!![i].isRange
                                                strMin = me_fea_datas!![i].minPrice
                                                // An item counts as a range when isRange is "true"
                                                // in any letter case, or "1". The same test is
                                                // repeated below and must stay in step.
                                                if (strMinMax!!.equals("true", ignoreCase = true) || strMinMax == "1") {
                                                    break
                                                }
                                            }
                                        }
                                        notes = data!!.notes
                                        if (notes != null) {
                                            // These fields are not cleared. When a response has no
                                            // notes, listOfNotes and strAlaram keep what an
                                            // earlier response set.
                                            listOfNotes = notes!!.notes
                                            strAlaram = notes!!.alarm
                                        }
                                        toast = Toast.makeText(applicationContext, resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                        toast?.setGravity(Gravity.CENTER, 0, 0)
                                        toast?.show()
                                        // The adapter gets the whole list plus the "header" extra
                                        // from the launching intent, which may be null.
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes,
                                                true, intent.getStringExtra("header"), category)
                                        recyclerView!!.adapter = adapter
                                        // The alert header shows only for a non-null, non-empty
                                        // alarm. Its text is prefixed with "Alert : ".
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : " + strAlaram
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }
                                        // The min/max label shows only when some item was a range
                                        // and that item carried a minPrice. A range item with a
                                        // null minPrice hides it.
                                        if ((strMinMax.equals("true", ignoreCase = true) || strMinMax == "1") && strMin != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        } else {
                                            priceMINMAX!!.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reached only when hasAccess is false. An invalid OTP or missing data
                            // leaves the screen unchanged apart from the closed dialog.
                            Utilities.callFragmentManager(this@Fea_Sea_Activity, null)
                        }
                    }
                }

                override fun onFailure(call: Call<FEAPriceModel3?>, t: Throwable) {
                    val bool = t.cause is SocketTimeoutException
                    // A failed call shows the retry layout with the server message and hides the
                    // network icon. That keeps it apart from the offline case below, which shows
                    // the icon.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    if (loading != null) loading!!.dismiss()
                }
            })
        } else {
            // No request is made while offline. The retry layout shows the connection message with
            // the network icon.
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }

    /**
     * Loads the SEA price list. It matches prepareListDataFEA except for the getSEAPrice2
     * endpoint, so changes to one should be made to both.
     */
    private fun prepareListDataSEA() {
        if (network!!.isInternetOn(this)) {
            inclTry!!.visibility = View.GONE
            val call = ServiceHelper.getInstance().getSEAPrice2(strUid, strOtp, productID, typeID, frequencyID)
            call?.enqueue(object : Callback<FEAPriceModel3?> {
                override fun onResponse(call: Call<FEAPriceModel3?>, response: Response<FEAPriceModel3?>) {
                    Log.i("Request", response.raw().request().url().toString() + "")
                    inclTry!!.visibility = View.GONE
                    val model = response.body()
                    if (loading != null && loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                    if (model != null) {
                        if (model.status!![0].hasAccess!!) {
                            if (model.status!![0].isValidOTP!!) {
                                if (model.data != null) {
                                    data = model.data
                                    me_fea_datas = data!!.price
                                    if (me_fea_datas != null && me_fea_datas!!.size > 0) {
                                        var strMinMax: String? = "false"
                                        var strMin: String? = null

                                        // stop at the first price that is a min/max range, keeping its minimum price
                                        if (me_fea_datas!!.size > 0) {
                                            // Same scan as in the FEA list: the first range item
                                            // wins, otherwise the last item's values remain.
                                            for (i in 0 until me_fea_datas!!.size) {

                                                //check whether min max or not
                                                strMinMax = me_fea_datas!![i].isRange
                                                strMin = me_fea_datas!![i].minPrice
                                                if (strMinMax!!.equals("true", ignoreCase = true) || strMinMax == "1") {
                                                    break
                                                }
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
                                        val adapter = FeaSeaAdapter(applicationContext, me_fea_datas!!, priceFEASEA, listOfNotes,
                                                true, intent.getStringExtra("header"), category)
                                        recyclerView!!.adapter = adapter
                                        if (strAlaram != "" && strAlaram != null) {
                                            noteHeader!!.visibility = View.VISIBLE
                                            noteHeader!!.text = "Alert : " + strAlaram
                                            noteHeader!!.typeface = roboto_Regular
                                        } else {
                                            noteHeader!!.visibility = View.GONE
                                        }
                                        if ((strMinMax.equals("true", ignoreCase = true) || strMinMax == "1") && strMin != null) {
                                            priceMINMAX!!.visibility = View.VISIBLE
                                        } else {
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
                    val bool = t.cause is SocketTimeoutException
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                    if (loading != null) loading!!.dismiss()
                }
            })
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) loading!!.dismiss()
        }
    }
}
