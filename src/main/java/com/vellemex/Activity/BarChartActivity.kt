/*
 * Shows the prices passed in by the launching Intent as a landscape, full-screen bar chart.
 * onCreate calls initLayout to read the extras and bind views, then setupToolbar, then fills the
 * header texts, and finally calls initBarChart. initBarChart draws one bar per FEA_Data4 item from
 * its usdMaxPrice and labels each bar from xList, which initLayout fills with each item's mTitle.
 * This order matters: barChart, chartData, xList and the toolbar's drawable are all set in
 * initLayout, so they are null until it has run. The back view and the back key close the screen;
 * the options menu opens MainActivity or shows an exit dialog.
 */
package com.vellemex.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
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

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.vellemex.Font.CustomTextView
import com.vellemex.Manager.BarChartCustomRenderer
import com.vellemex.Manager.CustomXAxisRenderer
import com.vellemex.Manager.LineChartManager
import com.vellemex.Manager.MyYAxisValueFormatter2
import com.vellemex.Manager.TooltipView
import com.vellemex.Model.FEA_Data4
import com.vellemex.Model.FEA_Data_Graph
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.Calendar

/**
 * One onClick serves every view that registers this activity as its listener, so the handler must
 * tell views apart by id.
 */
class BarChartActivity : AppCompatActivity(), View.OnClickListener {

    private var barChart: BarChart? = null
    private var lineChartManager1: LineChartManager? = null
    var lDataSet1: LineDataSet? = null
    var lDataSet2: LineDataSet? = null

    var date : ArrayList<String>? = null
    var Maxprice : ArrayList<String>? = null
    var Minprice : ArrayList<String>? = null

    var toolbar: Toolbar? = null
    private var loading: ProgressDialog? = null
    var drawable: Drawable? = null
    var toast: Toast? = null
    var intrnExcep: Button? = null
    var result: ArrayList<HashMap<String, String>>? = null
    var year = 0
    var type: String? = null
    var country: String = ""
    var region: String? = null
    var grade: String? = null
    var calendar: Calendar? = null
    var colorValue: String? = null
    var p1: Paint? = null
    var p2: Paint? = null
    var listGraph: List<FEA_Data_Graph>? = null

    private var netIcon: ImageView? = null
    var txtPrice :TextView ?= null
    var txtPrice2 :TextView ?= null
    var linrBack: LinearLayout? = null
    var rltTry: LinearLayout? = null
    var btnLine: CustomTextView? = null
    var btnBar: CustomTextView? = null
    var txtHeader: CustomTextView? = null
    var txtMaxLegend: CustomTextView? = null
    var txtMinLegend: CustomTextView? = null
    var bundle: Bundle? = null
    var strUID: String? = null
    var strOTP: String? = null
    var product: String? = null
    private var productName: String? = null
    var txtProductName: CustomTextView? = null
    var strPrice: String? = null
    var priceFEASEA: String? = null
    var imei: String? = null
    var network: Network? = null
    var sharedPrefrence: SharedPrefrence? = null

    var Category: String? = null
    private var itemProduct: String? = null
    var relMinLegend: LinearLayout? = null
    var relMaxLegend: LinearLayout? = null
    var blnBar: Boolean = false
    var blnLine: Boolean = false
    var month1: TextView? = null
    var month3: TextView? = null
    var month6: TextView? = null
    var month12: TextView? = null
    var graphCategory: String? = null
    var GUID: String? = null
    var strUnit: String? = null
    var prdctName: String? = null

    /**
     * Holds the x-axis labels in the same order as chartData, so xList[i] labels the bar placed at
     * x = i.
     */
    private val xList = ArrayList<String>()

    private var maxB:Boolean = true
    private var minB:Boolean = true

    /**
     * Replaced in initLayout by the "AllData" extra; its elements are nullable.
     */
    var chartData: ArrayList<FEA_Data4?>? = ArrayList<FEA_Data4?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The landscape orientation is requested before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_bar_chart)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        initLayout()
        setupToolbar()

        // These views are asserted non-null, which holds only because initLayout has already bound
        // them.
        linrBack!!.setVisibility(View.VISIBLE)
        txtProductName!!.setText(prdctName)

        // If the "currency" extra is missing, Kotlin string concatenation gives the text "Price
        // (null)".
        txtPrice!!.setText("Price (" + intent.getStringExtra("currency") + ")")
        txtMaxLegend!!.setText("Price (" + intent.getStringExtra("currency") + ")")

        linrBack!!.setOnClickListener(this)

        // Runs last because it reads chartData, xList and barChart, which initLayout sets.
        initBarChart()
    }

    /**
     * Configures the axes, renderers and marker, builds a single BarDataSet with one bar per
     * chartData position, and then styles the left axis and the value labels.
     */
    private fun initBarChart() {
        barChart!!.getDescription().setEnabled(false)

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart!!.setMaxVisibleValueCount(60)

        // scaling can now only be done on x- and y-axis separately
        barChart!!.setPinchZoom(false)

        barChart!!.setDrawBarShadow(false)
        barChart!!.setDrawGridBackground(false)

        var rightAxis = barChart!!.getAxisRight()
        rightAxis.setEnabled(false)

        barChart!!.setScaleEnabled(false)

        barChart!!.setDrawValueAboveBar(false)

        var xAxis = barChart!!.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        // The first bar is centred at x = 0, so starting the axis at -0.5 leaves half a unit of
        // room to its left.
        xAxis.setAxisMinimum(-0.5f)

        // With a granularity of 1, labels fall only at whole x values, which are exactly the xList
        // indexes.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true

        // Replaces the default bar renderer, so the custom renderer draws every bar.
        barChart!!.renderer = BarChartCustomRenderer(barChart, barChart!!.animator, barChart!!.viewPortHandler)

        xAxis.setValueFormatter(object : IAxisValueFormatter {
            // value.toInt() truncates toward zero; for example, positions 0f, 1f and 2f map to
            // xList[0], xList[1] and xList[2].
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                // "value" represents the position of the label on the axis (x or y)
                return xList.get(value.toInt())
            }
        })

        barChart!!.setXAxisRenderer(CustomXAxisRenderer(barChart!!.getViewPortHandler(), barChart!!.getXAxis(),
                barChart!!.getTransformer(YAxis.AxisDependency.LEFT)))

        // Adds 50 units of extra offset below the plot area, where the BOTTOM x-axis labels are
        // drawn.
        barChart!!.setExtraOffsets(0f, 0f, 0f, 50f)
        // The tooltip receives the same formatter as the x axis, so it can turn an x position into
        // its xList label.
        val mv = TooltipView(this@BarChartActivity, xAxis.getValueFormatter())
        mv.chartView = barChart // For bounds control
        barChart!!.marker = mv

        barChart!!.invalidate()
        barChart!!.axisLeft.setDrawGridLines(true)
        barChart!!.animateY(1500)
        barChart!!.legend.isEnabled = false

        val barEntries = java.util.ArrayList<BarEntry>() // BarEntry
        // Each bar uses its list index i as its x value, which keeps it aligned with xList[i].
        // initLayout has already dereferenced every element, so these items are non-null by this
        // point.
        for (i in 0..chartData!!.size-1) {
            if(chartData!!.get(i) != null) {
                val chartItem = chartData!!.get(i)
                barEntries.add(BarEntry(i.toFloat(), chartItem!!.usdMaxPrice!!.toFloat()))
            }
        }


        var barDataSet = BarDataSet(barEntries, "Price (" + intent.getStringExtra("currency") + ")")
        // Leaves headroom above the tallest bar; for example, a maximum of 200 sets the axis top
        // to 300.
        barChart!!.axisLeft.axisMaximum = barDataSet.yMax * 1.5f
        barDataSet.setColors(*intArrayOf(
             getResources().getColor(R.color.maxPrice)))
        barDataSet.setDrawValues(true)
        // An alpha of 0 keeps a tapped bar from being tinted, while the marker still shows.
        barDataSet.setHighLightAlpha(0)
        var dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet)
        val data = BarData(dataSets)
        // Each bar takes 0.45 of one x unit, which leaves a 0.55 gap between neighbouring bars.
        data.setBarWidth(0.45f) // set custom bar width


        barChart!!.data = data
        // Pads the x range by half a bar width, so the first and last bars are drawn in full.
        barChart!!.setFitBars(true)
        barChart!!.invalidate()

        // Requests one x label per bar. The left axis asks for the same count, but with force set
        // to false, so the library may round it.
        barChart!!.xAxis.setLabelCount(barEntries.size)
        barChart!!.axisLeft.setLabelCount(barEntries.size, false)
        barChart!!.axisLeft.setTextColor(Color.BLACK)
        barChart!!.axisLeft.setTextSize(7f)
        barChart!!.axisLeft.setDrawGridLines(true)
        barChart!!.axisLeft.setDrawLabels(true)
        barChart!!.axisLeft.setGranularity(1f)
        barChart!!.axisLeft.isGranularityEnabled = true
        barChart!!.axisLeft.spaceTop = 5f
        barChart!!.axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        barChart!!.axisLeft.setDrawZeroLine(false)
        // Starting the axis at -1 lifts zero-height bars slightly off the bottom edge.
        barChart!!.axisLeft.axisMinimum = -1f

        // These calls repeat; the later ones win, so values are drawn in white at size 10.
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(10f)
        data.setValueTextColor(Color.WHITE)
        data.setValueFormatter(MyYAxisValueFormatter2())
        // Applied after the BarData-wide call, so this is the formatter that takes effect for the
        // only data set.
        barDataSet.setValueFormatter(MyYAxisValueFormatter2())
    }


    /**
     * Closes this screen and then lets the default back handling run.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Preconditions: the "AllData" extra must be present and every element must have a non-null
     * mTitle, because the !! assertions below throw otherwise. The OTP and UID values come from
     * SharedPrefrence; the remaining inputs come from Intent extras.
     */
    private fun initLayout() {
        network = Network(getApplicationContext())
        sharedPrefrence = SharedPrefrence(this)
        strOTP = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        GUID = intent.getStringExtra("GUID")
        priceFEASEA = intent.getStringExtra("priceFEASEA")
        Category = intent.getStringExtra("Category")

        prdctName = intent.getStringExtra("pdctName")

        chartData = intent.getSerializableExtra("AllData") as ArrayList<FEA_Data4?>?
        for (i in 0..chartData!!.size-1) {
            xList.add(chartData!!.get(i)!!.mTitle!!)
        }

        calendar = Calendar.getInstance()
        year = calendar!!.get(Calendar.YEAR)

        linrBack = findViewById(R.id.linrBack)
        txtPrice = findViewById(R.id.txtPrice)
        netIcon = findViewById(R.id.imgNet)
        // setupToolbar uses this drawable as the overflow icon, so initLayout must run before
        // setupToolbar.
        drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.menu)
        rltTry = findViewById(R.id.rltTry)
        rltTry!!.setOnClickListener(this)
        intrnExcep = findViewById(R.id.intrnExcep)
        txtProductName = findViewById(R.id.txtProductName)
        txtMaxLegend = findViewById(R.id.txtMaxLegend)
        txtMinLegend = findViewById(R.id.txtMinLegend)
        relMinLegend = findViewById(R.id.relMinLegend)
        relMaxLegend = findViewById(R.id.relMaxLegend)
        relMaxLegend!!.setOnClickListener(this)
        relMinLegend!!.setOnClickListener(this)
        month1 = findViewById(R.id.month1)
        month3 = findViewById(R.id.month3)
        month6 = findViewById(R.id.month6)
        month12 = findViewById(R.id.month12)

        // The view with id Line is bound here as a BarChart.
        barChart = findViewById(R.id.Line)
    }

    /**
     * Only the linrBack id closes the screen; clicks from every other registered view fall through
     * without effect.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.linrBack) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Home starts MainActivity without finishing this activity. Exit hands off to
     * Utilities.alertDialog. Any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle action bar item clicks here.
        val id = item.getItemId()

        //noinspection SimplifiableIfStatement
        if (id == R.id.home) {


            startActivity(Intent(getApplicationContext(), MainActivity::class.java))
            return true
        } else if (id == R.id.exit) {

            Utilities.alertDialog(this, "Are you sure you want to exit?")
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Installs the toolbar as the action bar, using the drawable loaded in initLayout as its
     * overflow icon.
     */
    fun setupToolbar() {

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar

        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }
}
