/*
 * Checks the price-offer, energy-price and video screens for a logged-in user whom the stub server
 * marks as paid, reusing logIn and shown from AccountTest. Each test opens a drawer entry and
 * waits on its list with list(). It then moves to the next screen with open(), which taps the row
 * showing a given text and builds whatever activity that tap started. Screen contents are checked
 * as collections of the texts returned by AppDriver.screen.
 */
package com.vellemex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Activity.CMS_Offer_Activity
import com.vellemex.Activity.Energy_Price_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.AccountTest.Companion.logIn
import com.vellemex.AccountTest.Companion.shown
import com.vellemex.Fragment.Crude_Fragment
import com.vellemex.Fragment.Home_Fragment
import com.vellemex.Activity.Youtube_Activity
import android.widget.TextView
import com.vellemex.Activity.ME_Offer_Activity
import android.widget.ExpandableListView
import com.vellemex.Fragment.Youtube_Fragment
import com.vellemex.Activity.ChartActivityNewFinal
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Store

@RunWith(RobolectricTestRunner::class)
class OffersEnergyVideosTest {
    @Before
    fun paid() {
        // The getter of AppDriver.server is run before Store is changed.
        AppDriver.server
        Store.setPaid("anna.demir@example.com", true)
    }

    @After
    fun unpaid() = Store.setPaid("anna.demir@example.com", false)

    private fun list(a: Activity, id: Int): RecyclerView {
        val list = a.findViewById<RecyclerView>(id)
        // A list counts as ready when its adapter has items and at least one row is laid out;
        // either condition can hold before the other.
        AppDriver.waitFor("the list") { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    /** Taps the row showing [text] and opens the activity it starts. */
    private fun open(from: Activity, list: RecyclerView, text: String): Activity {
        // first() throws if no laid-out row shows the text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppDriver.texts(it) }
        // Searches depth first for a view with a click listener, checking the row itself first and
        // then its children in order.
        fun tappable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
        AppDriver.tap(tappable(row)!!)
        val next = shadowOf(from).nextStartedActivity
        // The started intent's class is loaded by name, so any activity type can be built here.
        return Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
    }

    @Test
    fun drawerOfferListsTheOfferProductsAndOneOpensItsOffers() {
        val main = logIn("anna.demir@example.com", "anna2026")
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceOffer)
        AppDriver.settle(300)
        // Offer prices reuse Crude_Fragment and the same recycler as the energy list.
        assertTrue(shown(main) is Crude_Fragment)
        val offers = list(main, R.id.crudRecy)
        assertTrue(AppDriver.screen(main).containsAll(listOf("Offer Prices", "PP", "HDPE")))
        val cms = open(main, offers, "HDPE")
        assertTrue(cms is CMS_Offer_Activity)
        // Once the offers load, the title joins the section and the product with ">>".
        AppDriver.waitFor("the offers") { "Offer Prices >> HDPE" in AppDriver.screen(cms) }
        assertTrue(AppDriver.screen(cms).containsAll(listOf("HDPE Film", "1010 - 1030", "Qatar")))
    }

    @Test
    fun aRegionsOfferGroupOpensItsOffers() {
        val main = logIn("anna.demir@example.com", "anna2026")
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceMdlEas)
        AppDriver.settle(300)
        val menu = main.findViewById<ExpandableListView>(R.id.lvExp)
        // The Middle East menu is ready when it has three groups; choose(menu, 2, 0) picks the
        // first product of the third group.
        AppDriver.waitFor("the menu") { (menu.expandableListAdapter?.groupCount ?: 0) == 3 }
        Prices.choose(menu, 2, 0)
        val next = shadowOf(main).nextStartedActivity
        val offers = Robolectric.buildActivity(ME_Offer_Activity::class.java, next).setup().get()
        AppDriver.waitFor("the offers") { "PP Raffia" in AppDriver.screen(offers) }
        assertTrue(AppDriver.screen(offers).containsAll(listOf("PP >> Offer Prices", "Saudi Arabia", "UAE")))
    }

    @Test
    fun drawerCrudeListsTheEnergyProductsThenPricesThenAChart() {
        val main = logIn("anna.demir@example.com", "anna2026")
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceCrud)
        AppDriver.settle(300)
        assertTrue(shown(main) is Crude_Fragment)
        val energy = list(main, R.id.crudRecy)
        assertTrue(AppDriver.screen(main).containsAll(listOf("Energy Prices", "Crude", "Feedstock")))
        val prices = open(main, energy, "Crude")
        assertTrue(prices is Energy_Price_Activity)
        val rows = list(prices, R.id.recycler_view)
        assertTrue(AppDriver.screen(prices).containsAll(listOf("Crude Prices", "Brent", "80", "(+3.9)", "WTI")))
        val chart = open(prices, rows, "Brent")
        assertTrue(chart is ChartActivityNewFinal)
        // The chart screen receives the product's GUID as an intent extra.
        assertEquals("G0039", chart.intent.getStringExtra("GUID"))
        AppDriver.waitFor("the chart") { "Crude >> Brent" in AppDriver.screen(chart) }
    }

    @Test
    fun advisoryListsTheVideosOfTheChosenLanguage() {
        val main = logIn("anna.demir@example.com", "anna2026")
        // Advisory is a drawer entry with no sub-item.
        AppDriver.menu(main, R.id.linerAdviso)
        AppDriver.settle(300)
        assertTrue(shown(main) is Youtube_Fragment)
        val videos = list(main, R.id.recycleView)
        // the first of the language's videos is the one in the player; the list shows the others
        assertEquals(2, videos.adapter!!.itemCount)
        assertTrue("PVC prices in India this week" in AppDriver.screen(main))
        assertFalse(AppDriver.screen(main).any { it == "Polymer market weekly review" || it == "PE prices explained" })
        // txtGuja switches the video language, after which the list shows that language's videos.
        AppDriver.tap(main.findViewById(R.id.txtGuja))
        AppDriver.waitFor("the Gujarati videos") { "PE prices explained" in AppDriver.screen(main) }
    }

    @Test
    fun theHomeVideoCardListsTheVideosAndOffersAnUnpaidUserAccess() {
        // This test overrides @Before and runs with an unpaid user.
        Store.setPaid("anna.demir@example.com", false)
        val main = logIn("anna.demir@example.com", "anna2026")
        AppDriver.waitFor("the home screen") { shown(main) is Home_Fragment }
        AppDriver.tap(main.findViewById(R.id.lnrVideo))
        val next = shadowOf(main).nextStartedActivity
        val videos = Robolectric.buildActivity(Youtube_Activity::class.java, next).setup().get()
        val rows = list(videos, R.id.recycleView)
        // the first video is the one in the player; the list shows the others
        assertEquals(2, rows.adapter!!.itemCount)
        assertTrue("PVC prices in India this week" in AppDriver.screen(videos))
        // The access panel starts hidden; on this screen the bell icon reveals it.
        val panel = videos.findViewById<View>(R.id.has_access_)
        assertEquals(View.GONE, panel.visibility)
        AppDriver.tap(videos.findViewById(R.id.notification_icon_relative))
        assertEquals(View.VISIBLE, panel.visibility)
        // Requesting access is answered with a dialog whose message is read through
        // AccountTest.message().
        AppDriver.tap(videos.findViewById(R.id.hasNotAcces))
        AppDriver.waitFor("the answer") { AppDriver.dialog()?.findViewById<TextView>(R.id.txt_msg) != null }
        assertEquals("Your request for access has been received; we will contact you.", AccountTest.message())
        AppDriver.back(videos)
    }
}
