/*
 * Shows one product's price history as a chart in landscape, fetching the series from one of four
 * regional endpoints picked by the "region" intent extra. onCreate runs initLayout to read saved
 * credentials and intent extras and bind the views, then requests 365 days of data. The period
 * buttons request 30, 90, 180 or 365 days again, while the bar and line buttons redraw the series
 * already held without a new request. Each response callback refills the shared price and date
 * lists and hands them to generateGraph, which builds a single LineDataSet in the one LineChart. A
 * status with an invalid OTP sends the user to Login_Activity, and one without access opens
 * MainActivity.
 */
package com.vellemex.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.Graph
import com.vellemex.Model.GraphData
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
 * Acts as the chart gesture listener, whose methods all have empty bodies, and as the one click
 * listener for the back row, the retry panel, the bar and line buttons and the four period
 * buttons; onClick tells them apart by view id.
 */
class Chart_Activity : AppCompatActivity(), OnChartGestureListener, View.OnClickListener {
    /**
     * Built anew on each generateGraph call; the width, fill, circle and colour setters later in
     * that method all act on this newest set.
     */
    var lineDataSet: LineDataSet? = null

    private var netIcon: ImageView? = null
    var intrnExcep: Button? = null
    var lineChart: LineChart? = null
    var txtProductName: CustomTextView? = null
    var btnBar: CustomTextView? = null
    var btnLine: CustomTextView? = null
    /**
     * Retry panel: shown when isInternetOn reports no connection, hidden once any response or
     * failure arrives; tapping it sends a new 365-day request.
     */
    var rltTry: LinearLayout? = null
    var result: ArrayList<HashMap<String, String>>? = null
    /**
     * Parallel lists from the last response: price[i] and date[i] come from the same row, and the
     * chart maps x index i back to date[i]. Both stay null until the first response arrives, so
     * the bar and line buttons draw nothing before then.
     */
    var price: ArrayList<String?>? = null
    var date: ArrayList<String?>? = null
    var txtThirty: TextView? = null
    var txtNinty: TextView? = null
    var txtOneEight: TextView? = null
    var txtOneYear: TextView? = null
    var txtPrice: TextView? = null
    var txtPrice2: TextView? = null
    var calendar: Calendar? = null
    var year: Int = 0
    /**
     * Saved credentials sent with every chart request; the reply's status says whether the OTP is
     * still valid and whether the user has access.
     */
    var strOTP: String? = null
    var strUID: String? = null
    /**
     * Unit from the "unit" extra, used in the two price titles and in the toast shown when a point
     * is tapped.
     */
    var strUnit: String? = null
    var network: Network? = null
    var linrBack: LinearLayout? = null
    var product: String? = null
    var prdctName: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Price-change text from the "color" extra; generateGraph reads its sign and size to choose
     * the line colour.
     */
    var colorValue: String? = null
    var txtHeader: CustomTextView? = null
    var imei: String? = null
    var type: String? = null
    /**
     * Picks the endpoint: "Middle", "US", "EUROPE" or "Turkey", and "Asia". Any other value, null
     * included, sends no request from any dispatch.
     */
    var region: String? = null
    /**
     * Non-null by type, because initLayout fills it with toString(); a missing extra is stored as
     * the text "null". The value "UK" switches the price titles and the tap toast to the map_price
     * string.
     */
    var country: String = ""
    var grade: String? = null
    var graphCategory: String? = null
    var drawable: Drawable? = null
    /**
     * Raw rows of the last accepted response.
     */
    var listGraph: List<GraphData>? = null

    /**
     * Grid background paint taken from the chart in onCreate.
     */
    var p1: Paint? = null
    var p2: Paint? = null
    /**
     * Chart type chosen by the bar and line buttons. Both are false at start, which every callback
     * draws as the bar style. Each request gets copies of these flags, so the style drawn is the
     * one chosen when the request was sent, not when it returns.
     */
    var blnLine = false
    var blnBar = false
    var bundle: Bundle? = null
    private var productName: String? = null
    private var itemProduct: String? = null
    /**
     * One shared toast, so each new message can cancel the one before it; it is also cancelled in
     * onStop, onDestroy and by the back row.
     */
    var toast: Toast? = null

    /**
     * Progress dialog from Utilities, created in initLayout; shown when a request starts and
     * dismissed in each callback and on the offline path.
     */
    private var loading: ProgressDialog? = null

    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE

        setContentView(R.layout.activity_chart)

        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // initLayout has to run first: it binds every view used below and loads the drawable that
        // setupToolbar installs as the overflow icon.
        initLayout()
        setupToolbar()
        // The back row is made visible before any data loads, and the title comes from the
        // "pdctName" extra.
        linrBack!!.visibility = View.VISIBLE
        txtProductName!!.text = prdctName

        // The first load always asks for 365 days with both flags still false, so the first chart
        // uses the bar style. For Asia, a type of "cnf feedstock" sends itemProduct as the product
        // name instead of product.
        if (region == "Middle") {
            callChartWebServiceMi(grade, "365", product, blnBar, blnLine)
        } else if (region == "US") {
            callUSChartWebService(grade, type, "365", country, blnBar, blnLine, productName)
        } else if (region == "EUROPE" || region == "Turkey") {
            callEuropeChartWebservice(grade, type, "365", country, graphCategory, blnBar, blnLine)

        } else if (region == "Asia") {

            if (type == "cnf feedstock") {
                callAsiaChartWebservice(itemProduct, grade, country, "365", type, blnBar, blnLine)
            } else {
                callAsiaChartWebservice(product, grade, country, "365", type, blnBar, blnLine)
            }

        }

        // All gesture callbacks further down have empty bodies.
        lineChart!!.onChartGestureListener = this

        btnBar!!.setOnClickListener(this)
        btnLine!!.setOnClickListener(this)
        linrBack!!.setOnClickListener(this)
        txtThirty!!.setOnClickListener(this)
        txtOneEight!!.setOnClickListener(this)
        txtNinty!!.setOnClickListener(this)
        txtOneYear!!.setOnClickListener(this)

        // Sets the chart's grid background paint to white.
        p1 = lineChart!!.getPaint(Chart.PAINT_GRID_BACKGROUND)
        p1?.color = Color.parseColor("#ffffff")

    }

    /**
     * Asia request. If the dialog is not showing it is shown; if it already is, it is dismissed.
     * Offline, no call is made and the retry panel appears. On a response, price and date are
     * reset, filled from graph.data in server order and drawn as a line if blnLine is set,
     * otherwise as a bar.
     */
    private fun callAsiaChartWebservice(product: String?, grade: String?, country: String?, days: String?, type: String?, blnBar: Boolean, blnLine: Boolean) {
        if (loading == null || !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }

        } else {
            loading!!.dismiss()
        }

        if (network!!.isInternetOn(this@Chart_Activity)) {
            val callDailyPrices= ServiceHelper.getInstance().getChartAsia(strUID,strOTP,prodName = product,grade = grade,days = days,country = country,type=type)
            // Retrofit delivers these callbacks on the Android main thread, so they can touch
            // views directly.
            callDailyPrices?.enqueue(object : Callback<Graph> {
                override fun onResponse(call: Call<Graph>, response: Response<Graph>) {
                    val graph = response.body()
                    // The lists are replaced before the body is checked, so even an empty or
                    // rejected reply clears the old series from the fields; the chart keeps
                    // showing it until something redraws.
                    price = ArrayList()
                    date = ArrayList()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                    if (graph != null) {

                       // On this path a null data list raises the "Records are not found" toast,
                       // and a null body does nothing.
                       if (graph.data==null){
                           Utilities.makeToast(applicationContext,"Records are not found")
                       }else{


                           // Only status[0] is read. isValidOTP false goes to login; hasAccess
                           // false opens MainActivity with "intent" set to "access".
                           if (graph.status!![0].isValidOTP!!) {
                               if (graph.status!![0].hasAccess!!) {
                                   listGraph = graph.data
                                   // Rows are appended in response order, so x index 0 is the
                                   // first row sent. Example: rows (d1, "10") and (d2, "12") give
                                   // date [d1, d2] and price ["10", "12"].
                                   for (i in graph.data!!.indices) {

                                       date!!.add(graph.data!![i].pricedate)
                                       price!!.add(graph.data!![i].price)
                                   }
                                   // The line style passes "area", which leaves fill off; both
                                   // other branches pass "no", which generateGraph turns into a
                                   // filled series.
                                   if (blnLine) {
                                       lineChart2(price, date, "area")
                                   } else if (blnBar) {


                                       barChart(price, date, "no")

                                   } else {
                                       barChart(price, date, "no")
                                   }
                               } else {
                                   // This activity is not finished here, so it stays on the back
                                   // stack under MainActivity.
                                   val intent = Intent(applicationContext, MainActivity::class.java)
                                   intent.putExtra("intent", "access")
                                   startActivity(intent)
                               }
                           } else {
                               CallLogin()
                           }
                       }

                    }
                }

                // A socket timeout sends the identical request again, choosing itemProduct or
                // product from type as at the start; any other failure only hides the dialog and
                // the retry panel.
                override fun onFailure(call: Call<Graph>, t: Throwable) {
                    if (t is SocketTimeoutException){
                        if (type == "cnf feedstock"){
                            callAsiaChartWebservice(itemProduct,grade,country,days,type,blnBar,blnLine)
                        }else{
                            callAsiaChartWebservice(product,grade,country,days,type,blnBar,blnLine)

                        }
                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }

            })

        }else{
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE

        }

    }

    /**
     * Cancels the shared toast when the activity leaves the screen, so a price message does not
     * stay up over other screens.
     */
    override fun onStop() {
        super.onStop()
        toast?.cancel()
    }

    /**
     * Request for both "EUROPE" and "Turkey". graphCategory goes out as graphCatgory and country
     * as country. Unlike Asia, a null body shows the "Records are not found" toast and a null data
     * list does nothing.
     */
    private fun callEuropeChartWebservice(grade: String?, type: String?, days: String?, country: String?, graphCategory: String?, blnBar: Boolean, blnLine: Boolean) {
        if (loading == null || !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }

        } else {
            loading!!.dismiss()
        }
        if (network!!.isInternetOn(this@Chart_Activity)) {

         val callDailyPrices= ServiceHelper.getInstance().getChartEurope(strUID,strOTP,graphCatgory = graphCategory,grade = grade,days = days,country = country,type=type)
            callDailyPrices?.enqueue(object : Callback<Graph> {
                override fun onResponse(call: Call<Graph>, response: Response<Graph>) {
                     val graph = response.body()
                    price = ArrayList()
                    date = ArrayList()

                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {

                        if (graph.data!=null){


                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    listGraph = graph.data
                                    for (i in graph.data!!.indices) {
                                        date!!.add(graph.data!![i].pricedate)
                                        price!!.add(graph.data!![i].price)
                                    }
                                    // Same choice as Asia: a line when blnLine is set, the bar
                                    // style in both other branches.
                                    if (blnLine) {
                                        lineChart2(price, date, "area")
                                    } else if (blnBar) {
                                        barChart(price, date, "no")

                                    } else {
                                        barChart(price, date, "no")

                                    }
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()
                            }
                        }

                    } else {
                        Utilities.makeToast(applicationContext,"Records are not found")
                    }
                }

                // A timeout sends the same arguments again; the dialog and retry panel are hidden
                // after that.
                override fun onFailure(call: Call<Graph>, t: Throwable) {
                    if (t is SocketTimeoutException){
                        callEuropeChartWebservice(grade, type, days, country, graphCategory, blnBar, blnLine)

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }

            })
        }else{
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE

        }

    }

    /**
     * The toast is cancelled here too, covering one created after onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (toast != null) {
            toast?.cancel()
        }
    }

    /**
     * Middle-region request: sends grade, days and product only, with no country or type. Its
     * response handling matches the Europe path, including the toast on a null body.
     */
    private fun callChartWebServiceMi(grade: String?, days: String?, product: String?, blnBar: Boolean, blnLine: Boolean) {
        if (loading == null || !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }

        } else {
            loading!!.dismiss()
        }
        if (network!!.isInternetOn(this@Chart_Activity)) {
            val callDailyPrices= ServiceHelper.getInstance().getChartMiddle(strUID,strOTP,grade = grade,days = days,prodName = product)
            callDailyPrices?.enqueue(object : Callback<Graph> {
                        override fun onResponse(call: Call<Graph>, response: Response<Graph>) {
                            val graph = response.body()
                            price = ArrayList()
                            date = ArrayList()

                            loading!!.dismiss()
                            rltTry!!.visibility = View.GONE

                            if (graph != null) {

                                if (graph.data!=null){


                                    if (graph.status!![0].isValidOTP!!) {
                                        if (graph.status!![0].hasAccess!!) {
                                            // Here listGraph is stored only after the OTP and
                                            // access checks pass, unlike the US path.
                                            listGraph = graph.data
                                            for (i in graph.data!!.indices) {
                                                date!!.add(graph.data!![i].pricedate)
                                                price!!.add(graph.data!![i].price)
                                            }
                                            if (blnLine) {
                                                lineChart2(price, date, "area")
                                            } else if (blnBar) {
                                                barChart(price, date, "no")
                                            } else {
                                                barChart(price, date, "no")

                                            }
                                        } else {
                                            val intent = Intent(applicationContext, MainActivity::class.java)
                                            intent.putExtra("intent", "access")
                                            startActivity(intent)
                                        }
                                    } else {
                                        CallLogin()
                                    }
                                }

                            } else {
                                Utilities.makeToast(applicationContext,"Records are not found")
                            }
                        }

                        override fun onFailure(call: Call<Graph>, t: Throwable) {
                            if (t is SocketTimeoutException){
                                callChartWebServiceMi(grade, days, product, blnBar, blnLine)

                            }
                            loading!!.dismiss()
                            rltTry!!.visibility = View.GONE
                        }

                    })
        }else{
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE

        }

    }

    /**
     * finish() runs before the default back handling, which also finishes the activity.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Loads credentials from SharedPrefrence, copies the intent extras into fields and binds the
     * views and chart. The request dispatch and setupToolbar rely on these fields being set first.
     */
    private fun initLayout() {
        loading = Utilities.showProgressDialog(this@Chart_Activity)
        network = Network(applicationContext)
        sharedPrefrence = SharedPrefrence(this@Chart_Activity)
        strOTP = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        colorValue = intent.getStringExtra("color")
        imei = sharedPrefrence!!.retrive("imei")
        type = intent.getStringExtra("Type")
        region = intent.getStringExtra("region")
        product = intent.getStringExtra("product")
        grade = intent.getStringExtra("grade")
        // String?.toString() turns a missing extra into the text "null", so country is never null.
        country = intent.getStringExtra("country").toString()
        graphCategory = intent.getStringExtra("graphCategory")
        prdctName = intent.getStringExtra("pdctName")
        strUnit = intent.getStringExtra("unit")
        productName = intent.getStringExtra("productN")
        itemProduct = intent.getStringExtra("itemProduct")


        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)
        btnLine = findViewById(R.id.txtLine) as CustomTextView
        linrBack = findViewById(R.id.linrBack) as LinearLayout
        txtPrice = findViewById(R.id.txtPrice) as TextView
        txtPrice2 = findViewById(R.id.txtPrice2) as TextView
        netIcon = findViewById(R.id.imgNet) as ImageView

        // Price titles: "UK" uses map_price; otherwise a unit such as " USD/MT " becomes "Price
        // (USD/MT)". trim { it <= ' ' } strips spaces and control characters at both ends. With no
        // unit and no UK, the layout's own text stays.
        if (country == "UK") {
            txtPrice!!.text = resources.getString(R.string.map_price).trim { it <= ' ' }
            txtPrice2!!.text = resources.getString(R.string.map_price).trim { it <= ' ' }

        } else {
            if (strUnit != null) {
                txtPrice!!.text = "Price (" + strUnit!!.trim { it <= ' ' } + ")"
                txtPrice2!!.text = "Price (" + strUnit!!.trim { it <= ' ' } + ")"
            }

        }
        // Set later as the toolbar's overflow icon in setupToolbar.
        drawable = ContextCompat.getDrawable(applicationContext, R.mipmap.menu)

        // The retry panel gets its click listener here; the other buttons get theirs in onCreate.
        rltTry = findViewById(R.id.rltTry) as LinearLayout
        rltTry!!.setOnClickListener(this)

        intrnExcep = findViewById(R.id.intrnExcep) as Button
        txtProductName = findViewById(R.id.txtProductName) as CustomTextView
        btnBar = findViewById(R.id.txtBar) as CustomTextView
        txtThirty = findViewById(R.id.txtThirty) as TextView
        // txtNinty is bound to R.id.txtSixty; the click branch for that id requests 90 days.
        txtNinty = findViewById(R.id.txtSixty) as TextView
        txtOneEight = findViewById(R.id.txtoneEght) as TextView
        txtOneYear = findViewById(R.id.txtOneYear) as TextView

        // Double-tap zoom is off, and with pinch zoom false the two axes scale separately;
        // generateGraph later turns off Y scaling, so zoom works only along X.
        lineChart = findViewById(R.id.Line) as LineChart
        lineChart!!.isDoubleTapToZoomEnabled = false
        // With saving disabled, the chart keeps no view state across recreation and is filled
        // again by the requests.
        lineChart!!.isSaveEnabled = false
        lineChart!!.isHorizontalScrollBarEnabled = false
        lineChart!!.setPinchZoom(false)

    }

    /**
     * US request: country goes out as locationCode and productName comes from the "productN"
     * extra. The lists are reset only when a body arrives, and listGraph is stored before the
     * status check, so it keeps rows even when the OTP or access is rejected.
     */
    private fun callUSChartWebService(grade: String?, type: String?, days: String?, country: String?, blnBar: Boolean, blnLine: Boolean, productName: String?) {

        if (loading == null || !loading!!.isShowing) {
            try {
                loading!!.show()
            } catch (e: Exception) {
            }

        } else {
            loading!!.dismiss()
        }
        if (network!!.isInternetOn(this@Chart_Activity)) {

           val callDailyPrices= ServiceHelper.getInstance().getChartUS(strUID,strOTP,grade = grade,days = days,locationCode = country,type=type,productName = productName)
            callDailyPrices?.enqueue(object : Callback<Graph> {
                override fun onResponse(call: Call<Graph>, response: Response<Graph>) {
                     val graph = response.body()
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE

                    if (graph != null) {
                        price = ArrayList()
                        date = ArrayList()
                        if (graph.data==null){
                            Utilities.makeToast(applicationContext,"Records are not found")
                        }else{
                            listGraph = graph.data

                            if (graph.status!![0].isValidOTP!!) {
                                if (graph.status!![0].hasAccess!!) {
                                    for (i in graph.data!!.indices) {
                                        date!!.add(graph.data!![i].pricedate)
                                        price!!.add(graph.data!![i].price)
                                    }
                                    // No separate bar branch here: anything but blnLine draws the
                                    // bar style.
                                    if (blnLine) {
                                        lineChart2(price, date, "area")
                                    } else {
                                        barChart(price, date, "no")

                                    }
                                } else {
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.putExtra("intent", "access")
                                    startActivity(intent)
                                }
                            } else {
                                CallLogin()
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<Graph>, t: Throwable) {
                    if (t is SocketTimeoutException){
                        callUSChartWebService(grade, type, days, country, blnBar, blnLine, productName)

                    }
                    loading!!.dismiss()
                    rltTry!!.visibility = View.GONE
                }

            })
        }else{
            loading!!.dismiss()
            rltTry!!.visibility = View.VISIBLE

        }

    }

    /**
     * Routes every click by view id. The back row cancels the toast and finishes; the retry panel
     * repeats the 365-day request; bar and line restyle themselves and redraw the stored series
     * without a request; the four period buttons highlight themselves and request 365, 90, 30 or
     * 180 days, keeping the current chart type.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {
                if (toast != null) {
                    toast?.cancel()
                }

                finish()

            }

            // The retry always asks for 365 days, whatever period button was chosen last.
            R.id.rltTry -> {
                if (region == "Middle") {
                    callChartWebServiceMi(grade, "365", product, blnBar, blnLine)
                } else if (region == "US") {
                    callUSChartWebService(grade, type, "365", country, blnBar, blnLine, productName)
                } else if (region == "EUROPE" || region == "Turkey") {
                    callEuropeChartWebservice(grade, type, "365", country, graphCategory, blnBar, blnLine)

                } else if (region == "Asia") {

                    if (type == "cnf feedstock") {
                        callAsiaChartWebservice(itemProduct, grade, country, "365", type, blnBar, blnLine)
                    } else {
                        callAsiaChartWebservice(product, grade, country, "365", type, blnBar, blnLine)
                    }

                }
            }

            // fitScreen resets any zoom before the redraw. The stored price and date are reused,
            // so nothing is fetched, and a null price draws nothing.
            R.id.txtBar -> {

                lineChart!!.fitScreen()
                blnBar = true
                blnLine = false
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable with the same drawables.
                if (Build.VERSION.SDK_INT < 16) {

                    btnBar!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    btnLine!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                } else {
                    btnBar!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    btnLine!!.setBackground(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))
                }

                barChart(price, date, "no")


            }

            R.id.txtLine -> {


                blnBar = false
                blnLine = true
                lineChart!!.fitScreen()
                if (Build.VERSION.SDK_INT < 16) {

                    btnLine!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.graphred))
                    btnBar!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.cshape))

                } else {
                    btnLine!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.graphred)
                    btnBar!!.background = ContextCompat.getDrawable(applicationContext, R.drawable.cshape)

                }
                lineChart2(price, date, "area")


            }
            // Period buttons: the tapped one gets graphred and the other three get cshape, then
            // the region dispatch from onCreate runs with the new day count.
            R.id.txtOneYear -> {

                if (Build.VERSION.SDK_INT < 16) {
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

                if (region == "Middle") {
                    callChartWebServiceMi(grade, "365", product, blnBar, blnLine)
                } else if (region == "US") {
                    callUSChartWebService(grade, type, "365", country, blnBar, blnLine, productName)
                } else if (region == "EUROPE" || region == "Turkey") {
                    callEuropeChartWebservice(grade, type, "365", country, graphCategory, blnBar, blnLine)

                } else if (region == "Asia") {

                    if (type == "cnf feedstock") {
                        callAsiaChartWebservice(itemProduct, grade, country, "365", type, blnBar, blnLine)
                    } else {
                        callAsiaChartWebservice(product, grade, country, "365", type, blnBar, blnLine)
                    }

                }

            }

            R.id.txtSixty -> {

                if (Build.VERSION.SDK_INT < 16) {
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
                // This button sends "90" days, although its id is txtSixty.
                if (region == "Middle") {
                    callChartWebServiceMi(grade, "90", product, blnBar, blnLine)

                } else if (region == "US") {
                    callUSChartWebService(grade, type, "90", country, blnBar, blnLine, productName)
                } else if (region == "EUROPE" || region == "Turkey") {
                    callEuropeChartWebservice(grade, type, "90", country, graphCategory, blnBar, blnLine)

                } else if (region == "Asia") {

                    if (type == "cnf feedstock") {
                        callAsiaChartWebservice(itemProduct, grade, country, "90", type, blnBar, blnLine)
                    } else {
                        callAsiaChartWebservice(product, grade, country, "90", type, blnBar, blnLine)
                    }

                }

            }
            R.id.txtThirty -> {
                if (Build.VERSION.SDK_INT < 16) {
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
                if (region == "Middle") {
                    callChartWebServiceMi(grade, "30", product, blnBar, blnLine)

                } else if (region == "US") {
                    callUSChartWebService(grade, type, "30", country, blnBar, blnLine, productName)
                } else if (region == "EUROPE" || region == "Turkey") {
                    callEuropeChartWebservice(grade, type, "30", country, graphCategory, blnBar, blnLine)

                } else if (region == "Asia") {

                    if (type == "cnf feedstock") {
                        callAsiaChartWebservice(itemProduct, grade, country, "30", type, blnBar, blnLine)
                    } else {
                        callAsiaChartWebservice(product, grade, country, "30", type, blnBar, blnLine)
                    }

                }

            }

            R.id.txtoneEght -> {

                if (Build.VERSION.SDK_INT < 16) {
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

                if (region == "Middle") {
                    callChartWebServiceMi(grade, "180", product, blnBar, blnLine)

                } else if (region == "US") {
                    callUSChartWebService(grade, type, "180", country, blnBar, blnLine, productName)
                } else if (region == "EUROPE" || region == "Turkey") {
                    callEuropeChartWebservice(grade, type, "180", country, graphCategory, blnBar, blnLine)

                } else if (region == "Asia") {

                    if (type == "cnf feedstock") {
                        callAsiaChartWebservice(itemProduct, grade, country, "180", type, blnBar, blnLine)
                    } else {
                        callAsiaChartWebservice(product, grade, country, "180", type, blnBar, blnLine)
                    }
                }
            }
        }
    }

    /**
     * Bar and line differ only in the fillMode string handed to generateGraph; both draw into the
     * LineChart.
     */
    private fun barChart(price: ArrayList<String?>?, date: ArrayList<String?>?, fillMode: String) {
        generateGraph(price, date, fillMode)

    }

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {

    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {

    }

    override fun onChartLongPressed(me: MotionEvent) {


    }

    override fun onChartDoubleTapped(me: MotionEvent) {

    }

    override fun onChartSingleTapped(me: MotionEvent) {

    }

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {

    }

    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {

    }

    /**
     * Takes the last ':'-separated part of xAxisValue, so "a:b:Mar" gives "Mar", adds yAxisValue
     * and shows the result through the shared toast field.
     */
    private fun getBarValue(xAxisValue: String, yAxisValue: String) {
        val values = xAxisValue.split(":").toTypedArray()
        val exactOutput = values[values.size - 1]
        toast = Toast.makeText(applicationContext, "The value are the" + exactOutput + "Y axis" + yAxisValue, Toast.LENGTH_SHORT)
        if (toast != null) {
            toast?.show()
        }
    }

    /**
     * Passes "area" or "no" through unchanged; "area" leaves the filled area off.
     */
    private fun lineChart2(price: ArrayList<String?>?, date: ArrayList<String?>?, fillMode: String) {
        generateGraph(price, date, fillMode)

    }


    /**
     * Entries use the list index as x, not a date, and the formatter maps it back through date. A
     * null price is skipped but keeps its index, so price ["10.5", null, "11"] gives points (0,
     * 10.5) and (2, 11), labelled date[0] and date[2]. A null price draws nothing; it is only assigned
     * once a response arrives. parseFloat throws NumberFormatException on any non-numeric price.
     */
    private fun generateGraph(price: ArrayList<String?>?, date: ArrayList<String?>?, fillMode: String) {
        if (price == null) return
        val dataEntries = ArrayList<Entry>()
        for (i in price!!.indices) {
            if (price!![i] != null) {
                dataEntries.add(Entry(i.toFloat(), java.lang.Float.parseFloat(price!![i])))
            }
        }
        // Empty label; the legend is turned off further down.
        lineDataSet = LineDataSet(dataEntries, "")
        val data = LineData(lineDataSet)
        // Thick line with no text drawn beside each point.
        lineDataSet!!.lineWidth = 3.5f
        lineDataSet!!.setDrawValues(false)
        lineChart!!.setBorderColor(Color.WHITE)
        val xAxis = lineChart!!.xAxis
        // Rotates x labels by 288 degrees, the same turn as -72 degrees.
        xAxis.labelRotationAngle = 288f
        val yAxisRight = lineChart!!.axisRight
        // Only the left Y axis shows values.
        yAxisRight.isEnabled = false
        // X axis labels are the price dates at the entry index
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val index = value.toInt()
                return if (date != null && index >= 0 && index < date.size) date[index] ?: "" else ""
            }
        }

        lineChart!!.setMaxVisibleValueCount(50)
        // New data is set before notifyDataSetChanged and invalidate, so the chart works out its
        // ranges from the new entries; the dataset styling applied later changes the same object
        // and appears on the redraws that animateX starts.
        lineChart!!.data = data
        lineChart!!.notifyDataSetChanged()
        lineChart!!.invalidate()
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.setAvoidFirstLastClipping(false)

        xAxis.valueFormatter

        // Y scaling is off, so pinch and drag zoom change only the X range.
        lineChart!!.setScaleYEnabled(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val description = Description()
        // A disabled Description removes the chart's corner text.
        description.isEnabled = false
        lineChart!!.description = description
        // Tapping a point shows a long toast with its date and price. Looking up date by e.x works
        // because entries were built with x equal to the list index.
        lineChart!!.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {

                val dateStr = if (date != null) date!![e.x.toInt()] else null

                // The earlier toast is cancelled first, so quick taps replace the message instead
                // of queueing.
                if (toast != null) {
                    toast?.cancel()
                }


                 // UK shows date, newline, map_price, a space and the value. Otherwise trimIndent
                 // drops the first and last blank lines and the common five-space indent, so date
                 // "d", unit "USD/MT" and y 12.0 give "d\nPrice  (USD/MT) : 12.0".
                 if (country == "UK") {
                    toast = Toast.makeText(applicationContext, dateStr + '\n' + resources.getString(R.string.map_price).trim { it <= ' ' } + " " + e.y, Toast.LENGTH_LONG)
                    toast?.show()
                } else {
                    toast = Toast.makeText(applicationContext, ("\n     " + dateStr + "\n" +
                            "     Price  (" + strUnit!!.trim { it <= ' ' } + ") : " + e.y + "\n     ").trimIndent(), Toast.LENGTH_LONG)
                    toast?.show()
                }
            }

            override fun onNothingSelected() {
            }
        })


        // "no" turns filling on; "area" and any other string leave the new dataset at its unfilled
        // default.
        if (fillMode == "no") {

            lineDataSet!!.setDrawFilled(true)

        }
        // Draws a 5.5 circle at each point.
        lineDataSet!!.setCircleSize(5.5f)
        lineDataSet!!.setDrawCircles(true)
        // Colour follows the sign of the price change passed in "color": red falling, green rising, grey otherwise
        if (colorValue != null) {
            if (colorValue!!.length > 0) {
                val changeMagnitude: Double
                if (colorValue!!.contains("-")) {
                    changeMagnitude = java.lang.Double.parseDouble(colorValue!!.replace("\\-".toRegex(), ""))
                } else
                    if (colorValue!!.contains("+")) {
                        changeMagnitude = java.lang.Double.parseDouble(colorValue!!.replace("\\+".toRegex(), ""))
                    } else {
                        changeMagnitude = java.lang.Double.parseDouble(colorValue!!)
                    }

                // changeMagnitude is the magnitude with any sign removed. "-0.5" gives red, "+0.5" gives
                // green, "2" gives green because 2 >= 1, and "0.5" or "0" gives grey. A
                // non-numeric value such as "n/a" makes parseDouble throw.
                if (colorValue!!.startsWith("-") || changeMagnitude < 0) {
                    lineDataSet!!.setFillColor(resources.getColor(R.color.red))
                    lineDataSet!!.setColors(ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.red))))
                    lineDataSet!!.setCircleColor(resources.getColor(R.color.red))
                    lineDataSet!!.setCircleColorHole(resources.getColor(R.color.red))

                } else if (colorValue!!.startsWith("+") || changeMagnitude >= 1) {
                    lineDataSet!!.setFillColor(resources.getColor(R.color.green))
                    lineDataSet!!.setColors(ColorTemplate.createColors(intArrayOf(resources.getColor(R.color.green))))
                    lineDataSet!!.setCircleColor(resources.getColor(R.color.green))
                    lineDataSet!!.setCircleColorHole(resources.getColor(R.color.green))

                } else {
                    lineDataSet!!.setFillColor(Color.parseColor("#5f5f5f"))
                    lineDataSet!!.setColors(ColorTemplate.createColors(intArrayOf(Color.parseColor("#5f5f5f"))))
                    lineDataSet!!.setCircleColor(Color.parseColor("#5f5f5f"))
                    lineDataSet!!.setCircleColorHole(Color.parseColor("#5f5f5f"))
                }

            } else {
                // Blank colour text: the dataset keeps the library's default colours.
                Log.i("i", "i2")
            }
        } else {
            // No colour extra: default colours as well.
            Log.i("i", "i1")
        }
        // Neither Y axis is forced to start at zero, so the range follows the data.
        lineChart!!.axisRight.setStartAtZero(false)
        lineChart!!.axisLeft.setStartAtZero(false)
        val legend = lineChart!!.legend
        // No legend, matching the empty dataset label.
        legend.isEnabled = false
        // Draws the series left to right over 2500 ms.
        lineChart!!.animateX(2500)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * "exit" asks for confirmation through Utilities.alertDialog; "home" opens MainActivity
     * without finishing this one. Both return true to mark the item handled, and any other id goes
     * to the default handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {

            R.id.exit ->
                Utilities.alertDialog(this@Chart_Activity, "Are you sure you want to exit?")
            R.id.home -> {
                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Uses the drawable loaded in initLayout as the overflow icon. After setSupportActionBar,
     * supportActionBar is this toolbar, and its home icon is shown.
     */
    fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setOverflowIcon(drawable)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * Opens Login_Activity and finishes this one, so back does not return to a chart whose OTP was
     * rejected.
     */
    private fun CallLogin() {
        val i = Intent(applicationContext, Login_Activity::class.java)
        startActivity(i)
        finish()
    }

    override fun onRestart() {
        super.onRestart()

    }
}
