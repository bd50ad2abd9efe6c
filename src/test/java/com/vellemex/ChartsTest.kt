/*
 * Drives the app's chart screens end to end under Robolectric. Each test logs in through the real
 * login screen, gets past the sponsor's page, opens a price table, taps a row and checks the chart
 * that opens. The helpers main, pastSponsor, table and row run in that order, and each returns the
 * screen the previous step started. The stub Store's paid flag for the single test user decides
 * whether a chart loads or the access screen appears, and the After hook clears that flag so every
 * test starts unpaid.
 */
package com.vellemex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Highlight
import com.vellemex.Activity.BarChartActivity
import com.vellemex.Activity.ChartActivityNewFinal
import com.vellemex.Activity.Chart_Activity
import com.vellemex.Activity.FarEastPrice_Activity
import com.vellemex.Activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.Store

/** Price-history charts, opened from a price table as a paid user does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChartsTest {
    /**
     * Account used by every test; main sets its paid flag in Store and the After hook clears it.
     */
    private val user = "anna.demir@example.com"

    /**
     * JUnit runs this after every test, failing ones included, so a paid flag set by main or by a
     * test does not reach the next test.
     */
    @After
    fun unpaid() = Store.setPaid(user, false)

    /**
     * Marks the user paid before logging in, fills and submits the login form, then follows the
     * started screen past the sponsor's page to the main screen.
     */
    private fun main(): MainActivity {
        Store.setPaid(user, true)
        val login = AppDriver.start()
        login.findViewById<EditText>(R.id.edt_username).setText(user)
        login.findViewById<EditText>(R.id.edt_password).setText("anna2026")
        AppDriver.tap(login.findViewById(R.id.btn_login))
        return pastSponsor(AppDriver.follow(login))
    }

    /** Taps Continue on the sponsor's page shown over the main screen; returns the main screen. */
    private fun pastSponsor(top: Activity): MainActivity {
        // The ?. makes the tap optional: when top has no Continue view, nothing is tapped and the
        // main screen is still taken from the stack.
        top.findViewById<View>(R.id.txtContinue)?.let { AppDriver.tap(it) }
        // last() picks the most recently started MainActivity and throws when none is on the
        // stack.
        val main = AppDriver.stack.filterIsInstance<MainActivity>().last()
        // as on a device, the sponsor's page paused the main screen, which resumes once it is gone
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        return main
    }

    /** Drawer entry [entry], then product [child] of group [group]; returns the price table it opens. */
    private fun table(entry: Int, group: Int, child: Int): Activity {
        // Starts from a fresh login, so every call to table logs in again.
        val main = main()
        AppDriver.menu(main, R.id.linerPrice, entry)
        // The drawer's product list fills in asynchronously; choosing before its adapter is set
        // would find no groups.
        AppDriver.waitFor("menu") { main.findViewById<ExpandableListView>(R.id.lvExp)?.expandableListAdapter != null }
        val list = main.findViewById<ExpandableListView>(R.id.lvExp)
        // group and child are positions in the expandable list; 0 and 0 is the first product of
        // the first group.
        Prices.choose(list, group, child)
        return AppDriver.follow(main)
    }

    /** Taps row [row] of the table's list, on [id]; returns the screen it opens. */
    private fun row(table: Activity, row: Int, id: Int): Activity {
        val rec = table.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows exist only after the table's data arrives and is laid out, so the holder is polled
        // for instead of read at once.
        AppDriver.waitFor("row $row") { rec.findViewHolderForAdapterPosition(row) != null }
        // The !! holds because the wait above returned only once this holder existed.
        AppDriver.tap(rec.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(id))
        return AppDriver.follow(table)
    }

    /**
     * Maps every point of the first data set through the x axis's formatter, giving the labels the
     * axis draws; the size is the number of points.
     */
    private fun LineChart.dates() = data.getDataSetByIndex(0).values.map { xAxis.valueFormatter.getFormattedValue(it.x, xAxis) }

    @Test
    fun priceRowChartsItsSeriesOverOneThreeSixAndTwelveMonths() {
        // The cast fails the test when row 0 of the first FEA product opens any other screen type.
        val chart = row(table(R.id.txtPriceFEA, 0, 0), 0, R.id.lnrTop) as ChartActivityNewFinal
        val line = chart.findViewById<LineChart>(R.id.Line)
        // The chart opens with 8 points, the same count the twelve-month tab gives below.
        assertEquals(8, line.dates().size)
        // Each tab is paired with the points it must show, from 3 for one month up to 8 for
        // twelve; the last label stays the same on every tab.
        for ((tab, n) in listOf(R.id.month1 to 3, R.id.month3 to 4, R.id.month6 to 5, R.id.month12 to 8)) {
            AppDriver.tap(chart.findViewById(tab))
            // Data reloads after the tap, so the count is polled; the second data set must then
            // hold as many points as the first.
            AppDriver.waitFor("$n points") { line.data.getDataSetByIndex(0).values.size == n }
            assertEquals(n, line.data.getDataSetByIndex(1).values.size)
            assertEquals("2026-12-10", line.dates().last())
        }
        // After the loop the twelve-month tab is showing, so these are the first two labels of the
        // full series.
        assertEquals(listOf("2025-12-10", "2026-03-10"), line.dates().take(2))
        // Highlights x = 7, the eighth and last point, on data set 0; the marker's three text
        // views must then hold that point's date, the maximum and the minimum price.
        line.highlightValue(Highlight(7f, 1126f, 0))
        val marker = line.marker as View
        assertEquals(listOf("2026-12-10", "Max Price (USD/T)：1126", "Min Price (USD/T)：1103"),
            listOf(R.id.tv_date, R.id.tv_value0_max, R.id.tv_value1_min).map { marker.findViewById<TextView>(it).text.toString() })
        assertEquals("Polyolefins >> PP >> PP Raffia", chart.findViewById<TextView>(R.id.txtProductName).text.toString())
        AppDriver.back(chart)
    }

    @Test
    fun chartOfAUserWhoseAccessEndedOpensTheAccessScreen() {
        // The table is opened while the user is still paid; the flag is cleared only afterwards,
        // so it is the chart screen's own check that must turn the user away.
        val table = table(R.id.txtPriceFEA, 0, 0)
        Store.setPaid(user, false)
        // row returns whatever the chart started; pastSponsor taps Continue if that is the
        // sponsor's page and returns the newest MainActivity, whose intent extra must name the
        // access screen.
        val next = pastSponsor(row(table, 0, R.id.lnrTop))
        assertEquals("access", next.intent.getStringExtra("intent"))
        // Exactly one chart screen must be on the stack, and its line chart must hold no data
        // sets; null data counts as 0.
        assertEquals(0, AppDriver.stack.filterIsInstance<ChartActivityNewFinal>().single().findViewById<LineChart>(R.id.Line).data?.dataSetCount ?: 0)
    }

    @Test
    fun gradeChartShowsItsPricesOverThirtyToThreeSixtyFiveDays() {
        // Logs in as a paid user, then opens the weekly China table directly with the extras given
        // here instead of going through the drawer.
        main()
        val table = AppDriver.open(FarEastPrice_Activity::class.java, Intent().putExtra("Product", "PP").putExtra("Type", "weekly china")
            .putExtra("heading", "Weekly China Prices").putExtra("header", "PP >> Weekly China Prices"))
        val chart = row(table, 0, R.id.lnrTop) as Chart_Activity
        val line = chart.findViewById<LineChart>(R.id.Line)
        assertEquals("Weekly China >> PP Raffia", chart.findViewById<TextView>(R.id.txtProductName).text.toString())
        assertEquals(8, line.dates().size)
        // The four tabs, from thirty days to a year, must show 3, 4, 5 and 8 points, always with
        // the same last label.
        for ((tab, n) in listOf(R.id.txtThirty to 3, R.id.txtSixty to 4, R.id.txtoneEght to 5, R.id.txtOneYear to 8)) {
            AppDriver.tap(chart.findViewById(tab))
            AppDriver.waitFor("$n points") { line.data.getDataSetByIndex(0).values.size == n }
            assertEquals("2026-12-10", line.dates().last())
        }
        // Switches the chart type one way and back before the highlight.
        AppDriver.tap(chart.findViewById(R.id.txtLine))
        AppDriver.tap(chart.findViewById(R.id.txtBar))
        // Highlighting point 7 of data set 0 must raise a toast with that point's date and its
        // price printed as a float.
        line.highlightValue(Highlight(7f, 1089f, 0))
        assertEquals("2026-12-10\nPrice  (USD/T) : 1089.0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun contractBarsShowTheirPricesAndTheHighlightedBarsValue() {
        // First product of the second group of the Middle East table; its first row must open a
        // bar chart.
        val chart = row(table(R.id.txtPriceMdlEas, 1, 0), 0, R.id.lnrTop) as BarChartActivity
        val bars = chart.findViewById<BarChart>(R.id.Line)
        assertEquals(listOf("PP", "PP Copolymer"), bars.xAxis.labels)
        assertEquals(listOf("1012", "1035"), bars.valueLabels)
        // Draws the chart into an offscreen bitmap; the NATIVE graphics mode makes the drawing
        // produce real pixels.
        val bmp = Bitmap.createBitmap(bars.width, bars.height, Bitmap.Config.ARGB_8888)
        bars.draw(Canvas(bmp))
        // The left axis transformer converts chart coordinates to pixels: at x = 1 and value 500
        // the point lies inside the second bar, which reaches 1035, so that pixel must have the
        // max-price color.
        val t = bars.getTransformer(YAxis.AxisDependency.LEFT)
        assertEquals(chart.resources.getColor(R.color.maxPrice), bmp.getPixel(t.pixelX(1f).toInt(), t.pixelY(500f).toInt()))
        // Highlighting bar 1 at its value fills the marker with the bar's x label and its value
        // shown with two decimals.
        bars.highlightValue(Highlight(1f, 1035f, 0))
        val marker = bars.marker as View
        assertEquals(listOf("PP Copolymer", "1035.00"), listOf(R.id.tv_date, R.id.tv_value0_max).map { marker.findViewById<TextView>(it).text.toString() })
    }
}
