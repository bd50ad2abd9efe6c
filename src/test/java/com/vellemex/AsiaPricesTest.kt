/*
 * Robolectric tests that log a user in, open the Asia price screen through the drawer, unfold its
 * product panels, tap rows and check the texts each opened price screen shows from the replacement
 * web service's data. Prices holds the steps shared with other price tests: setting the user's
 * paid flag in Store before the login, finding views depth first, tapping recycler and
 * expandable-list rows, and waiting for texts. Some tests stop the server and restart it on the
 * same port to reach a screen's retry panel, then tap retry and expect the prices to load.
 */
package com.vellemex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Activity.*
import com.vellemex.Fragment.Access_Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.Server
import stubs.server.Store

/** Drives a paid (or unpaid) user from the start into the price screens. Shared with the other price and chart tests. */
object Prices {
    const val USER = "anna.demir@example.com"

    fun main(paid: Boolean = true): MainActivity {
        // The flag is set first, then AccountTest.logIn runs and its main screen is returned.
        Store.setPaid(USER, paid)
        return AccountTest.logIn(USER, "anna2026")
    }

    /** The session the app holds is no longer known to the replacement (as after a login elsewhere). */
    fun forgetOtp() = Store.rows("users").first { it.get("Email").asString == USER }.addProperty("OTP", "0")

    /**
     * Searches depth first, the view itself before its children and the children in index order,
     * returning the first match, or null when none passes.
     */
    fun find(v: View, test: (View) -> Boolean): View? =
        if (test(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /** Taps row [row] of [list] (the screen's first list when none is named); returns the screen it opens. */
    fun tap(a: Activity, row: Int, list: RecyclerView? = null): Activity {
        // With no list named, the first RecyclerView in the window is used; the cast throws when
        // the screen has none.
        val rec = list ?: find(a.window.decorView) { it is RecyclerView } as RecyclerView
        // A row has a view holder only once the list has bound and laid it out, so the test waits
        // for it.
        AppDriver.waitFor("row $row") { rec.findViewHolderForAdapterPosition(row) != null }
        // Taps the first view in the row that has a click listener, which is the row view itself
        // when it has one.
        AppDriver.tap(find(rec.findViewHolderForAdapterPosition(row)!!.itemView) { it.hasOnClickListeners() }!!)
        // When the tap starts no activity, this returns the screen already on top, as
        // unpaidPriceTapOpensAccess expects.
        return AppDriver.follow(a)
    }

    /** Taps group [group] of a price menu, then its product [child], as a finger does. */
    fun choose(list: ExpandableListView, group: Int, child: Int) {
        // The group header comes first because its children only get list rows once the tap
        // expands it.
        for (packed in longArrayOf(ExpandableListView.getPackedPositionForGroup(group), ExpandableListView.getPackedPositionForChild(group, child))) {
            // Flat positions count every shown header and child from the top: with group 0 folded,
            // group 1 is flat 1 and its child 2 is flat 1 + 1 + 2 = 4.
            val flat = list.getFlatListPosition(packed)
            // getChildAt takes an index among the rows on screen, hence the subtraction of the
            // first visible position; AppDriver.tap needs the row to have a size.
            AppDriver.waitFor("row $flat") { list.getChildAt(flat - list.firstVisiblePosition)?.let { it.height > 0 } == true }
            AppDriver.tap(list.getChildAt(flat - list.firstVisiblePosition))
            AppDriver.settle(300)
        }
    }

    /**
     * Passes when every text is contained in some text of the screen or a showing dialog; a
     * substring match, so "96" also matches "1096".
     */
    fun sees(a: Activity, vararg texts: String) {
        try {
            AppDriver.waitFor(ms = 3000) { AppDriver.screen(a).let { s -> texts.all { t -> s.any { it.contains(t) } } } }
        } catch (e: AssertionError) {
            // The timeout is rethrown with what the screen does show, so a failure lists the
            // actual texts.
            throw AssertionError("${a.javaClass.simpleName} shows ${texts.toList()}: ${AppDriver.screen(a)}")
        }
    }

    /**
     * The fragment in the main screen's content frame, used to check for Access_Fragment and to
     * reach the retry panel.
     */
    fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.content_frame)
}

/**
 * The fixed screen size and native drawing give the same layout every run, which the tap and
 * drawer steps measure against.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AsiaPricesTest {
    /**
     * Every test that logs in sets the flag, so this only returns the user to unpaid after each
     * test.
     */
    @After
    fun unpaid() = Store.setPaid(Prices.USER, false)

    private fun asia(paid: Boolean = true): MainActivity {
        val main = Prices.main(paid)
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceAsia)
        // An adapter on the PP list marks the Asia prices as loaded.
        AppDriver.waitFor("Asia prices") { main.findViewById<RecyclerView>(R.id.recyPP)?.adapter != null }
        return main
    }

    private fun row(main: MainActivity, panel: Int, list: Int, row: Int): Activity {
        val rec = main.findViewById<RecyclerView>(list)
        // Panels start folded with their lists gone, so the panel header is tapped only while its
        // list is hidden.
        if (rec.visibility != View.VISIBLE) AppDriver.tap(main.findViewById(panel))
        return Prices.tap(main, row, rec)
    }

    @Test
    fun byPolymer() {
        val main = asia()
        Prices.sees(main, "PP", "HDPE", "LDPE", "LLDPE", "PS", "PVC", "PET", "EVA", "ABS", "Intermediates")
        // Each case pairs a panel header with its list, the row to tap, the screen class it must
        // open and texts it must show.
        val cases = listOf(
            Triple(R.id.lnrPP to R.id.recyPP, 0, FarEastPrice_Activity::class.java) to arrayOf("PP >> Weekly China Prices", "PP Raffia", "1089", "(+51)", "PP Injection", "1194", "(+48)"),
            Triple(R.id.lnrPP to R.id.recyPP, 3, ME_Offer_Activity::class.java) to arrayOf("PP >> Offer Prices", "PP Raffia"),
            Triple(R.id.lnrPET to R.id.recyPet, 0, CfrFeedstockPta_Activity::class.java) to arrayOf("PTA", "986", "-7", "PX", "1130", "+15"),
            Triple(R.id.lnrIntermediates to R.id.recyInterm, 0, Interm_PetroChem::class.java) to arrayOf("STYRENE", "1042", "+17", "ACRYLONITRILE", "1000"),
            Triple(R.id.lnrABS to R.id.recyABS, 2, Interm_PetroChem::class.java) to arrayOf("ACN >> Feedstock Prices", "ACRYLONITRILE", "1051"))
        // Each screen is closed so the main screen is on top again; the PP list stays unfolded, so
        // the second PP case taps no header.
        for ((c, texts) in cases) {
            val screen = row(main, c.first.first, c.first.second, c.second)
            assertEquals(c.third, screen.javaClass)
            Prices.sees(screen, *texts)
            AppDriver.back(screen)
        }
        // The CIF India row opens a screen whose own list leads on to the South Asia and domestic
        // screens.
        val cif = row(main, R.id.lnrPP, R.id.recyPP, 2)
        Prices.sees(cif, "PP >> CIF India", "CFR South Asia", "Indian Producer Prices")
        // No list is named, so the screen's first RecyclerView is used.
        val south = Prices.tap(cif, 0)
        assertEquals(CFRSouthAsia_Activity::class.java, south.javaClass)
        Prices.sees(south, "PP Raffia", "Saudi Arabia", "859", "-25")
        AppDriver.back(south)
        val domestic = Prices.tap(cif, 1)
        assertEquals(CIF_Price_Domestic_Activity::class.java, domestic.javaClass)
        Prices.sees(domestic, "PP Raffia", "Mumbai", "96")
    }

    @Test
    fun aromatics() {
        val main = asia()
        AppDriver.tap(main.findViewById(R.id.lnrAromatics))
        // The panel tap starts an activity of its own; follow returns it.
        val list = AppDriver.follow(main)
        assertEquals(Europe_Aeromatics_Activity::class.java, list.javaClass)
        val detail = Prices.tap(list, 0)
        assertEquals(AsiaDetail_Activity::class.java, detail.javaClass)
        Prices.sees(detail, "FEA/SEA Aromatics Prices", "Benzene", "Toluene")
        AppDriver.back(detail)
    }

    @Test
    fun chemicals() {
        val main = asia()
        AppDriver.tap(main.findViewById(R.id.lnrChemicals))
        val list = AppDriver.follow(main)
        assertEquals(Chemical_Price_Activity::class.java, list.javaClass)
        val bulk = Prices.tap(list, 0)
        assertEquals(Chemical_Bulk_Detail_Activity::class.java, bulk.javaClass)
        Prices.sees(bulk, "India (Bulk) Prices", "Acetone", "Toluene")
        AppDriver.back(bulk)
        val drum = Prices.tap(list, 2)
        assertEquals(Chemical_Drum_Detail_Activity::class.java, drum.javaClass)
        Prices.sees(drum, "CFR China Prices", "Acetone", "1015", "Phenol", "1070", "+31")
    }

    @Test
    fun naphthaAndOpenMarket() {
        val main = asia()
        AppDriver.tap(main.findViewById(R.id.lnrNaphtha))
        val naphtha = AppDriver.follow(main)
        assertEquals(NaphthaPriceActivity::class.java, naphtha.javaClass)
        Prices.sees(naphtha, "Naphtha", "617", "(+23)", "607", "(+27)")
        AppDriver.back(naphtha)
        AppDriver.tap(main.findViewById(R.id.lnrOpenMarket))
        val market = AppDriver.follow(main)
        assertEquals(Open_Market_Activity::class.java, market.javaClass)
        val mumbai = Prices.tap(market, 0)
        assertEquals(OpenMarket_Detail_Activity::class.java, mumbai.javaClass)
        Prices.sees(mumbai, "Open Market Prices >> Mumbai", "PP Raffia", "106", "(+7)", "HDPE Film", "116", "(+3)")
    }

    @Test
    fun unpaidPriceTapOpensAccess() {
        val main = asia(paid = false)
        // An unpaid tap starts no activity, so the main screen comes back and shows the access
        // fragment in its content frame.
        assertEquals(main, row(main, R.id.lnrPP, R.id.recyPP, 0))
        AppDriver.waitFor("access") { Prices.shown(main) is Access_Fragment }
    }

    @Test
    fun unknownOtpSendsToLogin() {
        val main = Prices.main()
        // The stored OTP becomes "0", so the session the app sends is no longer known and the next
        // price request ends at the login screen.
        Prices.forgetOtp()
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceAsia)
        assertEquals(Login_Activity::class.java, AppDriver.follow(main).javaClass)
    }

    @Test
    fun failedCallShowsRetryAndRetryReloads() {
        val main = Prices.main()
        val port = Server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        Server.stop()
        try {
            AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceAsia)
            AppDriver.waitFor("retry panel") { Prices.shown(main)!!.requireView().findViewById<View>(R.id.rltTry)?.visibility == View.VISIBLE }
            Prices.sees(main, "There is problem in retrieving data. Please try again.")
        } finally {
            // In finally, so the server comes back even when a check above fails and later tests
            // can reach it.
            Server.start(port)
        }
        // Retry is tapped once the server is up again; a successful reload hides the retry panel.
        AppDriver.tap(Prices.shown(main)!!.requireView().findViewById(R.id.intrnExcep))
        AppDriver.waitFor("Asia prices") { main.findViewById<RecyclerView>(R.id.recyPP)?.adapter != null }
        assertEquals(View.GONE, Prices.shown(main)!!.requireView().findViewById<View>(R.id.rltTry).visibility)
    }

    @Test
    fun panelsStartFoldedAndTheirRowsReadApart() {
        val main = Prices.main()
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceAsia)
        val lists = listOf(R.id.recyPP, R.id.recyHDPE, R.id.recyLDPE, R.id.recyLldpe, R.id.recyPs, R.id.recyPvc, R.id.recyPet, R.id.recyEVA, R.id.recyABS, R.id.recyInterm)
        AppDriver.waitFor("Asia prices") { lists.all { main.findViewById<RecyclerView>(it).adapter != null } }
        assertEquals(lists.map { View.GONE }, lists.map { main.findViewById<View>(it).visibility })
        AppDriver.tap(main.findViewById(R.id.lnrPP))
        val pp = main.findViewById<RecyclerView>(R.id.recyPP)
        AppDriver.waitFor("PP rows") { pp.findViewHolderForAdapterPosition(3) != null }
        assertEquals(listOf("Weekly China", "FEA/SEA", "CIF India", "Offer"),
            (0..3).map { pp.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.txtProduct).text.toString() })
        AppDriver.tap(main.findViewById(R.id.lnrABS))
        assertEquals(View.GONE, pp.visibility)
        val feedstock = Prices.tap(main, 0, main.findViewById(R.id.recyABS))
        assertEquals(FarEastPrice_Activity::class.java, feedstock.javaClass)
        Prices.sees(feedstock, "ABS >> Feedstock Prices", "Styrene", "Butadiene")
    }

    /** Runs [block] while the web service can't be reached. */
    private fun <T> offline(block: () -> T): T {
        // Same port reading as above; the restart in finally runs whether the block returns or
        // throws.
        val port = Server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        Server.stop()
        try { return block() } finally { Server.start(port) }
    }

    /**
     * Unlike Prices.tap, this does not follow into the started screen.
     */
    private fun tapRow(rec: RecyclerView, row: Int) {
        AppDriver.waitFor("row $row") { rec.findViewHolderForAdapterPosition(row) != null }
        AppDriver.tap(Prices.find(rec.findViewHolderForAdapterPosition(row)!!.itemView) { it.hasOnClickListeners() }!!)
    }

    @Test
    fun aScreenOpenedWhileTheServerIsDownStopsAtRetryWhichReloadsItsOwnPrices() {
        val main = asia()
        AppDriver.tap(main.findViewById(R.id.lnrAromatics))
        val list = AppDriver.follow(main)
        val detail = offline {
            tapRow(Prices.find(list.window.decorView) { it is RecyclerView } as RecyclerView, 0)
            // Built straight from the intent the row tap started, so it starts while the server is
            // down; it never enters AppDriver's stack.
            val d = Robolectric.buildActivity(AsiaDetail_Activity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            AppDriver.waitFor("the retry panel") { d.findViewById<View>(R.id.rltTry).visibility == View.VISIBLE }
            // The count of dialogs shown so far; after 1.5 s with no tap it must be the same.
            val dialogs = ShadowDialog.getShownDialogs().size
            AppDriver.settle(1500)
            assertEquals("no request is sent again by itself", dialogs, ShadowDialog.getShownDialogs().size)
            d
        }
        AppDriver.tap(detail.findViewById(R.id.intrnExcep))
        Prices.sees(detail, "Benzene", "Toluene")
        AppDriver.back(detail)
        AppDriver.back(list)
        AppDriver.tap(main.findViewById(R.id.lnrPET))
        val cnf = offline {
            tapRow(main.findViewById(R.id.recyPet), 2)
            // The retry panel is awaited inside the block, while the server is still stopped.
            AppDriver.follow(main).also { a -> AppDriver.waitFor("the retry panel") { a.findViewById<View>(R.id.rltTry).visibility == View.VISIBLE } }
        }
        assertEquals(FarEastPrice_Activity::class.java, cnf.javaClass)
        AppDriver.tap(cnf.findViewById(R.id.intrnExcep))
        Prices.sees(cnf, "PET >> CNF Feedstock Prices", "PTA", "MEG", "1311")
        assertEquals(View.GONE, cnf.findViewById<View>(R.id.rltTry).visibility)
    }

    @Test
    fun uaeContractOfAProductWithoutPricesShowsTheNotesOverAnEmptyTable() {
        Prices.main()
        // Opened directly with its extras instead of through the menus; Prices.main first logs the
        // user in.
        val uae = AppDriver.open(ME_UAE_Activity::class.java, Intent().putExtra("Product", "LDPE").putExtra("header", "LDPE >> UAE Monthly Contract Prices"))
        Prices.sees(uae, "LDPE >> UAE Monthly Contract Prices", "Monthly contract prices, delivered UAE.")
    }
}
