/*
 * Shows a landscape, full-screen line chart of a product's max price, and optionally its min
 * price, over 30, 90, 180 or 365 days. initLayout reads the stored OTP and UID plus the GUID,
 * priceFEASEA, Category, pdctName and currency extras, and priceFEASEA (then Category) picks one
 * of five Retrofit endpoints, each sent the same UID, OTP, duration and GUID. Every response
 * callback replaces the shared date, Maxprice and Minprice lists, fills them entry by entry and
 * hands them to LineChartManager through calledChartClass or calledChartEnergy. The four range
 * buttons restyle themselves and rerun that dispatch with their own duration, while the retry view
 * reruns it with 365 days.
 */
package com.vellemex.Activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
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

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Manager.LineChartManager
import com.vellemex.Model.FEAPriceModelGraph
import com.vellemex.Model.FEA_Data_Graph
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the click listener for the back, retry and range views and as the chart's gesture
 * listener, whose callbacks are all empty. Its state lives in nullable fields that initLayout
 * fills before any request runs, which is why the rest of the class dereferences them with !!.
 */
class ChartActivityNewFinalBackup : AppCompatActivity(), OnChartGestureListener, View.OnClickListener {

    var intrnExcep: Button? = null
    /**
     * Retry view: a request method shows it when Network reports no connection, and every response
     * or failure hides it again. Tapping it resends the 365-day request for the current
     * priceFEASEA.
     */
    var rltTry: LinearLayout? = null
    private var netIcon: ImageView? = null
    /**
     * Calendar year read from calendar once, in initLayout.
     */
    var year: Int = 0
    var calendar: Calendar? = null
    var drawable: Drawable? = null
    private var itemProduct: String? = null
    var strUID: String? = null
    var lineChart: LineChart? = null
    var strOTP: String? = null
    var strUnit: String? = null
    /**
     * Currency code from the currency extra; the selection toast in oneLineGraph prints it between
     * the date and the price.
     */
    var strPrice: String? = null
    /**
     * Picks the endpoint family. Only pFEA, pSEA, SouthAsia and Energy start a request; any other
     * value, null included, leaves the chart without data and the dialog as it was.
     */
    var priceFEASEA: String? = null
    var product: String? = null
    /**
     * Read only when priceFEASEA is SouthAsia: Open Market and Indian Producer each have their own
     * endpoint, and every other value, null included, goes to callSauthAsia.
     */
    var Category: String? = null
    var region: String? = null
    /**
     * Not assigned anywhere in this class.
     */
    var result: ArrayList<HashMap<String, String>>? = null
    var lDataSet1: LineDataSet? = null
    var lDataSet2: LineDataSet? = null
    var linrBack: LinearLayout? = null
    /**
     * Holds the one toast currently shown, so it can be cancelled before a new one replaces it and
     * when the screen stops, is destroyed or is left through linrBack.
     */
    var toast: Toast? = null
    /**
     * Progress dialog created in onCreate and shared by all requests; each request method toggles
     * it before sending and each callback dismisses it.
     */
    private var loading: ProgressDialog? = null
    var txtPrice: TextView? = null
    var txtPrice2: TextView? = null
    var txtNinty: TextView? = null
    var txtThirty: TextView? = null
    var txtOneYear: TextView? = null
    var txtOneEight: TextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    private var productName: String? = null
    var prdctName: String? = null
    var txtProductName: CustomTextView? = null
    /**
     * Wraps lineChart and does the drawing for calledChartClass and calledChartEnergy; it is built
     * in initLayout, so initLayout must run before any response arrives.
     */
    private var lineChartManager1: LineChartManager? = null
    /**
     * date, Maxprice and Minprice are parallel lists: index j of each comes from the same response
     * entry, so the chart pairs a price with its date by position. Each response replaces all
     * three with new empty lists before any check.
     */
    var date: ArrayList<String?>? = null
    var Maxprice: ArrayList<String?>? = null
    var Minprice: ArrayList<String?>? = null
    /**
     * p1 receives the chart's grid background paint in onCreate so it can be recoloured.
     */
    var p1: Paint? = null
    var p2: Paint? = null
    var toolbar: Toolbar? = null
    var network: Network? = null
    var txtHeader: CustomTextView? = null
    /**
     * Data list of the last response that passed the OTP and access checks; it is scanned only for
     * its isRange flags.
     */
    var listGraph: List<FEA_Data_Graph>? = null
    /**
     * GUID extra naming what to chart; it is passed unchanged to every endpoint.
     */
    var GUID: String? = null
    var country: String = ""
    var bundle: Bundle? = null
    var graphCategory: String? = null
    var btnLine: CustomTextView? = null
    var btnBar: CustomTextView? = null
    var blnBar: Boolean = false
    var blnLine: Boolean = false
    var colorValue: String? = null
    var grade: String? = null
    var type: String? = null
    var imei: String? = null

    /**
     * Order matters here: initLayout binds views and reads extras before setupToolbar uses the
     * drawable it loads, and before the first request, because the request methods read network,
     * GUID, strUID and strOTP and their callbacks use rltTry and lineChartManager1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Locks the screen to landscape before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_chart_new)
        // Hides the status bar so the chart has the whole screen.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Created before any request; the first request method reads its isShowing state to decide
        // whether to show it or dismiss it.
        loading = Utilities.showProgressDialog(this)

        initLayout()
        setupToolbar()

        // The back control is always visible on this screen; a click on it cancels any toast and
        // finishes the activity.
        linrBack!!.visibility = View.VISIBLE

        txtProductName!!.text = prdctName
        // With a currency extra of USD the caption reads Price (USD); a missing extra prints as
        // Price (null), because Kotlin string concatenation turns null into the text null.
        txtPrice!!.text = "Price (" + intent.getStringExtra("currency") + ")"
        strPrice = intent.getStringExtra("currency")

        // The first load always asks for 365 days, the same duration as the month12 button. This
        // branch chain is repeated in onClick for the retry view and for each range button, so a
        // new endpoint has to be added in all of those places.
        if (priceFEASEA == "pFEA") {
            callAsiaChartFEA(GUID, "365")
        } else if (priceFEASEA == "pSEA") {

            callAsiaChartSEA(GUID, "365")
        } else if (priceFEASEA == "SouthAsia") {
            // Category matters only inside the SouthAsia branch; for the other three families it
            // is ignored.
            if (Category == "Open Market")
                callChartSauthAsiaOpenMarket(GUID, "365")
            else if (Category == "Indian Producer") {
                callChartSauthAsiaIndianProducePrices(GUID, "365")
            } else
                callSauthAsia(GUID, "365")
        } else if (priceFEASEA == "Energy") {
            CallEnergy(GUID, "365")
        }

        // Registers this activity for chart gestures; every gesture callback below is empty, so
        // this adds no behaviour.
        lineChart!!.onChartGestureListener = this

        // All of these views share onClick, which branches on the view id; rltTry gets its
        // listener in initLayout instead.
        linrBack!!.setOnClickListener(this)
        txtThirty!!.setOnClickListener(this)
        txtOneEight!!.setOnClickListener(this)
        txtNinty!!.setOnClickListener(this)
        txtOneYear!!.setOnClickListener(this)

        // getPaint with PAINT_GRID_BACKGROUND returns the paint the chart uses behind its grid,
        // and setting it to white changes that background; the safe call skips the colour if no
        // paint comes back. This runs right after the request is queued, before its callback can
        // draw anything.
        p1 = lineChart!!.getPaint(Chart.PAINT_GRID_BACKGROUND)
        p1?.color = Color.parseColor("#ffffff")
    }

    /**
     * Fetches Energy prices for guid over duration days, given as a string such as 30, 90, 180 or
     * 365. The toggle at the top dismisses the dialog if it is already showing and shows it
     * otherwise, so tapping a second range while a request is pending hides the dialog and still
     * sends the new request. With no connection it skips the call and shows rltTry instead.
     */
    private fun CallEnergy(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            // Any exception thrown by show() is swallowed so the request below still goes out.
            try {
                loading!!.show()
            } catch (e: Exception) {

            }

        }
        // Connectivity is checked before building the call; offline, the dialog is dismissed and
        // the retry view shown.
        if (network!!.isInternetOn(this)) {
            // ServiceHelper returns the Retrofit call; if it returns null, the safe call below
            // sends nothing and the dialog stays as toggled above.
            val call = ServiceHelper.getInstance().getChartEnergy(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    // Retrofit gives a null body for a non-2xx reply; then the lists are still
                    // reset and the dialog dismissed, but nothing is redrawn, so the chart keeps
                    // its previous lines.
                    val graph = response.body()

                    // New lists are assigned before any check, so a rejected or empty response
                    // still clears the values these fields held.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // status!![0] throws if status is null or empty. When isValidOTP is
                            // false the session is treated as ended and the user is sent to login.
                            if (graph.status!![0].isValidOTP!!) {
                                // When hasAccess is false, MainActivity is opened with the extra
                                // intent=access instead of drawing; this activity is not finished.
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    // isRange ends as the first flag equal to true in any case or
                                    // to 1; if none matches, it holds the last entry's flag, or
                                    // false for an empty list. Example: flags 0, 1, false stop at
                                    // index 1 and give 1; flags false, 0 give 0. For Energy the
                                    // result is passed on but calledChartEnergy does not branch on
                                    // it.
                                    var isRange = "false"

                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            // isRange!! throws if an entry checked before a match
                                            // has no flag.
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    // Copies each entry's date, max and min in order; nulls are
                                    // kept so the three lists stay aligned by index.
                                    for (j in graph.data!!.indices) {

                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Energy uses its own renderer, which decides on the min line
                                    // from the min values instead of from isRange.
                                    calledChartEnergy(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                // An invalid OTP ends this screen through CallLogin.
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Network errors and timeouts are handled alike: the dialog is dismissed and the
                // retry view hidden, so the chart keeps its previous lines and no retry prompt
                // appears.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            // Offline branch: no call is made; the retry view is the only way to try again from
            // this screen.
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Always draws the max line, then adds the whole min list as a second line only if at least
     * one min value parses to a number above zero. Example: mins null, abc, 0, 12.5 stop at 12.5
     * and add the line; mins that are all 0 or unparsable leave the max line alone. The range
     * argument is accepted but not consulted.
     */
    private fun calledChartEnergy(range: String) {

        // The full Maxprice and date lists go in with the currency in the legend label and the
        // maxPrice colour.
        lineChartManager1!!.showLineChart(Maxprice, date, "Max Price (" + intent.getStringExtra("currency") + ")", getResources().getColor(R.color.maxPrice))
        for (minValue in Minprice!!) {

            // Min prices are parsed as decimals; a value that is no number counts as no min price.
            var min = minValue?.toDoubleOrNull()
            // min!! cannot throw after the null check; zero and negative values do not count
            // toward adding the min line.
            if (min != null && min!! > 0) {
                // Minprice is passed whole, including its null and unparsable values; break stops
                // the loop after the first qualifying value so the line is added only once.
                lineChartManager1!!.addLine(Minprice, date, "Min Price (" + intent.getStringExtra("currency") + ")", getResources().getColor(R.color.minPrice))
                break
            }
        }
        // The marker view is set after the lines are in place.
        lineChartManager1!!.setMarkerView(baseContext)
    }

    /**
     * Draws the max line only, unless isRange is true in any case or 1; then the min line is added
     * too if any min entry is non-null. Unlike calledChartEnergy, a non-null min such as 0 is
     * enough. Example: isRange 1 with mins null, 0 adds the min line; isRange false never does.
     * isRange!! throws on null, but every caller passes a non-null string.
     */
    private fun calledChartClass(isRange: String?) {
        if (isRange!!.equals("true", ignoreCase = true) || isRange == "1") {
            lineChartManager1!!.showLineChart(Maxprice, date, "Max Price (" + intent.getStringExtra("currency") + ")", getResources().getColor(R.color.maxPrice))
            for (minValue in Minprice!!) {
                if (minValue != null) {
                    // break keeps the min line from being added once per non-null value.
                    lineChartManager1!!.addLine(Minprice, date, "Min Price (" + intent.getStringExtra("currency") + ")", getResources().getColor(R.color.minPrice))
                    break
                }
            }
            lineChartManager1!!.setMarkerView(baseContext)
        } else {
            // Without a range flag only max prices are drawn, whatever Minprice holds.
            lineChartManager1!!.showLineChart(Maxprice, date, "Max Price (" + intent.getStringExtra("currency") + ")", getResources().getColor(R.color.maxPrice))
            lineChartManager1!!.setMarkerView(baseContext)
        }
    }

    /**
     * Same toggle, request and response flow as CallEnergy, but against
     * getChartSauthAsiaIndianProducePrices and drawn by calledChartClass, so the min line depends
     * on the isRange flag.
     */
    private fun callChartSauthAsiaIndianProducePrices(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }
        }
        // Offline, the else branch shows rltTry instead of calling.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartSauthAsiaIndianProducePrices(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    val graph = response.body()

                    // Lists are replaced before the checks, as in CallEnergy.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // An invalid OTP leads to CallLogin; missing access opens MainActivity
                            // with intent=access.
                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    var isRange = "false"

                                    // Same scan as in CallEnergy: the first true or 1 flag wins;
                                    // otherwise the last flag seen, or false for no entries.
                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    // Index j fills all three lists from the same entry, keeping
                                    // date, max and min aligned.
                                    for (j in graph.data!!.indices) {
                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Renders through calledChartClass with the flag found above.
                                    calledChartClass(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Failure only dismisses the dialog and hides the retry view.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same flow as callChartSauthAsiaIndianProducePrices, but against getChartSauthAsiaOpenMarket;
     * chosen when priceFEASEA is SouthAsia and Category is Open Market.
     */
    private fun callChartSauthAsiaOpenMarket(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }
        }
        // Connectivity gate; offline shows rltTry.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartSauthAsiaOpenMarket(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    val graph = response.body()

                    // Fresh lists for every response, even one that fails the checks below.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // The status checks read only the first status element.
                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    var isRange = "false"

                                    // Range flag scan, identical to the other request methods.
                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    for (j in graph.data!!.indices) {
                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Drawn by calledChartClass, so a range flag of true or 1 is
                                    // needed for the min line.
                                    calledChartClass(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Failure leaves the old chart in place.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Fallback for SouthAsia when Category is neither Open Market nor Indian Producer, null
     * included; same flow, against getChartSauthAsia.
     */
    private fun callSauthAsia(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }
        }
        // Offline shows rltTry; tapping it repeats this call with 365 days.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartSauthAsia(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    val graph = response.body()

                    // Lists replaced before the checks.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // Invalid OTP leads to login; missing access opens MainActivity.
                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    var isRange = "false"

                                    // Range flag scan as in the other request methods.
                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    for (j in graph.data!!.indices) {
                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Rendering goes through calledChartClass.
                                    calledChartClass(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Failure dismisses the dialog and hides the retry view.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Request for priceFEASEA pFEA, against getChartAsiaFEA; same toggle, checks, flag scan and
     * rendering through calledChartClass as the SouthAsia methods.
     */
    private fun callAsiaChartFEA(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }
        }
        // Offline branch shows rltTry instead of calling.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartAsiaFEA(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    val graph = response.body()

                    // Lists replaced before the checks.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // Only the first status element decides login or access handling.
                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    var isRange = "false"

                                    // Range flag scan; the first true or 1 flag ends it.
                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    for (j in graph.data!!.indices) {

                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Rendering goes through calledChartClass.
                                    calledChartClass(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Failure keeps the previous chart.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }


    /**
     * Request for priceFEASEA pSEA, against getChartAsiaSEA; otherwise the same as
     * callAsiaChartFEA.
     */
    private fun callAsiaChartSEA(guid: String?, duration: String) {

        if (loading != null && loading!!.isShowing)
            loading!!.dismiss()
        else {
            try {
                loading!!.show()
            } catch (e: Exception) {

            }
        }
        // Offline branch shows rltTry.
        if (network!!.isInternetOn(this)) {
            val call = ServiceHelper.getInstance().getChartAsiaSEA(
                strUID, strOTP, duration, guid)


            call?.enqueue(object : Callback<FEAPriceModelGraph> {

                override fun onResponse(call: Call<FEAPriceModelGraph>, response: Response<FEAPriceModelGraph>) {
                    val graph = response.body()

                    // Lists replaced before the checks.
                    Maxprice = java.util.ArrayList()
                    Minprice = java.util.ArrayList()
                    date = java.util.ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        if (graph.data != null) {
                            // Invalid OTP leads to login; missing access opens MainActivity with
                            // intent=access.
                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    var isRange = "false"

                                    // Range flag scan as above.
                                    if (listGraph!!.size > 0) {
                                        for (pos in 0 until listGraph!!.size) {
                                            isRange = listGraph!![pos].isRange!!
                                            if (isRange.equals("true", ignoreCase = true) || isRange == "1") {
                                                break
                                            }
                                        }
                                    }

                                    for (j in graph.data!!.indices) {

                                        date!!.add(graph.data!![j].date)
                                        Maxprice!!.add(graph.data!![j].maxPrice)
                                        Minprice!!.add(graph.data!![j].minPrice)
                                    }

                                    // Rendering goes through calledChartClass.
                                    calledChartClass(isRange)
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()

                            }
                        } else Utilities.makeToast(applicationContext, "Records are not found")

                    }

                }

                // Failure dismisses the dialog and hides the retry view.
                override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                    if (t is SocketTimeoutException) {

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }
            })

        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }


    /**
     * Cancels any price toast so it does not stay on screen after this activity is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (toast != null) {
            toast!!.cancel()
        }
    }

    /**
     * Cancels the toast again in case one was shown after onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (toast != null) {
            toast!!.cancel()
        }
    }

    /**
     * Finishes the activity, then lets the default back handling run.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }


    /**
     * Only calls super; nothing is reloaded when the screen returns.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Reads the session values and extras and binds every view that the request methods and
     * onClick use; must run before setupToolbar and before any request. Each cast with as throws
     * if the layout lacks that id or the view has another type.
     */
    private fun initLayout() {
        // Network gets the application context and is only asked whether the internet is on before
        // each request.
        network = Network(getApplicationContext())
        sharedPrefrence = SharedPrefrence(this)
        strOTP = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        // These extras are read once; a later range tap reuses the same GUID, priceFEASEA and
        // Category.
        GUID = intent.getStringExtra("GUID")
        priceFEASEA = intent.getStringExtra("priceFEASEA")
        Category = intent.getStringExtra("Category")
        prdctName = intent.getStringExtra("pdctName")
        calendar = Calendar.getInstance()
        // Year comes from the calendar created on the line above.
        year = calendar!!.get(Calendar.YEAR)
        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        txtPrice = findViewById<View>(R.id.txtPrice) as TextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        // Overflow icon for the toolbar, loaded here and applied in setupToolbar.
        drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.menu)
        rltTry = findViewById<View>(R.id.rltTry) as LinearLayout
        // The retry view listens here, not in onCreate.
        rltTry!!.setOnClickListener(this)
        intrnExcep = findViewById<View>(R.id.intrnExcep) as Button
        txtProductName = findViewById<View>(R.id.txtProductName) as CustomTextView
        // month1, month3, month6 and month12 back the 30, 90, 180 and 365 day buttons in onClick.
        txtThirty = findViewById<View>(R.id.month1) as TextView
        txtNinty = findViewById<View>(R.id.month3) as TextView
        txtOneEight = findViewById<View>(R.id.month6) as TextView
        txtOneYear = findViewById<View>(R.id.month12) as TextView
        lineChart = findViewById<View>(R.id.Line) as LineChart
        // The manager is bound to this chart once; every later render reuses it.
        lineChartManager1 = LineChartManager(lineChart!!)


    }


    /**
     * Back cancels any toast and finishes; retry repeats the 365-day request without changing
     * which range button is highlighted; each range button marks itself with graphred, resets the
     * other three to cshape and then requests its own duration.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            // Retry always asks for 365 days, whichever range was selected before.
            R.id.rltTry ->

                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "365")
                } else if (priceFEASEA == "pSEA") {

                    callAsiaChartSEA(GUID, "365")
                } else if (priceFEASEA == "SouthAsia") {
                    if (Category == "Open Market")
                        callChartSauthAsiaOpenMarket(GUID, "365")
                    else if (Category == "Indian Producer") {
                        callChartSauthAsiaIndianProducePrices(GUID, "365")
                    } else
                        callSauthAsia(GUID, "365")
                } else if (priceFEASEA == "Energy") {
                    CallEnergy(GUID, "365")
                }
            // One-year range: 365 days, the same request as the first load.
            R.id.month12 -> {

                // setBackground exists only from API 16 (JELLY_BEAN), so older devices get the
                // same drawables through setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))

                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                } else {
                    txtOneYear!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtNinty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneEight!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                }

                // Same dispatch as in onCreate, with duration 365.
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "365")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "365")
                } else if (priceFEASEA == "SouthAsia") {
                    if (Category == "Open Market")
                        callChartSauthAsiaOpenMarket(GUID, "365")
                    else if (Category == "Indian Producer") {
                        callChartSauthAsiaIndianProducePrices(GUID, "365")
                    } else
                        callSauthAsia(GUID, "365")
                } else if (priceFEASEA == "Energy") {
                    CallEnergy(GUID, "365")
                }
            }
            // Three-month range: highlights month3 and requests 90 days.
            R.id.month3 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                } else {
                    txtNinty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtOneEight!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                }
                // Same dispatch, with duration 90.
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "90")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "90")
                } else if (priceFEASEA == "SouthAsia") {
                    if (Category == "Open Market")
                        callChartSauthAsiaOpenMarket(GUID, "90")
                    else if (Category == "Indian Producer") {
                        callChartSauthAsiaIndianProducePrices(GUID, "90")
                    } else
                        callSauthAsia(GUID, "90")
                } else if (priceFEASEA == "Energy") {
                    CallEnergy(GUID, "90")
                }
            }
            // One-month range: highlights month1 and requests 30 days.
            R.id.month1 -> {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                } else {
                    txtThirty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtOneEight!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtNinty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                }

                // Same dispatch, with duration 30.
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "30")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "30")
                } else if (priceFEASEA == "SouthAsia") {
                    if (Category == "Open Market")
                        callChartSauthAsiaOpenMarket(GUID, "30")
                    else if (Category == "Indian Producer") {
                        callChartSauthAsiaIndianProducePrices(GUID, "30")
                    } else
                        callSauthAsia(GUID, "30")
                } else if (priceFEASEA == "Energy") {
                    CallEnergy(GUID, "30")
                }
            }
            // Six-month range: highlights month6 and requests 180 days.
            R.id.month6 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                } else {
                    txtOneEight!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    txtNinty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtThirty!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                    txtOneYear!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                }


                // Same dispatch, with duration 180.
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "180")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "180")
                } else if (priceFEASEA == "SouthAsia") {
                    if (Category == "Open Market")
                        callChartSauthAsiaOpenMarket(GUID, "180")
                    else if (Category == "Indian Producer") {
                        callChartSauthAsiaIndianProducePrices(GUID, "180")
                    } else
                        callSauthAsia(GUID, "180")
                } else if (priceFEASEA == "Energy") {
                    CallEnergy(GUID, "180")
                }
            }
        }
    }


    /**
     * Shows the last colon-separated part of xAxisValue together with yAxisValue. Example: a:b
     * with 7 gives The value are theb Y axis7, since the pieces are joined without spaces; a value
     * without a colon is shown whole.
     */
    private fun getBarValue(xAxisValue: String, yAxisValue: String) {
        val parts = xAxisValue.split(":").toTypedArray()
        // The toast is stored in the shared field so onStop, onDestroy and the back control can
        // cancel it.
        toast = Toast.makeText(applicationContext,
            "The value are the" + parts[parts.size - 1] + "Y axis" + yAxisValue,
            Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Builds a single max-price line directly on lineChart, bypassing LineChartManager. Each
     * entry's x is its list index, so it lines up with dateList; null maxes are skipped, leaving a
     * gap at that x, and a non-numeric max makes toFloat throw NumberFormatException. listMin is
     * accepted but not read.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun oneLineGraph(listMax: ArrayList<String?>?, listMin: ArrayList<String?>?, dateList: ArrayList<String?>?) {
        val Entries = ArrayList<Entry>()
        for (i in listMax!!.indices) {
            if (listMax[i] != null) {
                Entries.add(Entry(i.toFloat(), listMax[i]!!.toFloat()))
            }
        }


        // The legend label carries the currency extra, for example Max Price (USD).
        val dataSet = LineDataSet(Entries, "Max Price (" + intent.getStringExtra("currency") + ")")
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)
        val data = LineData(dataSets)

        lineChart!!.setBorderColor(Color.WHITE)
        val xAxis = lineChart!!.xAxis
        // Granularity 1 keeps the axis stepping by whole indices, so a label never falls between
        // two dates.
        xAxis.granularity = 1f
        // x labels are the dates at the entry index
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // value.toInt() truncates: 2.0 labels dateList[2], while -1 or a value at or past
                // the list size gives blank text, as does a null date.
                val index = value.toInt()
                return if (dateList != null && index >= 0 && index < dateList.size) dateList[index] ?: "" else ""
            }
        }
        // Data is set and redrawn before the styling below; the styling changes these same dataSet
        // and axis objects, and the animateX call at the end draws again with it applied.
        lineChart!!.data = data
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()

        dataSet.setDrawValues(false)
        dataSet.fillColor = resources.getColor(R.color.maxPrice)
        dataSet.setColors(ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.maxPrice))))
        dataSet.setCircleColor(resources.getColor(R.color.maxPrice))
        dataSet.setCircleColorHole(resources.getColor(R.color.maxPrice))
        // 288 degrees is 360 minus 72, so the date labels are drawn steeply tilted.
        xAxis.labelRotationAngle = 288f
        val rightAxis = lineChart!!.axisRight
        rightAxis.isEnabled = false
        // Values are drawn as text only while at most 50 are visible; setDrawValues(false) above
        // already turns them off for this set.
        lineChart!!.setMaxVisibleValueCount(50)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        // Y scaling is off, so pinch zoom only stretches the x axis.
        lineChart!!.setScaleYEnabled(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        lineChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // e.x is the list index given when the entry was built, so converting it back to
                // an Int finds the date of the tapped point.
                val dateLabel: String? = if (dateList != null) {
                    dateList[e.x.toInt()]
                } else {
                    null
                }

                if (toast != null) {
                    toast?.cancel()
                }
                // The text is date, currency and price; with currency USD and price 12.5 it reads
                // the date followed by USD 12.5, and a null date prints as null.
                toast = Toast.makeText(applicationContext, dateLabel + " " + strPrice + " " + e.y, Toast.LENGTH_LONG)
                toast?.show()
            }

            override fun onNothingSelected() {}
        })


        // setStartAtZero(false) lets each y axis start near the lowest value instead of at 0, so
        // small price moves stay visible.
        lineChart!!.axisRight.setStartAtZero(false)
        lineChart!!.axisLeft.setStartAtZero(false)
        // The legend is turned off here and back on two lines below, so it ends up shown.
        val legend = lineChart!!.legend
        legend.isEnabled = false
        // animateX(2500) draws the line in along x over 2.5 seconds.
        lineChart!!.animateX(2500)
        lineChart!!.getLegend().setEnabled(true)



    }

    /**
     * Same build as oneLineGraph, with a second data set of min prices in the minPrice colour,
     * labels tilted to 329 degrees, and a selection handler that highlights the tapped x in every
     * set instead of showing a toast.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun twoLineGraph(listMax: ArrayList<String?>?, listMin: ArrayList<String?>?, dateList: ArrayList<String?>?) {
        val Entries = ArrayList<Entry>()
        for (i in listMax!!.indices) {
            if (listMax[i] != null) {
                Entries.add(Entry(i.toFloat(), listMax[i]!!.toFloat()))
            }
        }
        // Min entries skip nulls on their own, so the max and min sets can hold different x
        // values.
        val minEntries = ArrayList<Entry>()

        for (i in listMin!!.indices) {
            if (listMin[i] != null) {
                minEntries.add(Entry(i.toFloat(), listMin[i]!!.toFloat()))
            }
        }


        val dataSet = LineDataSet(Entries, "Max Price (" + intent.getStringExtra("currency") + ")")
        val minDataSet = LineDataSet(minEntries, "Min Price (" + intent.getStringExtra("currency") + ")")
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(dataSet)
        dataSets.add(minDataSet)
        // Max is data set 0 and min is data set 1; the highlight loop below uses these positions.
        val data = LineData(dataSets)

        dataSet.isHighlightEnabled = true
        val xAxis = lineChart!!.xAxis
        xAxis.granularity = 1f
        // x labels are the dates at the entry index
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                return if (dateList != null && index >= 0 && index < dateList.size) dateList[index] ?: "" else ""
            }
        }
        lineChart!!.data = data
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()
        // Styling again follows the first redraw and is picked up when animateX draws again.
        dataSet.setDrawValues(false)
        dataSet.fillColor = resources.getColor(R.color.maxPrice)
        dataSet.setColors(ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.maxPrice))))
        dataSet.setCircleColor(resources.getColor(R.color.maxPrice))
        dataSet.setCircleColorHole(resources.getColor(R.color.maxPrice))

        minDataSet.setDrawValues(false)
        minDataSet.fillColor = resources.getColor(R.color.minPrice)
        minDataSet.setColors(ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.minPrice))))
        minDataSet.setCircleColor(resources.getColor(R.color.minPrice))
        minDataSet.setCircleColorHole(resources.getColor(R.color.minPrice))
        // 329 degrees is 360 minus 31, a smaller tilt than the single-line chart uses.
        xAxis.labelRotationAngle = 329f
        val rightAxis = lineChart!!.axisRight
        rightAxis.isEnabled = false
        lineChart!!.setBorderColor(Color.WHITE)
        lineChart!!.setMaxVisibleValueCount(50)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        lineChart!!.setScaleYEnabled(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM


        lineChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {

                // dateLabel is worked out here but not used later in this handler.
                val dateLabel = if (dateList != null) {
                    dateList[e.x.toInt()]
                } else {
                    null
                }

                // highlight all DataSets at the selected x-value
                val mHighlightBuffer = arrayOfNulls<Highlight>(lineChart!!.data.dataSets.size)

                // For each set i, if any entry shares the tapped x, slot i gets a Highlight at
                // that x with the tapped entry's y and set index i; a set without that x leaves
                // its slot null. Example: tapping x=3 on the max line when min has no entry at 3
                // gives Highlight(3, y, 0) followed by null.
                for (i in 0 until lineChart!!.data.dataSets.size) {
                    val set = lineChart!!.data.dataSets[i] as LineDataSet
                    for (j in 0 until set.values.size) {
                        if (set.values[j].x == e.x) {
                            mHighlightBuffer[i] = Highlight(e.x,
                                e.y, i)
                        }
                    }
                }
                // All the collected highlights are applied in one call, so both lines show a
                // highlight at the tapped x together.
                lineChart!!.highlightValues(mHighlightBuffer)
            }

            override fun onNothingSelected() {}
        })

        // The y axes start near the data instead of at 0.
        lineChart!!.axisRight.setStartAtZero(false)
        lineChart!!.axisLeft.setStartAtZero(false)
        val legend = lineChart!!.legend
        legend.isEnabled = false
        // The line animates in over 2.5 seconds, as in oneLineGraph.
        lineChart!!.animateX(2500)
        lineChart!!.getLegend().setEnabled(true)


    }

    /**
     * Inflates R.menu.main into the toolbar that setupToolbar made the action bar; returning true
     * keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * home opens MainActivity without finishing this screen, exit asks for confirmation through
     * Utilities.alertDialog, and any other id falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }

            R.id.exit -> {
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Must run after initLayout, which loads the drawable used as the overflow icon.
     * supportActionBar is set by setSupportActionBar just before it is read, so actionBar!! finds
     * it.
     */
    fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    /*
     * Sends the user back to login when the OTP is no longer valid
     * */
    private fun CallLogin() {
        // finish() removes this chart from the back stack, so going back from login does not
        // return to it.
        val intent = Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Only calls super; nothing is refreshed on restart.
     */
    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Callbacks required by OnChartGestureListener; all of them are empty, so registering this
     * activity in onCreate leaves chart gestures to the chart's own default handling.
     */
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
    override fun onChartLongPressed(me: MotionEvent) {}
    override fun onChartDoubleTapped(me: MotionEvent) {}
    override fun onChartSingleTapped(me: MotionEvent) {}
    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
}
