/*
 * Shows a full-screen landscape line chart of one product's price history fetched from a remote
 * service, with tabs for 30, 90, 180 and 365 days. onCreate reads the session and intent extras
 * through initLayout, builds the toolbar, then fetches a 365-day series through the FEA or SEA
 * call chosen by the priceFEASEA extra. Each successful response refills the shared date, Maxprice
 * and Minprice lists and passes them to oneLineGraph or twoLineGraph, picked by the first record's
 * isRange flag. A missing body, a failed call or no connection shows the rltTry layout, and
 * tapping it fetches a year again. An invalid OTP sends the user to login, and denied access sends
 * them to MainActivity. One Toast field is reused for point read-outs and cancelled when the
 * screen stops, is destroyed or is left.
 */
package com.vellemex.Activity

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
 * Serves as the click listener for the back row, the retry layout and the four period tabs, and as
 * the chart's gesture listener. Every field below starts null or empty until onCreate and
 * initLayout fill it.
 */
class ChartActivityNew : AppCompatActivity(), OnChartGestureListener,
    View.OnClickListener {
    var product: String? = null
    var result: ArrayList<HashMap<String, String>>? = null
    var grade: String? = null
    var year = 0
    var type: String? = null
    var region: String? = null
    var graphCategory: String? = null
    var toolbar: Toolbar? = null
    var calendar: Calendar? = null
    var txtPrice: TextView? = null
    var linrBack: LinearLayout? = null
    private var netIcon: ImageView? = null
    /**
     * Overflow icon loaded in initLayout and applied in setupToolbar, so initLayout must run
     * first.
     */
    var drawable: Drawable? = null
    /**
     * Progress dialog created in onCreate, shown at the start of each fetch and dismissed on every
     * outcome that reaches a callback or the offline branch.
     */
    private var loading: ProgressDialog? = null
    var txtPrice2: TextView? = null
    var country = ""
    var lineChart: LineChart? = null
    var txtProductName: CustomTextView? = null
    var lDataSet1: LineDataSet? = null
    var lDataSet2: LineDataSet? = null
    private var productName: String? = null
    var network: Network? = null
    /**
     * Retry layout. It is hidden on each response with a body and shown on a null body, a failure
     * or no connection. Tapping it refetches 365 days.
     */
    var rltTry: LinearLayout? = null
    var intrnExcep: Button? = null
    var txtThirty: TextView? = null
    var txtNinty: TextView? = null
    /**
     * Single Toast reused by getBarValue and both chart selection listeners, so cancelling this
     * field affects whichever read-out is current.
     */
    var toast: Toast? = null
    var blnLine = false
    var blnBar = false
    var btnLine: CustomTextView? = null
    var btnBar: CustomTextView? = null
    var bundle: Bundle? = null
    var colorValue: String? = null
    /**
     * Currency from the "currency" extra, placed between the date and the price in the point
     * read-out.
     */
    var strPrice: String? = null
    var strUnit: String? = null
    var txtOneYear: TextView? = null
    var txtOneEight: TextView? = null
    /**
     * Grid-background paint of the chart, fetched in onCreate and set to white.
     */
    var p1: Paint? = null
    var p2: Paint? = null
    private var itemProduct: String? = null
    /**
     * Chooses the endpoint: "pFEA" uses callAsiaChartFEA and "pSEA" uses callAsiaChartSEA. For any
     * other value, including null, no fetch is made from onCreate or onClick.
     */
    var priceFEASEA: String? = null
    /**
     * Series identifier from the "GUID" extra, sent with every fetch.
     */
    var GUID: String? = null
    var txtHeader: CustomTextView? = null
    /**
     * Raw records of the last response that passed the OTP and access checks.
     */
    var listGraph: List<FEA_Data_Graph>? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Session values read from SharedPrefrence under "otp" and "UID" and sent with every request.
     * Their validity is judged by the service through isValidOTP.
     */
    var strOTP: String? = null
    var strUID: String? = null
    var imei: String? = null
    var prdctName: String? = null
    /**
     * Per-point dates, maximum prices and minimum prices, index-aligned with the response records.
     * Each response replaces all three with new lists before filling them.
     */
    var date: ArrayList<String?>? = null
    var Maxprice: ArrayList<String?>? = null
    var Minprice: ArrayList<String?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes landscape so the chart keeps its wide layout. The window flag hides the status
        // bar.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_chart_new)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        loading = Utilities.showProgressDialog(this)
        // Order matters: initLayout sets drawable, prdctName, network and the session values that
        // setupToolbar, the lines below and the fetch depend on.
        initLayout()
        setupToolbar()

        linrBack!!.visibility = View.VISIBLE
        txtProductName!!.text = prdctName

        // The header and strPrice both read the same "currency" extra. A missing extra yields the
        // text "null" in the header.
        txtPrice!!.text =
            "Price (" + intent.getStringExtra("currency") + ")"
        strPrice = intent.getStringExtra("currency")
        // The first load always requests 365 days, matching the month12 tab and the retry action.
        if (priceFEASEA == "pFEA") {
            callAsiaChartFEA(GUID, "365")
        } else if (priceFEASEA == "pSEA") {
            callAsiaChartSEA(GUID, "365")
        }

        // All gesture callbacks are empty, so registering here changes no behaviour beyond the
        // chart's own touch handling.
        lineChart!!.onChartGestureListener = this
        linrBack!!.setOnClickListener(this)
        txtThirty!!.setOnClickListener(this)
        txtOneEight!!.setOnClickListener(this)
        txtNinty!!.setOnClickListener(this)
        txtOneYear!!.setOnClickListener(this)
        p1 = lineChart!!.getPaint(Chart.PAINT_GRID_BACKGROUND)
        if (p1 != null) {
            p1!!.color = Color.parseColor("#ffffff")
        }
    }

    /**
     * Fetches the FEA series for GUID over duration days, passed as a string ("30", "90", "180" or
     * "365"), and redraws the chart. The dialog is shown unless it is already showing.
     */
    private fun callAsiaChartFEA(GUID: String?, duration: String) {
        // The dialog is shown only if it is not already showing. A failure in show(), including a
        // null dialog, is swallowed so the fetch still goes ahead.
        if (loading == null || loading != null && !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (ex: Exception) {
            }
        }
        // With no connection there is no request: the dialog closes and the retry layout appears
        // at once.
        if (network!!.isInternetOn(this)) {
            // The call runs asynchronously through Retrofit's enqueue. On Android, Retrofit
            // delivers its callbacks on the main thread, which the view updates below rely on.
            val pojoCall = ServiceHelper.getInstance()
                .getChartAsiaFEA(strUID, strOTP, duration, GUID)
            if (pojoCall != null) {
                pojoCall.enqueue(object : Callback<FEAPriceModelGraph> {
                    override fun onResponse(
                        call: Call<FEAPriceModelGraph>,
                        response: Response<FEAPriceModelGraph>
                    ) {
                        val graphModel = response.body()
                        // The lists are replaced before the null-body check, so even a failed body
                        // leaves them empty, while the chart keeps whatever it last drew.
                        Maxprice = ArrayList()
                        Minprice = ArrayList()
                        date = ArrayList()
                        loading!!.dismiss()
                        // The retry layout is hidden first and shown again only on the null-body
                        // path.
                        rltTry!!.visibility = View.GONE
                        // A null body, e.g. from a non-2xx response, ends here with the retry
                        // layout shown after the dialog is closed.
                        if (graphModel == null) {
                            rltTry!!.visibility = View.VISIBLE
                            return
                        }
                        // A body with null data shows a toast and leaves the chart unchanged. A
                        // non-null but empty list goes on to the checks below.
                        if (graphModel.data == null) {
                            Utilities.makeToast(
                                applicationContext,
                                "Records are not found"
                            )
                        } else {
                            // Reads the first status element and force-unwraps both flags, so a
                            // null or empty status, or a null flag, throws here. OTP validity is
                            // checked before access.
                            if (graphModel.status!![0].isValidOTP!!) {
                                if (graphModel.status!![0].hasAccess!!) {
                                    listGraph = graphModel.data
                                    // The first record decides the mode for the whole series. With
                                    // an empty data list the mode falls back to "false", and
                                    // oneLineGraph then draws no entries.
                                    val range =
                                        graphModel.data!!.getOrNull(0)?.isRange ?: "false"
                                    // The three lists receive one element per record in response
                                    // order, nulls included, so index i in each refers to the same
                                    // record.
                                    for (i in graphModel.data!!.indices) {
                                        date!!.add(graphModel.data!![i].date)
                                        Maxprice!!.add(graphModel.data!![i].MaxPrice)
                                        Minprice!!.add(graphModel.data!![i].MinPrice)
                                    }
                                    // The comparison is case-sensitive: "true" draws two lines,
                                    // and "True", "false" or anything else draws only the maximum
                                    // line.
                                    if (range!!.equals("true")) {
                                        twoLineGraph(
                                            Maxprice,
                                            Minprice,
                                            date
                                        )
                                    } else {
                                        oneLineGraph(
                                            Maxprice,
                                            Minprice,
                                            date
                                        )
                                    }
                                } else {
                                    // The "intent" extra with value "access" tells MainActivity
                                    // why it was opened. This screen is not finished here.
                                    val accessIntent = Intent(
                                        applicationContext,
                                        MainActivity::class.java
                                    )
                                    accessIntent.putExtra("intent", "access")
                                    startActivity(accessIntent)
                                }
                            } else {
                                CallLogin()
                            }
                        }
                    }

                    // A failure, timeout or otherwise, closes the dialog and shows the retry
                    // layout.
                    override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                        val timeout = t is SocketTimeoutException
                        loading!!.dismiss()
                        rltTry!!.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors callAsiaChartFEA step by step, including the dialog handling, the retry layout, the
     * OTP and access checks and the graph choice. It differs only in calling getChartAsiaSEA, so
     * any change to response handling has to be made in both methods.
     */
    private fun callAsiaChartSEA(GUID: String?, duration: String) {
        if (loading == null || loading != null && !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (ex: Exception) {
            }
        }
        if (network!!.isInternetOn(this)) {
            val pojoCall = ServiceHelper.getInstance()
                .getChartAsiaSEA(strUID, strOTP, duration, GUID)
            if (pojoCall != null) {
                pojoCall.enqueue(object : Callback<FEAPriceModelGraph> {
                    override fun onResponse(
                        call: Call<FEAPriceModelGraph>,
                        response: Response<FEAPriceModelGraph>
                    ) {
                        val graphModel = response.body()
                        Maxprice = ArrayList()
                        Minprice = ArrayList()
                        date = ArrayList()
                        loading!!.dismiss()
                        rltTry!!.visibility = View.GONE
                        // A null body, for example from a non-2xx response, stops here with the
                        // retry layout shown.
                        if (graphModel == null) {
                            rltTry!!.visibility = View.VISIBLE
                            return
                        }
                        if (graphModel.data == null) {
                            Utilities.makeToast(
                                applicationContext,
                                "Records are not found"
                            )
                        } else {
                            // Same precondition as the FEA path: status needs at least one element
                            // with non-null isValidOTP and hasAccess.
                            if (graphModel.status!![0].isValidOTP!!) {
                                if (graphModel.status!![0].hasAccess!!) {
                                    listGraph = graphModel.data
                                    // The first record decides one or two lines. An empty list
                                    // gives "false".
                                    val range =
                                        graphModel.data!!.getOrNull(0)?.isRange ?: "false"
                                    for (i in graphModel.data!!.indices) {
                                        date!!.add(graphModel.data!![i].date)
                                        Maxprice!!.add(graphModel.data!![i].MaxPrice)
                                        Minprice!!.add(graphModel.data!![i].MinPrice)
                                    }
                                    if (range!!.equals("true")) {
                                        twoLineGraph(
                                            Maxprice,
                                            Minprice,
                                            date
                                        )
                                    } else {
                                        oneLineGraph(
                                            Maxprice,
                                            Minprice,
                                            date
                                        )
                                    }
                                } else {
                                    val accessIntent = Intent(
                                        applicationContext,
                                        MainActivity::class.java
                                    )
                                    accessIntent.putExtra("intent", "access")
                                    startActivity(accessIntent)
                                }
                            } else {
                                CallLogin()
                            }
                        }
                    }

                    // Any failure, whether a timeout or not, closes the dialog and offers a retry.
                    override fun onFailure(call: Call<FEAPriceModelGraph>, t: Throwable) {
                        val timeout = t is SocketTimeoutException
                        loading!!.dismiss()
                        rltTry!!.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE
        }
    }

    /**
     * Cancelling on stop keeps a long point read-out from staying on screen after the user leaves
     * the chart.
     */
    override fun onStop() {
        super.onStop()
        if (toast != null) {
            toast!!.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (toast != null) {
            toast!!.cancel()
        }
    }

    /**
     * finish() is called before the default handling, so the activity is closed either way.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Reads everything later steps need: the network helper, the session values from preferences,
     * and the GUID, priceFEASEA and pdctName extras. It also binds the views and disables chart
     * interactions.
     */
    private fun initLayout() {
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(this)
        strOTP = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        GUID = intent.getStringExtra("GUID")
        priceFEASEA = intent.getStringExtra("priceFEASEA")
        prdctName = intent.getStringExtra("pdctName")
        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        linrBack = findViewById(R.id.linrBack)
        txtPrice = findViewById(R.id.txtPrice)
        netIcon = findViewById(R.id.imgNet)
        // The icon is only stored here. setupToolbar assigns it to the toolbar, so it must run
        // after this method.
        drawable = ContextCompat.getDrawable(applicationContext,R.mipmap.menu)

        rltTry = findViewById(R.id.rltTry)


        // The retry layout shares onClick with the tabs, and its case refetches 365 days.
        rltTry!!.setOnClickListener(this)

        intrnExcep = findViewById(R.id.intrnExcep)
        txtProductName = findViewById(R.id.txtProductName)
        txtThirty = findViewById(R.id.month1)
        txtNinty = findViewById(R.id.month3)
        txtOneEight = findViewById(R.id.month6)
        txtOneYear = findViewById(R.id.month12)
        lineChart = findViewById(R.id.Line)
        // Double-tap zoom and pinch zoom are off. With pinch zoom off, the library scales X and Y
        // separately, and the isScaleYEnabled = false set in the graph methods then leaves
        // horizontal zoom only.
        lineChart!!.setDoubleTapToZoomEnabled(false)
        // The framework does not save or restore the chart's view state. Data is fetched again in
        // onCreate instead.
        lineChart!!.setSaveEnabled(false)
        lineChart!!.isHorizontalScrollBarEnabled = false
        lineChart!!.setPinchZoom(false)
    }

    /**
     * Each period tab marks itself with graphred, resets the other three to cshape, and reloads.
     * The day counts are month1 30, month3 90, month6 180 and month12 365. rltTry
     * retries with 365.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Retry does not reset the tab highlight, so a selected 30-day tab can remain marked
            // while 365 days load.
            R.id.rltTry -> if (priceFEASEA == "pFEA") {
                callAsiaChartFEA(GUID, "365")
            } else if (priceFEASEA == "pSEA") {
                callAsiaChartSEA(GUID, "365")
            }

            R.id.linrBack -> {
                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            R.id.month3 -> {
                // Below API 16 the deprecated setBackgroundDrawable is used. From 16 on, the
                // background property maps to setBackground. Both branches apply the same
                // drawables.
                if (Build.VERSION.SDK_INT < 16) {
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.graphred))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                } else {
                    txtNinty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.graphred)
                    txtOneEight!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtThirty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtOneYear!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                }
                // The tab background changes before the fetch, so the new tab is marked even if
                // the request fails.
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "90")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "90")
                }
            }
            R.id.month1 -> {
                if (Build.VERSION.SDK_INT < 16) {
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.graphred))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                } else {
                    txtThirty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.graphred)
                    txtOneEight!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtNinty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtOneYear!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                }
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "30")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "30")
                }
            }
            R.id.month6 -> {
                if (Build.VERSION.SDK_INT < 16) {
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.graphred))
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                } else {
                    txtOneEight!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.graphred)
                    txtNinty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtThirty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtOneYear!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                }
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "180")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "180")
                }
            }
            R.id.month12 -> {
                if (Build.VERSION.SDK_INT < 16) {
                    txtOneYear!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.graphred))
                    txtNinty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtThirty!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                    txtOneEight!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext,R.drawable.cshape))
                } else {
                    txtOneYear!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.graphred)
                    txtNinty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtThirty!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                    txtOneEight!!.background = ContextCompat.getDrawable(applicationContext,R.drawable.cshape)
                }
                if (priceFEASEA == "pFEA") {
                    callAsiaChartFEA(GUID, "365")
                } else if (priceFEASEA == "pSEA") {
                    callAsiaChartSEA(GUID, "365")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Splits x on ':' and keeps the last piece, so "a:b:c" gives "c", and a string without ':' is
     * kept whole. It then shows that piece and y in the shared toast.
     */
    private fun getBarValue(x: String, y: String) {
        val list = x.split(":").toTypedArray()
        val result = list[list.size - 1]
        toast = Toast.makeText(applicationContext, "The value are the" + result + "Y axis" + y, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    private fun oneLineGraph(
        max: ArrayList<String?>?,
        min: ArrayList<String?>?,
        date: ArrayList<String?>?
    ) {

        // The entry x is the list index even when earlier values are null, so x stays aligned with
        // date. For max = ["10.5", null, "12"] the entries are (0, 10.5) and (2, 12.0), and x = 2
        // is labelled date[2]. A non-numeric string throws NumberFormatException in toFloat.
        val entries = ArrayList<Entry?>()
        for (i in max!!.indices) {
            if (max[i] != null) {
                val value = max[i]!!.toFloat()
                entries.add(Entry(i.toFloat(), value))
            }
        }
        // The legend label carries the currency extra, so "USD" gives "Max Price (USD)".
        val lineDataSet = LineDataSet(
            entries,
            "Max Price" + " (" + intent.getStringExtra("currency") + ")"
        )
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineDataSet)
        val data = LineData(dataSets)

        lineChart!!.setBorderColor(Color.WHITE)

        val xAxis = lineChart!!.xAxis
        // Granularity 1 keeps axis labels at whole x values, which are the indices the formatter
        // maps to dates.
        xAxis.granularity = 1f
        // Labels show the date of each point, "0" beyond the data
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                val id = value.toInt()
                val time = if (id < date!!.size) date[id] else "0"
                return time
            }
        }
        // The data is assigned before the styling below. The animateX call at the end redraws the
        // chart, so those settings still show.
        lineChart!!.data = data
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()
        lineDataSet.setDrawValues(false)
        // The line, circles and circle holes all use the maxPrice colour, and twoLineGraph uses
        // the same colour for its maximum series.
        lineDataSet.fillColor = resources.getColor(R.color.maxPrice)
        lineDataSet.colors = ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.maxPrice)))
        lineDataSet.setCircleColor(resources.getColor(R.color.maxPrice))
        lineDataSet.setCircleColorHole(resources.getColor(R.color.maxPrice))
        // 288 degrees is the same turn as -72, giving steep date labels under the axis.
        xAxis.labelRotationAngle = 288f
        // This is the right axis. Hiding it leaves values on the left axis only.
        val rightAxis = lineChart!!.axisRight
        rightAxis.isEnabled = false
        lineChart!!.setMaxVisibleValueCount(50)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        // Vertical scaling is off, so zoom gestures only stretch the time axis.
        lineChart!!.isScaleYEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // e.x is the original list index, so the date lookup matches the tapped point.
                // With e.x = 2, e.y = 12.0 and strPrice "USD", the toast reads date[2], then
                // "USD", then "12.0".
                val date_cut = date?.get(e.x.toInt())
                // Any earlier read-out is cancelled first, so quick taps replace the toast rather
                // than queue behind it.
                if (toast != null) {
                    if (toast != null) {
                        toast!!.cancel()
                    }
                }
                toast = Toast.makeText(
                    applicationContext,
                    "$date_cut $strPrice ${e.y}", Toast.LENGTH_LONG
                )
                if (toast != null) {
                    toast!!.show()
                }
            }

            override fun onNothingSelected() {
            }
        })
        val yRight = lineChart!!.axisRight
        // Not starting at zero lets each Y axis range follow the data, so small price moves stay
        // visible.
        yRight.setStartAtZero(false)
        val yLeft = lineChart!!.axisLeft
        yLeft.setStartAtZero(false)

        // getLegend returns the chart's single Legend both times, so the later assignment wins and
        // the legend is shown.
        val l = lineChart!!.getLegend()
        l.isEnabled = false

        lineChart!!.animateX(2500)
        val legend = lineChart!!.getLegend()
        legend.isEnabled = true
    }

    /**
     * Builds two data sets, maximum and minimum, each indexed like date, so both lines share x
     * positions. The selection listener highlights every line that has a point at the tapped x.
     */
    private fun twoLineGraph(
        max: ArrayList<String?>?,
        min: ArrayList<String?>?,
        date: ArrayList<String?>?
    ) {
        val entries = ArrayList<Entry?>()
        for (i in max!!.indices) {
            if (max[i] != null) {
                val value = max[i]!!.toFloat()
                entries.add(Entry(i.toFloat(), value))
            }
        }
        // Null minimums are skipped on their own, so the two sets can hold different entry counts
        // while keeping index-based x values.
        val entriesMin = ArrayList<Entry?>()
        for (i in min!!.indices) {
            if (min[i] != null) {
                val value = min[i]!!.toFloat()
                entriesMin.add(Entry(i.toFloat(), value))
            }
        }

        val lineDataSet = LineDataSet(
            entries,
            "Max Price" + " (" + intent.getStringExtra("currency") + ")"
        )

        // This set is second in dataSets, so highlight index 1 refers to the minimum line.
        val lineDataSetMin = LineDataSet(
            entriesMin,
            "Min Price" + " (" + intent.getStringExtra("currency") + ")"
        )
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(lineDataSet)
        dataSets.add(lineDataSetMin)
        val data = LineData(dataSets)

        lineDataSet.isHighlightEnabled = true

        val xAxis = lineChart!!.xAxis
        xAxis.granularity = 1f
        // Labels show the date of each point, "0" beyond the data
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                val id = value.toInt()
                val time = if (id < date!!.size) date[id] else "0"
                return time
            }
        }
        lineChart!!.data = data
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()
        lineDataSet.setDrawValues(false)

        lineDataSet.fillColor = resources.getColor(R.color.maxPrice)
        lineDataSet.colors = ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.maxPrice)))
        lineDataSet.setCircleColor(resources.getColor(R.color.maxPrice))
        lineDataSet.setCircleColorHole(resources.getColor(R.color.maxPrice))
        lineDataSetMin.setDrawValues(false)

        // The minimum line uses the minPrice colour, which sets it apart from the maxPrice line.
        lineDataSetMin.fillColor = resources.getColor(R.color.minPrice)
        lineDataSetMin.colors = ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.minPrice)))
        lineDataSetMin.setCircleColor(resources.getColor(R.color.minPrice))
        lineDataSetMin.setCircleColorHole(resources.getColor(R.color.minPrice))
        // 329 degrees equals -31, a shallower slant than the single-line chart.
        xAxis.labelRotationAngle = 329f
        val rightAxis = lineChart!!.axisRight
        rightAxis.isEnabled = false
        lineChart!!.setBorderColor(Color.WHITE)
        lineChart!!.setMaxVisibleValueCount(50)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)
        lineChart!!.isScaleYEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // The same read-out as the single-line chart. The previous toast is not cancelled
                // here before the field is replaced.
                val date_cut = date?.get(e.x.toInt())
                toast = Toast.makeText(
                    applicationContext,
                    "$date_cut $strPrice ${e.y}", Toast.LENGTH_LONG
                )
                if (toast != null) {
                    toast!!.show()
                }
                // Highlight the selected x position on every data set that has it
                val lineData = lineChart!!.data
                // One slot per data set. A set with no entry at e.x keeps a null slot.
                val recentHighlight = arrayOfNulls<Highlight>(lineData.dataSets.size)
                var i = 0
                val length = lineChart!!.data.dataSets.size
                while (i < length) {
                    val dataSet =
                        lineChart!!.data.dataSets[i] as LineDataSet
                    var j = 0
                    val entryCount = dataSet.values.size
                    while (j < entryCount) {
                        // Entries are compared by exact float x. Both sets use integer indices, so
                        // a match means the same record. The highlight takes the tapped entry's y
                        // for every set.
                        if (dataSet.values[j].x == e.x) {
                            recentHighlight[i] = Highlight(e.x, e.y, i)
                        }
                        j++
                    }
                    i++
                }
                // Passing the array replaces any earlier highlights with the ones found for this
                // x.
                lineChart!!.highlightValues(recentHighlight)
            }

            override fun onNothingSelected() {
            }
        })
        val yRight = lineChart!!.axisRight
        yRight.setStartAtZero(false)
        val yLeft = lineChart!!.axisLeft
        yLeft.setStartAtZero(false)

        val l = lineChart!!.getLegend()
        l.isEnabled = false

        lineChart!!.animateX(2500)
        val legend = lineChart!!.getLegend()
        legend.isEnabled = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // Opens MainActivity on top without finishing this screen, so Back can return here.
            R.id.home -> {
                startActivity(Intent(applicationContext, MainActivity::class.java))
                return true
            }
            R.id.exit -> {
                // The exit confirmation is delegated to Utilities.alertDialog with this activity
                // as its context.
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Requires initLayout to have run, because the overflow icon comes from drawable. The action
     * bar is force-unwrapped after setSupportActionBar installs the toolbar.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Finishing after starting login removes the chart from the back stack, so Back after login
     * does not return to it.
     */
    private fun CallLogin() {
        val intent = Intent(applicationContext, Login_Activity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * These empty callbacks satisfy OnChartGestureListener, registered in onCreate. Chart gestures
     * therefore trigger no extra behaviour here.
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
