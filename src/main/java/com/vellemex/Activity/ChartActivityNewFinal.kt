/*
 * Shows a full-screen landscape line chart of max and min prices for one product. The data comes
 * from a service call chosen by region. initLayout reads the session values from SharedPrefrence
 * and the GUID, priceFEASEA, Category and pdctName extras. onCreate then dispatches on priceFEASEA
 * to a request method with duration "365", and the retry view and the four month buttons repeat
 * that dispatch with their own durations. Each request method enqueues a Retrofit call, rebuilds
 * the shared date, Maxprice and Minprice lists from the response, and passes a range flag to
 * calledChartClass or calledChartClassUSA. Those two draw through separate managers that wrap the
 * same LineChart.
 */
package com.vellemex.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Manager.LineChartManager
import com.vellemex.Manager.LineChartManagerForUs
import com.vellemex.Model.FEAPriceModelGraph
import com.vellemex.Model.FEA_Data_Graph
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own View.OnClickListener, so every view registered with
 * setOnClickListener(this) lands in onClick, which switches on the view id; a registered view
 * whose id has no branch there does nothing when tapped.
 */
public class ChartActivityNewFinal:AppCompatActivity(),View.OnClickListener{

    /**
     * Retry view. It is hidden whenever a response is delivered, and shown on a null body, a
     * failed call or a missing connection. Tapping it re-runs the region dispatch with duration
     * "365".
     */
    var rltTry:LinearLayout?=null
    var txtPrice:TextView?=null
    var drawable: Drawable? = null
    var calendar: Calendar? = null
    var year: Int = 0
    var network:Network?=null
    /**
     * Created in onCreate before any request. Every request method shows it if it is not already
     * showing, and every callback path dismisses it through !!, so it must be non-null by the time
     * a request runs.
     */
    private var loading: ProgressDialog?=null
    var intrnExcep:Button?=null
    var toolbar:Toolbar?=null
    var month1:TextView?=null
    var month3:TextView?=null
    var month6:TextView?=null
    var month12:TextView?=null
    /**
     * Holds the data list of the most recent response that passed the OTP and access checks; the
     * request methods use it only to scan the isRange values.
     */
    var listGraph:List<FEA_Data_Graph>?=null
    /**
     * Max price strings, one per record. Each onResponse replaces this with a new list and fills
     * it in step with date and Minprice, so index i in all three lists refers to the same record.
     */
    var Maxprice: ArrayList<String?>?=null
    /**
     * Min price strings in the same order as Maxprice. Entries may be null or non-numeric; the
     * renderers decide from these values whether a min line appears at all.
     */
    var Minprice: ArrayList<String?>?=null
    var txtProductName:CustomTextView?=null
    var txtMaxLegend: CustomTextView?=null
    var txtMinLegend:CustomTextView?=null
    var lineChart:LineChart?=null
    var relMaxLegend:LinearLayout?=null
    var lDataSet1: LineDataSet? = null
    var lDataSet2: LineDataSet? = null
    var p1: Paint? = null
    var p2: Paint? = null
    var result: ArrayList<HashMap<String, String>>?=null
    var country: String=""
    var linrBack:LinearLayout?=null
    private var netIcon: ImageView?=null
    var txtHeader:CustomTextView?=null
    /**
     * Cancelled, when set, in onStop, in onDestroy and in the linrBack click before finishing.
     */
    var toast: Toast?=null
    /**
     * X-axis labels handed to the chart managers together with the price lists; rebuilt with them
     * on every delivered response.
     */
    var date:ArrayList<String?>?=null
    /**
     * Read from the SharedPrefrence key "UID" in initLayout and sent as the first argument of
     * every chart request, with strOTP (key "otp") as the second.
     */
    var strUID:String?=null
    var strOTP:String?=null
    /**
     * Product identifier from the "GUID" extra, passed unchanged as the last argument of each
     * service call.
     */
    var GUID:String?=null
    var prdctName:String?=null
    /**
     * Region key from the "priceFEASEA" extra, compared case-sensitively against fixed strings to
     * pick the request method. A value that matches none of them, or null, sends no request at
     * all.
     */
    var priceFEASEA:String?=null
    var bundle:Bundle?=null
    var sharedPrefrence: SharedPrefrence?=null
    /**
     * Both managers are built in initLayout over the same LineChart instance. Whichever renderer
     * runs last decides what the chart shows; the two are not kept in sync with each other.
     */
    private var lineChartManager1: LineChartManager?=null
    private var lineChartManagerForUs: LineChartManagerForUs?=null
    var relMinLegend: LinearLayout?=null
    /**
     * Read from the "Category" extra. It is only consulted when priceFEASEA is "SouthAsia": "Open
     * Market" and "Indian Producer", in any case, select their own endpoints, and any other value,
     * null included, falls through to callSauthAsia. It is also passed to the US manager's marker
     * view.
     */
    var Category:String?=null
    var blnLine:Boolean = false
    var blnBar:Boolean = false
    var btnLine: CustomTextView? = null
    var btnBar: CustomTextView? = null
    var graphCategory: String? = null
    /**
     * Toggle state for loadSingleLineChartMax; minB plays the same role for
     * loadSingleLineChartMin. Both start true, and each call flips its own flag.
     */
    private var maxB:Boolean=true
    private var minB:Boolean=true
    var product: String? = null
    var grade: String? = null
    private var itemProduct: String? = null
    var strUnit:String?=null
    var type:String?=null
    var colorValue: String? = null
    var txtPrice2: TextView? = null
    var strPrice:String?=null
    var region:String?=null
    private var productName:String?=null
    var imei:String?=null


    /**
     * Sets up the window and views, then sends the first chart request. Later requests come only
     * from taps on the retry view or the month buttons.
     */
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Landscape orientation and the full-screen flag are applied around setContentView, so the
        // layout is inflated for the landscape screen.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        setContentView(R.layout.activity_chart_new)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The dialog has to exist before the dispatch below, because each request method reads it
        // and the callbacks dismiss it with !!.
        loading= Utilities.showProgressDialog(this@ChartActivityNewFinal)
        // initLayout must run before the dispatch and before setupToolbar. It reads the extras and
        // session values the dispatch sends, builds both chart managers, and loads the drawable
        // that setupToolbar uses as the overflow icon.
        initLayout()
        setupToolbar()
        linrBack!!.visibility=View.VISIBLE
        txtProductName!!.text=prdctName
        // The label and strPrice both come from the "currency" extra. If the extra is missing,
        // string concatenation gives the text "Price (null)".
        txtPrice!!.text = "Price "+"("+this.intent.getStringExtra("currency")+")"
        strPrice=this.intent.getStringExtra("currency")
            // Kotlin's String?.equals(other, ignoreCase) is null-safe: a null priceFEASEA compares
            // false against every literal and no request is sent. The first load always asks for
            // duration "365", the same duration the month12 button sends.
            if(priceFEASEA.equals("pFEA",false)) {
                callAsiaChartFEA(GUID, "365")

            }   else if(priceFEASEA.equals("pSEA",false)){
                callAsiaChartSEA(GUID,"365")

            }
            else if(priceFEASEA.equals("SouthAsia",false)){
                // A null Category also compares false here and in the next test, so it reaches
                // callSauthAsia.
                if (Category.equals("Open Market", ignoreCase = true))
                    callChartSauthAsiaOpenMarket(GUID,"365")
                else if (Category.equals("Indian Producer", ignoreCase = true))
                    callChartSauthAsiaIndianProducePrices(GUID,"365")
                else
                    callSauthAsia(GUID,"365")


            }else if(priceFEASEA.equals("Energy",false)){
                CallEnergy(GUID,"365")
            } else if(priceFEASEA.equals("China",false)){
                callChinaAsiaChart(GUID,"365")

            } else if(priceFEASEA.equals("MiddleEast",false)){
                callAsiaChartMiddleEast(GUID,"365")

            }else if(priceFEASEA.equals("Recycle",false)){
                callAsiaChartRecycler(GUID,"365")

            }
            else if(priceFEASEA.equals("Us",false)){
                callUsaChart(GUID, "365")

            } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                prepareListDataForUsLatinAmerica(GUID,"365")

            } else if(priceFEASEA.equals("Europe",false)){
                prepareListDataForEurope(GUID,"365")

            }
            else if(priceFEASEA.equals("Turkey",false)){
                prepareListDataForTurkey(GUID,"365")

            }

// The click listeners are attached after the first request has been enqueued. On Android, Retrofit
// delivers callbacks on the main thread, so no response can be handled before onCreate returns.
linrBack!!.setOnClickListener(this)
        month1!!.setOnClickListener(this)
        month6!!.setOnClickListener(this)
        month3!!.setOnClickListener(this)
        month12!!.setOnClickListener(this)

    }

    /**
     * Draws only the max series through lineChartManager1, labels the max legend with the currency
     * extra and hides the min legend, whatever value range has. The marker view is set after the
     * data is shown.
     */
    private fun calledChartEnergy(range:Boolean?){

            lineChartManager1!!.showLineChart(Maxprice, date, "Max Price ("+this.intent.getStringExtra("currency")+")", this@ChartActivityNewFinal.resources.getColor(R.color.maxPrice))
            txtMaxLegend?.text = "Max Price ("+this.intent.getStringExtra("currency")+")"
            relMinLegend?.visibility = View.GONE
            lineChartManager1!!.setMarkerView(this@ChartActivityNewFinal)

    }

    /**
     * Flips maxB and calls lineChartManager1. When maxB is true (the start state), the call sets
     * it to false and calls SetVisibilityGone; the next call sets it back to true and calls
     * SetVisibility. The b argument does not change the outcome.
     */
    private fun loadSingleLineChartMax(b:Boolean){
        if(maxB) {
            maxB = false
            lineChartManager1!!.SetVisibilityGone()
        }else{
            maxB = true
            lineChartManager1!!.SetVisibility()
        }

    }
    /**
     * The same toggle as loadSingleLineChartMax, but on minB. Both call the same argument-less
     * SetVisibilityGone and SetVisibility methods, so the two flags can disagree with what the
     * chart shows if both toggles are used.
     */
    private fun loadSingleLineChartMin(b:Boolean){
        if(minB) {
            minB = false
            lineChartManager1!!.SetVisibilityGone()
        }else{
            minB = true
            lineChartManager1!!.SetVisibility()
        }

    }

    /**
     * Draws date, Maxprice and Minprice through lineChartManagerForUs. An isRange of "true" in any
     * case, or exactly "1", allows a min line when at least one positive min exists. Any other
     * value, such as "0" or "false", draws the max line only. Both branches set the max legend and
     * the marker, and only this manager's setMarkerView also receives Category.
     */
    private fun calledChartClassUSA(isRange:String){
        // equals("1") is exact and case-sensitive, so " 1" or "1.0" selects the max-only branch.
        if(isRange.equals("true",true)||isRange.equals("1")) {
            lineChartManagerForUs!!.showLineChart(Maxprice, date, "Max Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.maxPrice))
            txtMaxLegend?.text = "Max Price ("+this.intent.getStringExtra("currency")+")"
            // The min legend is hidden first, so a legend left over from an earlier range chart
            // disappears unless the loop below turns it back on.
            relMinLegend?.visibility = View.GONE
            // The min line is drawn only when at least one positive min price exists
            for(minPrice in Minprice!!) {
                // Example: Minprice ["0", "n/a", null, "12.5"] passes over "0" (not above zero),
                // "n/a" (unparsable, so treated as 0.0) and null, and matches at "12.5". A
                // negative value such as "-3" never matches.
                if(minPrice !=null && (minPrice.toDoubleOrNull() ?: 0.0) > 0){

                    // The whole Minprice list goes to addLine, zeros and nulls included, with a
                    // non-numeric price as a gap. The scan only decides whether the line appears.
                    lineChartManagerForUs!!.addLine(ArrayList(Minprice!!.map { it?.takeIf { v -> v.toDoubleOrNull() != null } }), date, "Min Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.minPrice))
                    // The legend is labelled and shown only in the matching iteration. The break
                    // then ends the scan, so addLine runs at most once per render.
                    txtMinLegend?.text = "Min Price ("+this.intent.getStringExtra("currency")+")"
                    relMinLegend?.visibility = View.VISIBLE
                    break
                }
            }
            // The marker view is attached after the lines are in place, in both branches.
            lineChartManagerForUs!!.setMarkerView(this,Category)
        }else {
            // Max-only path: Minprice has been filled by the caller but is not passed to the
            // manager, and the min legend stays hidden.
            lineChartManagerForUs!!.showLineChart(Maxprice, date, "Max Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.maxPrice))
            lineChartManagerForUs!!.setMarkerView(this,Category)
            relMinLegend?.visibility = View.GONE
            txtMaxLegend?.text = "Max Price ("+this.intent.getStringExtra("currency")+")"
        }
    }

    /**
     * The same rendering as calledChartClassUSA, but through lineChartManager1, whose
     * setMarkerView takes only the activity. Every request method uses it except CallEnergy,
     * callUsaChart and prepareListDataForUsLatinAmerica.
     */
    private fun calledChartClass(isRange:String){
        if(isRange.equals("true",true)||isRange.equals("1")) {
        lineChartManager1!!.showLineChart(Maxprice, date, "Max Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.maxPrice))
        txtMaxLegend?.text = "Max Price ("+this.intent.getStringExtra("currency")+")"
        // Hiding the min legend before the scan resets it for a chart that has no positive min
        // values.
        relMinLegend?.visibility = View.GONE
            // The min line is drawn only when at least one positive min price exists
            for(minPrice in Minprice!!) {
               // Example: Minprice [null, "-1", "4"] matches at "4" and the min line is drawn.
               // [null, "0"] never matches, leaving only the max line with its legend.
               if(minPrice !=null && (minPrice.toDoubleOrNull() ?: 0.0) > 0){

                    // The map keeps every position, so the min series stays as long as date: ["0",
                    // "x", "7"] is passed as ["0", null, "7"].
                    lineChartManager1!!.addLine(ArrayList(Minprice!!.map { it?.takeIf { v -> v.toDoubleOrNull() != null } }), date, "Min Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.minPrice))
                    txtMinLegend?.text = "Min Price ("+this.intent.getStringExtra("currency")+")"
                    relMinLegend?.visibility = View.VISIBLE
                    break
                }
            }
        lineChartManager1!!.setMarkerView(this)
    }else {
        // Non-range path: the max line and marker are drawn, the min legend is hidden, and
        // Minprice is not drawn.
        lineChartManager1!!.showLineChart(Maxprice, date, "Max Price ("+this.intent.getStringExtra("currency")+")", this.resources.getColor(R.color.maxPrice))
        lineChartManager1!!.setMarkerView(this)
        relMinLegend?.visibility = View.GONE
        txtMaxLegend?.text = "Max Price ("+this.intent.getStringExtra("currency")+")"
    }
}

    /**
     * Fetches the Energy series with getChartEnergy and renders it with calledChartClassUSA. Every
     * request method follows this flow: show the dialog, check connectivity, enqueue the call,
     * then on a response rebuild the three lists, check status, scan isRange and draw. On a
     * failure or no connection it dismisses the dialog and shows the retry view.
     */
    private fun CallEnergy(guid:String?,duration:String){
        // The dialog is shown unless it is already open. An exception from show() is
        // swallowed, so the request is still sent.
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        // No call is made without a connection; the else branch at the end only dismisses the
        // dialog and shows the retry view.
        if (network!!.isInternetOn(this)) {
            // Arguments go in the order UID, OTP, duration, GUID. The duration is the string
            // chosen by the caller: "30", "90", "180" or "365" in this activity's dispatch.
            val call = ServiceHelper.getInstance().getChartEnergy(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    // The lists are replaced before any check. Even when the branches below draw
                    // nothing, date, Maxprice and Minprice then hold only this response's records,
                    // or nothing if it had none.
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    // For every delivered response, the dialog is dismissed and the retry view
                    // hidden before the body is inspected; the null-body branch below shows the
                    // retry view again.
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    // A null body shows the retry view with no message. Retrofit returns a null
                    // body() for non-2xx responses.
                    if(feaPriceModelGraph!=null) {
                        if (feaPriceModelGraph.data != null) {
                            // Starts as "false", so a data list with no items leads to the
                            // max-only chart.
                            var isRange: String?=false.toString()
                            // Precondition: status must be non-null with at least one element, and
                            // its first element's isValidOTP and hasAccess must be non-null, or
                            // the !! operators throw. OTP validity is checked before access.
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        // Example: isRange values ["0", "TRUE", "0"] stop at index
                                        // 1 with "TRUE", while ["0", "0"] run to the end and leave
                                        // "0". The result is the first range value, or else the
                                        // last item's value. A null isRange throws at the !! on
                                        // the comparison.
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true) || isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    // Records are appended in the order the server sent them, with
                                    // no sorting or filtering. A null date or price is stored as
                                    // null.
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // isRange is non-null here: it is either the initial "false"
                                    // or a value the loop has already passed through !!.
                                    calledChartClassUSA(isRange!!)
                                }else{
                                    // A valid OTP without access opens MainActivity with the extra
                                    // "intent" = "access". This activity is not finished, and its
                                    // lists stay as they were cleared above.
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                // An invalid OTP opens Login_Activity and finishes this activity,
                                // so no chart is drawn.
                                CallLogin()
                            }
                        }else {
                            // A response with null data shows only a toast. The retry view stays
                            // hidden and the chart is not redrawn.
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                // Any failure, timeout or not, dismisses the dialog and shows the retry view. The
                // timeout branch changes nothing.
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            // The offline path never enqueues anything, so the lists and the chart keep their
            // previous contents.
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the South Asia series for the "Indian Producer" category with
     * getChartSauthAsiaIndianProducePrices and renders it with calledChartClass. Apart from the
     * endpoint and the renderer, it matches CallEnergy.
     */
    private fun callChartSauthAsiaIndianProducePrices(guid:String?,duration:String) {
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        // Connectivity is checked with the activity context. When it fails, the dialog shown just
        // above is dismissed again at once.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartSauthAsiaIndianProducePrices(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            // Declared as a non-null String, so each item's isRange is asserted
                            // with !! as it is read, before it is compared.
                            var isRange =false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange!!
                                            if (isRange.equals("true", true)||isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    // Index i of date, Maxprice and Minprice all come from the
                                    // same record, which is the pairing both chart managers
                                    // receive.
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // calledChartClass draws through lineChartManager1, so the
                                    // marker is set without Category.
                                    calledChartClass(isRange)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                // Login_Activity replaces this screen when the first status
                                // element reports an invalid OTP.
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                // A failure does not touch the three lists and does not redraw the chart; only the
                // dialog and the retry view change.
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches South Asia "Open Market" prices with getChartSauthAsiaOpenMarket. Processing matches
     * callChartSauthAsiaIndianProducePrices, except that isRange is nullable and only asserted
     * when it is compared.
     */
    private fun callChartSauthAsiaOpenMarket(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            // guid may be null, since the "GUID" extra is read without a check, and it is passed
            // on as is.
            val call = ServiceHelper.getInstance().getChartSauthAsiaOpenMarket(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            // Nullable here, so a null item value is stored first and then throws
                            // at the !! in the comparison.
                            var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true)||isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // Rendering goes through lineChartManager1, the same manager
                                    // the other South Asia endpoints use.
                                    calledChartClass(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fallback for South Asia when Category is neither "Open Market" nor "Indian Producer", or is
     * null. It uses getChartSauthAsia and calledChartClass.
     */
    private fun callSauthAsia(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartSauthAsia(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    // Replacing the lists on every delivered response means overlapping requests
                    // cannot mix records: whichever response is handled last owns date, Maxprice
                    // and Minprice.
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            // Example: a single item with isRange "1" ends the
                                            // scan at once and selects the range chart; a single
                                            // item with "false" leaves "false".
                                            if (isRange!!.equals("true", true) ||isRange.equals("1") ) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // If data was empty, isRange is still "false" and
                                    // calledChartClass draws an empty max line with the min legend
                                    // hidden.
                                    calledChartClass(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "China" series with getChartChinaAsia and renders it with calledChartClass,
     * using a non-null isRange as the Indian Producer method does.
     */
    private fun callChinaAsiaChart(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartChinaAsia(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            // The comparison is against the item's own value, so a value such as
                            // "yes" counts as not a range and the scan continues.
                            var isRange =false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange!!
                                            if (isRange.equals("true", true)||isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // The chart is only redrawn on this path, after both the OTP
                                    // and the access checks have passed.
                                    calledChartClass(isRange)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "Recycle" series with getAsiaRecyclerChart; the status checks, isRange scan and
     * rendering match the other calledChartClass methods.
     */
    private fun callAsiaChartRecycler(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getAsiaRecyclerChart(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    // Hiding the retry view first means a successful retry clears it, even if the
                    // body then leads only to the toast.
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange =false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange!!
                                            if (isRange.equals("true", true) ||isRange.equals("1") ) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // Example: three records dated d1, d2, d3 with max prices
                                    // "10", "11", "12" become date [d1, d2, d3] and Maxprice
                                    // ["10", "11", "12"] before drawing.
                                    calledChartClass(isRange)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "Turkey" series with getChartForTurkey and renders it with calledChartClass.
     */
    private fun prepareListDataForTurkey(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            // The duration string is passed through untouched; the month buttons decide it, and
            // this method never changes it.
            val call = ServiceHelper.getInstance().getChartForTurkey(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange =false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            // The first item whose value is "true" (any case) or
                                            // "1" ends the loop; later items are not inspected.
                                            isRange = listGraph!![i].isRange!!
                                            if (isRange.equals("true", true) || isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    calledChartClass(isRange)
                                }else{
                                    // MainActivity receives "access" under the key "intent", the
                                    // same extra that every request method sends when access is
                                    // denied.
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "Europe" series with getChartForEurope and renders it with calledChartClass.
     */
    private fun prepareListDataForEurope(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartForEurope(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    // Dismissing here, before the checks, covers the toast, access and login
                    // paths; none of them dismiss the dialog again.
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange =false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange!!
                                            if (isRange.equals("true", true) ||isRange.equals("1") ) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // The range decision covers the whole chart: one range item
                                    // anywhere in the data enables the min scan in
                                    // calledChartClass.
                                    calledChartClass(isRange)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "UsLatinAmerica" series with getChartForUsaLatinAmerica. Like callUsaChart and
     * CallEnergy, it renders through calledChartClassUSA, so the marker view also receives
     * Category.
     */
    private fun prepareListDataForUsLatinAmerica(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartForUsaLatinAmerica(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            // Nullable, matching callUsaChart; the !! on the comparison is what
                            // rejects a null item value.
                            var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true)||isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // After the loop isRange cannot be null, so this !! only
                                    // restates what the loop has already guaranteed.
                                    calledChartClassUSA(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "Us" series with getChartUsa and renders it through lineChartManagerForUs by way
     * of calledChartClassUSA.
     */
    private fun callUsaChart(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartUsa(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    // The retry view is hidden for any delivered response, including one whose
                    // body turns out to be null, which the else branch below shows again.
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true)||isRange.equals("1")) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // Example: data whose isRange values are all "0" produces "0",
                                    // so the US chart shows the max line only and the min legend
                                    // stays hidden.
                                    calledChartClassUSA(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "MiddleEast" series with getChartMiddleEast and renders it with
     * calledChartClass.
     */
    private fun callAsiaChartMiddleEast(guid:String?,duration:String){
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartMiddleEast(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange:String?=false.toString()
                            // The first status element alone decides the outcome; any further
                            // elements in status are ignored.
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true) ||isRange.equals("1") ) {

                                                break

                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    // The same lineChartManager1 redraw as the Asia endpoints; a
                                    // previously drawn US chart on the shared LineChart is
                                    // replaced by what this manager shows.
                                    calledChartClass(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }



    /**
     * Fetches the "pFEA" series with getChartAsiaFEA and renders it with calledChartClass. It is
     * the first branch of every dispatch chain.
     */
    private fun callAsiaChartFEA(guid:String?, duration:String) {
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartAsiaFEA(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    // Retry is hidden only once a response arrives, not when the request is sent,
                    // so it stays visible while a retried request is in flight.
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                        var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                       for (i in 0 until listGraph!!.size) {
                                          isRange = listGraph!![i].isRange
                                          if (isRange!!.equals("true", true) ||isRange.equals("1")) {

                                              break

                                          }

                                       }

                                   }
                                // date, Maxprice and Minprice are filled from the same
                                // feaPriceModelGraph.data that listGraph points to, so scan and
                                // fill see the same records.
                                for (i in 0 until feaPriceModelGraph.data!!.size) {
                                    date!!.add(feaPriceModelGraph.data!![i].date)
                                    Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                    Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                }
                                    calledChartClass(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")

                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Fetches the "pSEA" series with getChartAsiaSEA and renders it with calledChartClass.
     */
    private fun callAsiaChartSEA(guid:String?, duration:String) {
        if (loading !=null && !loading!!.isShowing)
            try {
                loading!!.show()
            }catch (ex:Exception){}
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartAsiaSEA(strUID,strOTP,duration,guid)
            call?.enqueue(object:Callback<FEAPriceModelGraph>{
                override fun onResponse(call:Call<FEAPriceModelGraph>, response:Response<FEAPriceModelGraph>) {
                    val feaPriceModelGraph = response.body()
                    Maxprice = ArrayList()
                    Minprice = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    // Order matters: the dialog is dismissed before any startActivity call below,
                    // so it is not left showing over the next screen.
                    rltTry!!.visibility=View.GONE
                    if(feaPriceModelGraph !=null) {
                        if (feaPriceModelGraph.data != null) {
                            var isRange:String?=false.toString()
                            if (feaPriceModelGraph.status!![0].isValidOTP!!) {
                                if (feaPriceModelGraph.status!![0].hasAccess!!) {
                                    listGraph = feaPriceModelGraph.data
                                    if (listGraph!!.size > 0) {
                                        for (i in 0 until listGraph!!.size) {
                                            isRange = listGraph!![i].isRange
                                            if (isRange!!.equals("true", true)||isRange.equals("1")) {
                                                // Example: ["false", "1"] stops at index 1 with "1";
                                                // ["false"] ends with "false" and the chart is drawn
                                                // without the min line.
                                                break
                                            }

                                        }

                                    }
                                    for (i in 0 until feaPriceModelGraph.data!!.size) {
                                        date!!.add(feaPriceModelGraph.data!![i].date)
                                        Maxprice!!.add(feaPriceModelGraph.data!![i].maxPrice)
                                        Minprice!!.add(feaPriceModelGraph.data!![i].minPrice)
                                    }
                                    calledChartClass(isRange!!)
                                }else{
                                    startActivity(Intent(this@ChartActivityNewFinal.applicationContext, MainActivity::class.java).putExtra("intent", "access"))
                                }
                            }
                            else{
                                CallLogin()
                            }
                        }else {
                            // With null data, the lists have already been emptied above, but
                            // nothing is drawn from them until a later response.
                            Utilities.makeToast(this@ChartActivityNewFinal.applicationContext, "Records are not found")
                        }

                    } else {
                        rltTry!!.visibility=View.VISIBLE
                    }

                }
                override fun onFailure(call:Call<FEAPriceModelGraph>, t:Throwable) {

                    if (t is SocketTimeoutException) {
                    }
                    // Timeouts and other throwables are handled the same way: dismiss, then show
                    // the retry view.
                    loading!!.dismiss()
                    rltTry!!.visibility=View.VISIBLE
                }
            })
        } else {
            loading!!.dismiss()
            rltTry!!.visibility=View.VISIBLE
        }
    }

    /**
     * Cancels any pending toast when the activity leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        if(toast!=null)
            toast?.cancel()
    }
    /**
     * Cancels the toast again on destroy, for the case where onStop did not find one set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (toast != null)
            toast?.cancel()
    }

     /**
      * finish() is called before super.onBackPressed(), which in the default activity behavior
      * finishes as well.
      */
     override fun onBackPressed(){
        finish()
        super.onBackPressed()
    }

    /**
     * Reads session and intent values into fields and binds the views. It must run before anything
     * that dereferences these fields with !!.
     */
    private fun initLayout(){
        network= Network(applicationContext)
        sharedPrefrence= SharedPrefrence(this)
        // strOTP and strUID come from SharedPrefrence.retrive under "otp" and "UID"; the request
        // methods send them without checking them.
        strOTP = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        // The intent extra keys are "GUID", "priceFEASEA", "Category" and "pdctName"; onCreate
        // shows prdctName as the product title.
        GUID = this.intent.getStringExtra("GUID")
        priceFEASEA = this.intent.getStringExtra("priceFEASEA")
        Category = this.intent.getStringExtra("Category")
        prdctName = this.intent.getStringExtra("pdctName")

        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        // Each as cast throws if the id is missing from activity_chart_new or belongs to a
        // different view type.
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        txtPrice = findViewById<View>(R.id.txtPrice) as TextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        // Loaded here so that setupToolbar, which runs after initLayout, can use it as the toolbar
        // overflow icon.
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)
        rltTry = findViewById<View>(R.id.rltTry) as LinearLayout
        // The retry view's listener is attached here rather than in onCreate, because it is bound
        // in this method.
        rltTry!!.setOnClickListener(this)
        intrnExcep = findViewById<View>(R.id.intrnExcep) as Button
        txtProductName = findViewById<View>(R.id.txtProductName) as CustomTextView
        txtMaxLegend = findViewById<View>(R.id.txtMaxLegend) as CustomTextView
        txtMinLegend = findViewById<View>(R.id.txtMinLegend) as CustomTextView
        relMinLegend = findViewById<View>(R.id.relMinLegend) as LinearLayout
        relMaxLegend = findViewById<View>(R.id.relMaxLegend) as LinearLayout
        // onClick has no branch for relMaxLegend or relMinLegend, so taps on the legends reach the
        // listener and change nothing.
        relMaxLegend!!.setOnClickListener(this)
        relMinLegend!!.setOnClickListener(this)

        month1=findViewById<View>(R.id.month1) as TextView
        month3=findViewById<View>(R.id.month3) as TextView
        month6=findViewById<View>(R.id.month6) as TextView
        month12=findViewById<View>(R.id.month12) as TextView
        lineChart = findViewById<View>(R.id.Line) as LineChart
        // Both managers receive the same LineChart, so they draw into one view.
        lineChartManager1 = LineChartManager(lineChart!!)
        lineChartManagerForUs=LineChartManagerForUs(lineChart!!)
    }

    /**
     * Routes taps by view id: back, retry, and the four duration buttons. Any other id falls
     * through with no effect.
     */
    override fun onClick(v:View) {
       when(v.id){

            // Cancels any pending toast and closes the screen; no request is cancelled, and a late
            // callback still runs its handlers.
            R.id.linrBack -> {
                if (toast != null)
                    toast?.cancel()
                finish()
            }

           // Retry repeats the onCreate dispatch with duration "365", whatever month button was
           // last selected, and leaves the button backgrounds unchanged.
           R.id.rltTry ->{
               if(priceFEASEA.equals("pFEA",false)) {
                   callAsiaChartFEA(GUID, "365")

               }   else if(priceFEASEA.equals("pSEA",false)){
                   callAsiaChartSEA(GUID,"365")

               }
               else if(priceFEASEA.equals("SouthAsia",false)){
                   if (Category.equals("Open Market", ignoreCase = true))
                       callChartSauthAsiaOpenMarket(GUID,"365")
                   else if (Category.equals("Indian Producer", ignoreCase = true))
                       callChartSauthAsiaIndianProducePrices(GUID,"365")
                   else
                       callSauthAsia(GUID,"365")

               }else if(priceFEASEA.equals("Energy",false)){
                   CallEnergy(GUID,"365")
               } else if(priceFEASEA.equals("China",false)){
                   callChinaAsiaChart(GUID,"365")

               } else if(priceFEASEA.equals("MiddleEast",false)){
                   callAsiaChartMiddleEast(GUID,"365")

               }else if(priceFEASEA.equals("Recycle",false)){
                   callAsiaChartRecycler(GUID,"365")

               }
               else if(priceFEASEA.equals("Us",false)){
                   callUsaChart(GUID, "365")

               } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                   prepareListDataForUsLatinAmerica(GUID,"365")

               } else if(priceFEASEA.equals("Europe",false)){
                   prepareListDataForEurope(GUID,"365")

               }
               else if(priceFEASEA.equals("Turkey",false)){
                   prepareListDataForTurkey(GUID,"365")

               }

           }

           // highlightValue(null) clears any highlighted entry on the LineChart before new data is
           // requested. Each month button sends its own duration: month1 "30", month3 "90", month6
           // "180", month12 "365".
           R.id.month1 -> {
               lineChart!!.highlightValue(null)
               // Below API 16 the setBackgroundDrawable setter is used, because
               // View.setBackground, which the background property calls, exists only from API 16.
               if (Build.VERSION.SDK_INT < 16) {
                   month1!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                   month6!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month3!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month12!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
               } else {
                   // The selected button gets graphred and the other three get cshape, so exactly
                   // one button looks selected after any month tap.
                   month1!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.graphred)
                   month6!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month3!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month12!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
               }

               // Repeated taps can send overlapping requests. Each response rebuilds the lists and
               // redraws, so the chart ends up showing whichever response is handled last.
               if(priceFEASEA.equals("pFEA",false)){
                   callAsiaChartFEA(GUID,"30")

               }else if(priceFEASEA.equals("pSEA",false)){
                   callAsiaChartSEA(GUID,"30")

               }else if(priceFEASEA.equals("SouthAsia",false)){
                   if (Category.equals("Open Market", ignoreCase = true))
                       callChartSauthAsiaOpenMarket(GUID,"30")
                   else if (Category.equals("Indian Producer", ignoreCase = true))
                       callChartSauthAsiaIndianProducePrices(GUID,"30")
                   else
                       callSauthAsia(GUID,"30")

               }else if(priceFEASEA.equals("Energy",false)){
                   CallEnergy(GUID,"30")
               } else if(priceFEASEA.equals("China",false)){
                   callChinaAsiaChart(GUID,"30")

               } else if(priceFEASEA.equals("MiddleEast",false)){
                   callAsiaChartMiddleEast(GUID,"30")

               }else if(priceFEASEA.equals("Recycle",false)){
                   callAsiaChartRecycler(GUID,"30")

               }
               else if(priceFEASEA.equals("Us",false)){
                   callUsaChart(GUID,"30")

               } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                   prepareListDataForUsLatinAmerica(GUID,"30")

               } else if(priceFEASEA.equals("Europe",false)){
                   prepareListDataForEurope(GUID,"30")

               }
               else if(priceFEASEA.equals("Turkey",false)){
                   prepareListDataForTurkey(GUID,"30")

               }

           }

           // month3 requests duration "90" through the same chain of region keys as onCreate.
           R.id.month3 -> {
               lineChart!!.highlightValue(null)
               if (Build.VERSION.SDK_INT < 16) {
                   month3!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                   month6!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month1!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month12!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
               } else {
                   month3!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.graphred)
                   month6!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month1!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month12!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
               }
               // The button highlight changes before the request, so it shows the requested
               // duration even if the call later fails.
               if(priceFEASEA.equals("pFEA",false)){
                   callAsiaChartFEA(GUID,"90")

               }else if(priceFEASEA.equals("pSEA",false)){
                   callAsiaChartSEA(GUID,"90")

               }else if(priceFEASEA.equals("SouthAsia",false)){
                   // The South Asia branch again splits on Category, matching it in any case.
                   if (Category.equals("Open Market", ignoreCase = true))
                       callChartSauthAsiaOpenMarket(GUID,"90")
                   else if (Category.equals ("Indian Producer", ignoreCase = true))
                       callChartSauthAsiaIndianProducePrices(GUID,"90")
                   else
                       callSauthAsia(GUID,"90")

               }else if(priceFEASEA.equals("Energy",false)){
                   CallEnergy(GUID,"90")
               } else if(priceFEASEA.equals("China",false)){
                            callChinaAsiaChart(GUID,"90")

               } else if(priceFEASEA.equals("MiddleEast",false)){
                   callAsiaChartMiddleEast(GUID,"90")

               }else if(priceFEASEA.equals("Recycle",false)){
                   callAsiaChartRecycler(GUID,"90")

               }
               else if(priceFEASEA.equals("Us",false)){
                   callUsaChart(GUID,"90")

               } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                   prepareListDataForUsLatinAmerica(GUID,"90")

               } else if(priceFEASEA.equals("Europe",false)){
                   prepareListDataForEurope(GUID,"90")

               }
               else if(priceFEASEA.equals("Turkey",false)){
                   prepareListDataForTurkey(GUID,"90")

               }

           }

           // month6 requests duration "180"; otherwise the background handling and dispatch match
           // month1.
           R.id.month6 -> {
               lineChart!!.highlightValue(null)
               if (Build.VERSION.SDK_INT < 16) {
                   month6!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                   month3!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month1!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month12!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
               } else {
                   month6!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.graphred)
                   month3!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month1!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month12!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
               }
               // The region chain is checked in the same order as in onCreate, so the same
               // priceFEASEA always reaches the same request method.
               if(priceFEASEA.equals("pFEA",false)){
                   callAsiaChartFEA(GUID,"180")

               }else if(priceFEASEA.equals("pSEA",false)){
                   callAsiaChartSEA(GUID,"180")

               }else if(priceFEASEA.equals("SouthAsia",false)){
                   if (Category.equals("Open Market", ignoreCase = true))
                       callChartSauthAsiaOpenMarket(GUID,"180")
                   else if (Category.equals ("Indian Producer", ignoreCase = true))
                       callChartSauthAsiaIndianProducePrices(GUID,"180")
                   else
                       callSauthAsia(GUID,"180")

               }else if(priceFEASEA.equals("Energy",false)){
                   CallEnergy(GUID,"180")
               } else if(priceFEASEA.equals("China",false)){
                   callChinaAsiaChart(GUID,"180")

               } else if(priceFEASEA.equals("MiddleEast",false)){
                   callAsiaChartMiddleEast(GUID,"180")

               }else if(priceFEASEA.equals("Recycle",false)){
                   callAsiaChartRecycler(GUID,"180")

               }
               else if(priceFEASEA.equals("Us",false)){
                   callUsaChart(GUID,"180")

               } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                   prepareListDataForUsLatinAmerica(GUID,"180")

               } else if(priceFEASEA.equals("Europe",false)){
                   prepareListDataForEurope(GUID,"180")

               }
               else if(priceFEASEA.equals("Turkey",false)){
                   prepareListDataForTurkey(GUID,"180")

               }

           }

           // month12 sends the same "365" duration as the first load and the retry view, and also
           // marks itself selected.
           R.id.month12 -> {
               lineChart!!.highlightValue(null)
               if (Build.VERSION.SDK_INT < 16) {
                   month12!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                   month3!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month1!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                   month6!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
               } else {
                   month12!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.graphred)
                   month3!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month1!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
                   month6!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)
               }
               // With an unmatched priceFEASEA, this tap changes only the backgrounds and clears
               // the highlight; no request is sent.
               if(priceFEASEA.equals("pFEA",false)){
                   callAsiaChartFEA(GUID,"365")

               }else if(priceFEASEA.equals("pSEA",false)){
                   callAsiaChartSEA(GUID,"365")

               }else if(priceFEASEA.equals("SouthAsia",false)){
                   if (Category.equals("Open Market", ignoreCase = true))
                       callChartSauthAsiaOpenMarket(GUID,"365")
                   else if (Category.equals("Indian Producer", ignoreCase = true))
                       callChartSauthAsiaIndianProducePrices(GUID,"365")
                   else
                       callSauthAsia(GUID,"365")

               }else if(priceFEASEA.equals("Energy",false)){
                   CallEnergy(GUID,"365")
               } else if(priceFEASEA.equals("China",false)){
                   callChinaAsiaChart(GUID,"365")

               } else if(priceFEASEA.equals("MiddleEast",false)){
                   callAsiaChartMiddleEast(GUID,"365")

               }else if(priceFEASEA.equals("Recycle",false)){
                   callAsiaChartRecycler(GUID,"365")

               }
               else if(priceFEASEA.equals("Us",false)){
                   callUsaChart(GUID,"365")

               } else if(priceFEASEA.equals("UsLatinAmerica",false)){
                   prepareListDataForUsLatinAmerica(GUID,"365")

               } else if(priceFEASEA.equals("Europe",false)){
                   prepareListDataForEurope(GUID,"365")

               }
               else if(priceFEASEA.equals("Turkey",false)){
                   prepareListDataForTurkey(GUID,"365")

               }

           }

       }

    }

    /**
     * Inflates R.menu.main into the toolbar set up by setupToolbar; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Handles the exit and home items; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            R.id.exit -> {

                // Only shows the confirmation with this message; whatever happens on confirmation
                // is left to Utilities.alertDialog.
                Utilities.alertDialog(this@ChartActivityNewFinal,"Are you sure you want to exit?")
                true
            }
            R.id.home -> {

                // Starts MainActivity without finishing this activity and without any extra.
                startActivity(Intent(applicationContext, MainActivity::class.java))
                true
            }
            else ->
                super.onOptionsItemSelected(item)

        }
    }


    /**
     * Requires initLayout to have run, since it sets drawable as the overflow icon. After
     * setSupportActionBar, supportActionBar returns this toolbar's action bar, so the !! holds
     * here.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Opens Login_Activity and then finishes this activity. Called when the first status element
     * reports an invalid OTP.
     */
    private fun CallLogin(){
        val intent=Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()
    }


}
