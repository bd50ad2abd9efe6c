/*
 * Opens each region's price table from the drawer and checks its rows, notes, disclaimer,
 * methodology link and chart. product() opens a region's menu, checks that every group has two or
 * more products, picks one and builds the screen it starts through next(); table() then checks
 * that screen as a Fea_Sea_Activity. The remaining tests cover the Turkish local price page, an
 * unknown OTP and an unpaid user.
 */
package com.vellemex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ExpandableListView
import com.vellemex.Activity.*
import com.vellemex.Fragment.Access_Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.Store

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RegionalPricesTest {
    @After
    fun unpaid() = Store.setPaid(Prices.USER, false)

    /** Drawer Prices > [region]: its menu, every group with two products or more; then group > product: the screen it opens. */
    private fun product(main: MainActivity, region: Int, group: Int, child: Int = 0): Activity {
        // If the price submenu is already open, as on the second and third calls in southAsia,
        // only the region is tapped; otherwise the Prices group is opened first.
        if (main.findViewById<View>(R.id.rltPrice).visibility == View.VISIBLE) AppDriver.menu(main, region) else AppDriver.menu(main, R.id.linerPrice, region)
        // Waits until the menu has more groups than the requested index, so choose() never reaches
        // for a group that is not there.
        AppDriver.waitFor("menu") { (Prices.shown(main)?.view?.findViewById<ExpandableListView>(R.id.lvExp)?.expandableListAdapter?.groupCount ?: 0) > group }
        val list = Prices.shown(main)!!.requireView().findViewById<ExpandableListView>(R.id.lvExp)
        val menu = list.expandableListAdapter
        assertTrue((0 until menu.groupCount).all { menu.getChildrenCount(it) >= 2 })
        Prices.choose(list, group, child)
        return next(main)
    }

    private fun next(from: Activity): Activity {
        // peek leaves the intent queued, so the wait does not consume it before the next line
        // takes it.
        AppDriver.waitFor("next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** The price table: its rows and notes, the disclaimer dialog and the methodology link. */
    private fun table(a: Activity, vararg texts: String) {
        // Every region's table is expected to be the same activity class.
        assertEquals(Fea_Sea_Activity::class.java, a.javaClass)
        // Every table must also show the weekly assessment note, which is appended to the caller's
        // texts.
        Prices.sees(a, *texts, "prices are assessed weekly on Thursday.")
        AppDriver.tap(a.findViewById(R.id.Disclamer))
        // The dialog is dismissed so the taps below reach the activity.
        AppDriver.waitFor("disclaimer") { AppDriver.dialog() != null }
        AppDriver.dialog()!!.dismiss()
        AppDriver.tap(a.findViewById(R.id.Methodology))
        val link = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.startsWith("https://www.marketdata.example/methodology/"))
        // Tapping the first row must open the chart.
        assertEquals(ChartActivityNewFinal::class.java, Prices.tap(a, 0).javaClass)
        AppDriver.back(a)
    }

    @Test
    fun china() = table(product(Prices.main(), R.id.txtPriceChina, 0), "China Polymers >> PP", "CNY/T", "7046", "6905", "USD/T", "992", "973")

    @Test
    fun fea() = table(product(Prices.main(), R.id.txtPriceFEA, 0), "Polyolefins >> PP", "PP Raffia", "1126", "1103", "PP Injection", "1099", "1077")

    @Test
    fun sea() = table(product(Prices.main(), R.id.txtPriceSEA, 0), "Polyolefins >> PP", "PP Raffia", "895", "877", "PP Film", "953", "934")

    @Test
    fun southAsia() {
        val main = Prices.main()
        // The third argument is the group index, so groups 0 to 2 each open their first product
        // from the same main screen.
        table(product(main, R.id.txtPriceSouthAsia, 0), "South Asia Polymers >> PP", "1059", "1038")
        table(product(main, R.id.txtPriceSouthAsia, 1), "Indian Producer >> PP", "West", "96", "91")
        table(product(main, R.id.txtPriceSouthAsia, 2), "Open Market >> Mumbai", "INR/KG", "93", "88")
    }

    @Test
    fun middleEast() = table(product(Prices.main(), R.id.txtPriceMdlEas, 0), "Middle East Spot >> PP", "AED", "3878", "3801", "USD", "1056", "1035")

    @Test
    fun recycle() = table(product(Prices.main(), R.id.txtPriceRecycle, 0), "Recycled Asia >> South East Asia", "rPET flakes", "655", "642")

    @Test
    fun europe() = table(product(Prices.main(), R.id.txtPriceEurope, 0), "Europe Polymers >> PP", "EUR/T", "1080", "1058")

    @Test
    fun us() = table(product(Prices.main(), R.id.txtPriceUS, 0), "US Polymers >> PP", "USc/lb", "53", "48")

    @Test
    fun latinAmerica() = table(product(Prices.main(), R.id.txtPriceLatinAmerica, 0), "Latin America >> PP", "1232", "1207")

    @Test
    fun turkey() = table(product(Prices.main(), R.id.txtPriceTr, 0), "Turkey Polymers >> PP", "1331", "1304")

    @Test
    fun turkeyLocalPrices() {
        // Group 1 of the Turkish menu opens a page that shows local prices in a WebView.
        val local = product(Prices.main(), R.id.txtPriceTr, 1)
        assertEquals(TurkeyLocalPrice_cms::class.java, local.javaClass)
        Prices.sees(local, "Turkey Local >> PP", "Prices exclude VAT.")
        val page = Prices.find(local.window.decorView) { it is WebView } as WebView
        // The page is loaded as data with a base URL, so the shadow's last loaded data is searched
        // for a price line.
        AppDriver.waitFor("local prices") { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("PP homo raffia TRY 52.40/kg") == true }
    }

    @Test
    fun unknownOtpSendsToLogin() {
        val main = Prices.main()
        // With the stored OTP dropped, choosing a region starts the login screen instead of the
        // region's menu.
        Prices.forgetOtp()
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceFEA)
        assertEquals(Login_Activity::class.java, next(main).javaClass)
    }

    @Test
    fun noAccessSendsToAccess() {
        val main = Prices.main()
        // Payment is removed after login, so the product screen still opens but then shows
        // Access_Fragment.
        Store.setPaid(Prices.USER, false)
        val prices = product(main, R.id.txtPriceFEA, 0) as Fea_Sea_Activity
        AppDriver.waitFor("access") { prices.supportFragmentManager.findFragmentById(R.id.content_frame) is Access_Fragment }
    }
}
