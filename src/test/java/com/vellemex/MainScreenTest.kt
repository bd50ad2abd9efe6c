/*
 * Drives the main screen under Robolectric, starting from a real login and passing through the
 * sponsor's interstitial to the Home dashboard. The tests cover drawer navigation, paid gating,
 * dashboard prices and headlines, the video card, the floating player, the device log, a failed
 * request and exit. main builds MainActivity by hand from the intent that login started, pauses it
 * while the sponsor's page is on top and resumes it after Continue, which is the order a device
 * uses; every test begins there. The stub Store's paid flag and rows, together with statics on
 * Home_Fragment and MainActivity, are the state the app and the tests share.
 */
package com.vellemex

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Activity.Chart_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Activity.Squeeze_Activity
import com.vellemex.Activity.Youtube_Activity
import com.vellemex.Constant.FloatingWindow
import com.vellemex.Fragment.*
import com.vellemex.Interface.ServiceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import stubs.server.Server
import stubs.server.Store

/** The main screen's drawer and toolbar, and the Home dashboard's prices, headlines, videos and interstitial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {
    /**
     * The only account used here; main sets its paid flag and the After hook clears it.
     */
    private val anna = "anna.demir@example.com"

    /**
     * Runs after each test, so a paid flag set through main(paid = true) does not carry over to
     * the next test.
     */
    @After
    fun unpay() = Store.setPaid(anna, false)

    /** Logs in from the app's start as a new user would, reads the sponsor's page [ad] over the main screen, taps Continue. */
    private fun main(paid: Boolean = false, ad: (Squeeze_Activity) -> Unit = {}): MainActivity {
        Store.setPaid(anna, paid)
        // The flag is static, so it is set before every start rather than left at the value a
        // previous test ended with.
        MainActivity.showPopup = false
        val login = AppDriver.start()
        login.findViewById<EditText>(R.id.edt_username).setText(anna)
        login.findViewById<EditText>(R.id.edt_password).setText("anna2026")
        AppDriver.tap(login.findViewById(R.id.btn_login))
        // Login starts the main screen asynchronously; the test waits for the started intent and
        // builds the activity from it itself.
        AppDriver.waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        // setup takes the activity through create, start and resume with the real intent, as it
        // would start after login.
        val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        // The screen then starts the sponsor's page; it is paused before that page is followed, as
        // a device pauses a covered activity, and the dashboard is waited for only after the
        // resume below.
        AppDriver.waitFor("the sponsor's page") { shadowOf(screen.get()).peekNextStartedActivity() != null }
        screen.pause()
        val squeeze = AppDriver.follow(screen.get()) as Squeeze_Activity
        // The caller's checks run while the sponsor's page is on top, before Continue closes it.
        ad(squeeze)
        AppDriver.tap(squeeze.findViewById(R.id.txtContinue))
        // Continue must finish the sponsor's page; the test fails here if the page stays open.
        assertTrue(squeeze.isFinishing)
        screen.resume()
        AppDriver.waitFor("the dashboard") { shown(screen.get()) is Home_Fragment }
        return screen.get()
    }

    /**
     * The fragment in the content frame, or null when nothing has been placed there yet.
     */
    private fun shown(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.content_frame)

    /**
     * The cast fails the test whenever the dashboard is not the screen shown.
     */
    private fun home(a: MainActivity) = shown(a) as Home_Fragment

    /** Taps [id] (a drawer entry under [group], opened first when it is closed) and waits for the screen it opens to load. */
    private fun tap(a: MainActivity, group: Int, id: Int): Fragment? {
        // group 0 is a view tapped directly outside the drawer; a group equal to id, or an entry
        // whose group row is already visible, takes a single drawer tap; otherwise the group is
        // opened first and then the entry.
        when {
            group == 0 -> AppDriver.tap(a.findViewById(id))
            group == id || (a.findViewById<View>(id).parent.parent as View).visibility == View.VISIBLE -> AppDriver.menu(a, id)
            else -> AppDriver.menu(a, group, id)
        }
        // Waits before reading the fragment, so the fragment returned has had its data requested
        // and answered.
        loaded()
        return shown(a)
    }

    private fun loaded() {
        // The fixed pause lets the fragment transaction run and its requests start; polling the
        // running call count before that could see zero too early.
        AppDriver.settle(300)
        AppDriver.waitFor("the screen's data") { ServiceHelper.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0 }
    }

    /**
     * The text that a locked price row shows in place of a value.
     */
    private fun lock(a: MainActivity) = a.getString(R.string.lock)

    /** The texts of the price rows on screen once a new set of at least two rows has arrived. */
    private fun newRows(a: MainActivity, before: Any?): List<String> {
        val list = Home_Fragment.priceRecycler!!
        // A new set is recognised by a different adapter instance with at least two items and at
        // least one row laid out; a null before accepts the first adapter. The label names the
        // selected region, so a timeout shows which region stalled.
        AppDriver.waitFor("price rows of " + home(a).spnrRegion!!.selectedItem) { list.adapter !== before && list.adapter?.itemCount ?: 0 >= 2 && list.childCount > 0 }
        return AppDriver.texts(list)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndTheGateSendsAnUnpaidUserToAccess() {
        // No paid flag, so the gated entries must open Access_Fragment.
        val a = main()
        val price = R.id.linerPrice
        // Each triple is drawer group, entry and the fragment it must show; group 0 is a toolbar
        // view and a group equal to its entry is a header tapped alone. For this unpaid user,
        // crude, offers and both news entries lead to Access_Fragment.
        val prices = listOf(Triple(price, R.id.txtPriceAsia, Asia_Price_Fragment::class), Triple(price, R.id.txtPriceChina, China_Fragment::class),
            Triple(price, R.id.txtPriceFEA, Fea_Sea_Fragment::class), Triple(price, R.id.txtPriceSEA, Fea_Sea_Fragment::class),
            Triple(price, R.id.txtPriceSouthAsia, Sauth_Asia_Fragment::class), Triple(price, R.id.txtPriceRecycle, Middle_East_Price::class),
            Triple(price, R.id.txtPriceMdlEas, Middle_East_Price::class), Triple(price, R.id.txtPriceEurope, EuropePrice_Fragment::class),
            Triple(price, R.id.txtPriceUS, America_Fragment::class), Triple(price, R.id.txtPriceLatinAmerica, America_Fragment::class),
            Triple(price, R.id.txtPriceTr, Turkey_Price_Fragment::class), Triple(price, R.id.txtPriceCrud, Access_Fragment::class),
            Triple(price, R.id.txtPriceOffer, Access_Fragment::class), Triple(R.id.linerNews, R.id.txtnewsPP, Access_Fragment::class),
            Triple(R.id.linerNewsTr, R.id.txtImprtntNewsTr, Access_Fragment::class), Triple(R.id.linerAdviso, R.id.linerAdviso, Youtube_Fragment::class),
            Triple(R.id.imgEdit, R.id.imgEdit, Profile_Fragment::class), Triple(0, R.id.notification_icon_relative, NotificationListFragment::class),
            Triple(R.id.linerDash, R.id.linerDash, Home_Fragment::class))
        // The entry's resource name is the assertion message, so a failure names the entry that
        // went wrong.
        for ((group, id, cls) in prices) assertEquals(a.resources.getResourceEntryName(id), cls, tap(a, group, id)!!::class)
        // Expected screens for the first six account rows in drawer order; the last two share one
        // fragment class.
        val rows = listOf(Profile_Fragment::class, ChangePassword_Fragment::class, FeedBack_Fragment::class,
            Setting_Fragment::class, ContactAndTerm_Fragment::class, ContactAndTerm_Fragment::class)
        rows.forEachIndexed { i, cls ->
            AccountTest.drawer(a, i)
            loaded()
            assertEquals(cls, shown(a)!!::class)
        }
        // The sixth row, index 5, was opened last, so its PageTitle argument tells it apart from
        // the row before it.
        assertEquals("Terms of Use", shown(a)!!.requireArguments().getString("PageTitle"))
        // The Reports header shows a panel instead of opening a fragment.
        AppDriver.menu(a, R.id.linerReports)
        assertEquals("the Reports header opens its panel", View.VISIBLE, a.findViewById<View>(R.id.rltReport).visibility)
        AppDriver.menu(a, R.id.linrPoly)
        // The portal entry leaves the app with a VIEW intent; nextStartedActivity takes that
        // intent off the shadow's queue.
        val portal = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, portal.action)
        assertEquals("https://www.learning-portal.example/", portal.dataString)
    }

    @Test
    fun aPaidUserOpensTheGatedNewsAndEnergyScreens() {
        // The same entries that show Access_Fragment to an unpaid user open their own screens once
        // the user is paid.
        val a = main(paid = true)
        assertEquals(News_Fragment::class, tap(a, R.id.linerNews, R.id.txtnewsPP)!!::class)
        assertEquals(Crude_Fragment::class, tap(a, R.id.linerPrice, R.id.txtPriceCrud)!!::class)
    }

    @Test
    fun dashboardShowsTwoLockedRowsPerRegionToAnUnpaidUser() {
        val a = main()
        val home = home(a)
        // The first region's rows are the ones loaded with the dashboard, hence null as the
        // previous adapter.
        var rows = newRows(a, null)
        // Regions 0 to 10 must each show at least two lock rows and no row made only of digits and
        // dots, so no price is shown.
        for (region in 0 until 11) {
            // The adapter is captured before selecting, so newRows waits for its replacement
            // instead of reading the old rows.
            val before = Home_Fragment.priceRecycler!!.adapter
            // Region 0 is already showing, so only the later regions are selected.
            if (region > 0) {
                home.spnrRegion!!.setSelection(region)
                rows = newRows(a, before)
            }
            assertTrue("${home.rgnList[region]}: $rows", rows.count { it == lock(a) } >= 2 && rows.none { it.matches(Regex("[0-9.]+")) })
        }
        val before = Home_Fragment.priceRecycler!!.adapter
        // Index 11 lists Brent and WTI for a paid user; for this unpaid user, after 1.5 s the list
        // must keep its old adapter or hold an empty one.
        home.spnrRegion!!.setSelection(11)
        AppDriver.settle(1500)
        assertTrue(before === Home_Fragment.priceRecycler!!.adapter || Home_Fragment.priceRecycler!!.adapter!!.itemCount == 0)
    }

    @Test
    fun dashboardShowsPricesToAPaidUserAndACrudeRowOpensItsChart() {
        val a = main(paid = true)
        val home = home(a)
        // The default region's rows must include country names and no lock text.
        val cif = newRows(a, null)
        assertTrue(cif.toString(), cif.contains("Saudi Arabia") && cif.contains("Korea") && lock(a) !in cif)
        var before = Home_Fragment.priceRecycler!!.adapter
        home.spnrRegion!!.setSelection(1)
        val fea = newRows(a, before)
        // Index 1 must list PP grades, with at least one value made only of digits.
        assertTrue(fea.toString(), fea.containsAll(listOf("PP Raffia", "PP Injection")) && fea.any { it.matches(Regex("[0-9]+")) })
        before = Home_Fragment.priceRecycler!!.adapter
        home.spnrRegion!!.setSelection(11)
        val crude = newRows(a, before)
        assertTrue(crude.toString(), crude.containsAll(listOf("Brent", "WTI")))
        // Tapping the first crude row must start the chart screen with that row's grade code as an
        // extra.
        AppDriver.tap(Home_Fragment.priceRecycler!!.getChildAt(0).findViewById(R.id.lnrClick))
        val chart = shadowOf(a).nextStartedActivity
        assertEquals(Chart_Activity::class.java.name, chart.component!!.className)
        assertEquals("CRD-BRENT", chart.getStringExtra("grade"))
    }

    @Test
    fun headlinesLoadByTypeAndOpenTheArticle() {
        val a = main(paid = true)
        val home = home(a)
        val news = Home_Fragment.newsRecycler!!
        // More than one item means the list has actually been filled.
        AppDriver.waitFor("headlines") { news.adapter?.itemCount ?: 0 > 1 }
        // the list shows what room the screen leaves it; the user scrolls it to read on
        val headlines = (0 until news.adapter!!.itemCount).flatMap { i ->
            news.scrollToPosition(i)
            AppDriver.waitFor("headline $i") { news.findViewHolderForAdapterPosition(i) != null }
            AppDriver.texts(news.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        // Items containing a bar are dropped, so only headline titles are compared.
        assertEquals(listOf("PP prices rise in Asia on tight supply", "PVC demand slows in India ahead of year end"),
            headlines.filter { "|" !in it })
        // Product index 1 reloads the list with another type of news.
        home.view!!.findViewById<Spinner>(R.id.spnrProduct).setSelection(1)
        AppDriver.waitFor("plant news") { AppDriver.texts(news).contains("Cracker restart in Singapore delayed") }
        // The first row now opens the article screen with its headline as an extra.
        AppDriver.tap(news.getChildAt(0).findViewById(R.id.rltMain))
        val article = shadowOf(a).nextStartedActivity
        assertEquals(NewsDetail_Activity::class.java.name, article.component!!.className)
        assertEquals("Cracker restart in Singapore delayed", article.getStringExtra("headline"))
        // The breaking-news image opens the first headline of the default list, not one from the
        // list now shown.
        AppDriver.tap(home.imgHomeBreaking!!)
        assertEquals("PP prices rise in Asia on tight supply", shadowOf(a).nextStartedActivity.getStringExtra("headline"))
    }

    @Test
    fun anUnpaidUserSeesHeadlinesButATapShowsAccess() {
        val a = main()
        val news = Home_Fragment.newsRecycler!!
        // The unpaid user still gets the headlines; only opening one is gated.
        AppDriver.waitFor("headlines") { news.childCount > 0 }
        assertTrue(AppDriver.texts(news).contains("PP prices rise in Asia on tight supply"))
        AppDriver.tap(news.getChildAt(0).findViewById(R.id.rltMain))
        // The access screen replaces the dashboard through a fragment transaction, which this
        // pause lets run.
        AppDriver.settle(300)
        assertEquals(Access_Fragment::class, shown(a)!!::class)
    }

    @Test
    fun videoCardOpensTheVideosOfEitherLanguage() {
        val a = main()
        // Both video ids are statics on Home_Fragment; the card is used only once both hold the
        // expected values.
        AppDriver.waitFor("the card's videos") { Home_Fragment.strYoutubeEnglish == "M7lc1UVf-VE" && Home_Fragment.strYoutubeGujrat == "ScMzIvxBSi4" }
        // the first of a language's videos is the one in the player; the list shows the others
        for ((tab, title) in listOf(R.id.txtEnglish to "PVC prices in India this week", R.id.txtGuja to "PE prices explained")) {
            // Selects the language tab and then opens the videos screen, which is built by hand
            // from the started intent so that its list can be read.
            AppDriver.tap(a.findViewById(tab))
            AppDriver.tap(a.findViewById(R.id.lnrVideo))
            val videos = Robolectric.buildActivity(Youtube_Activity::class.java, shadowOf(a).nextStartedActivity).setup().get()
            val list = videos.findViewById<RecyclerView>(R.id.recycleView)
            AppDriver.waitFor(title) { AppDriver.texts(list).contains(title) }
            // Each language must list exactly two videos.
            assertEquals(2, list.adapter!!.itemCount)
        }
    }

    @Test
    fun popOutStartsTheFloatingPlayerOnlyWithTheOverlayPermission() {
        val a = main()
        AppDriver.waitFor("the video ids") { Home_Fragment.strYoutubeEnglish == "M7lc1UVf-VE" }
        // Without the overlay permission, pop-out must start no service and must send the user to
        // the system overlay permission screen.
        ShadowSettings.setCanDrawOverlays(false)
        AppDriver.tap(a.findViewById(R.id.pipImg))
        assertEquals(null, shadowOf(a).nextStartedService)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        // float_open is static; it is cleared before this tap and again at the end, so no test
        // starts with a value left by another.
        Home_Fragment.float_open = false
        AppDriver.tap(a.findViewById(R.id.pipImg))
        val service = shadowOf(a).nextStartedService
        assertEquals(FloatingWindow::class.java.name, service.component!!.className)
        // The service must get an embed URL built from the English video id.
        assertTrue(service.getStringExtra("iframeUrl")!!.contains("https://www.youtube.com/embed/M7lc1UVf-VE"))
        Home_Fragment.float_open = false
    }

    @Test
    fun startShowsTheInterstitialAndLogsTheDevice() {
        // The static flag is cleared so this start may log the device again; the row count is read
        // first so that only a new row is looked for.
        MainActivity.deviceInfoBol = false
        val logged = Store.rows("devicelog").size
        // These checks run on the sponsor's page: its image extra must match the server's row, and
        // tapping the image must open the ad's link.
        main { ad ->
            assertEquals("https://images.marketdata.example/squeeze/webinar.png", ad.intent.getStringExtra("image"))
            AppDriver.tap(ad.findViewById(R.id.imgAdvert))
            assertEquals("https://www.marketdata.example/webinar", shadowOf(ad).nextStartedActivity.dataString)
        }
        AppDriver.waitFor("the device log") { Store.rows("devicelog").size > logged }
        val row = Store.rows("devicelog").last()
        // The newest log row must carry the user's id and the os name.
        assertEquals("1001", row.get("UID").asString)
        assertEquals("android", row.get("os").asString)
    }

    @Test
    fun aPriceRequestThatFailsStopsAtRetryWhichReloadsTheRegionsPrices() {
        val a = main(paid = true)
        val home = home(a)
        newRows(a, null)
        var before = Home_Fragment.priceRecycler!!.adapter
        home.spnrRegion!!.setSelection(home.rgnList.indexOf("Europe Spot"))
        newRows(a, before)
        // The port is parsed from the base URL, so a URL ending in :8080/ gives 8080, and the
        // server can be restarted where the app's client expects it.
        val port = Server.baseUrl().substringAfterLast(':').trimEnd('/').toInt()
        // With the server stopped, changing the product makes the price request fail.
        Server.stop()
        try {
            home.spnrPr!!.setSelection(1)
            AppDriver.waitFor("the retry panel") { home.inclTry!!.visibility == View.VISIBLE }
            // Dialogs are counted once the retry panel shows, and the count must be unchanged 1.5
            // s later.
            val dialogs = ShadowDialog.getShownDialogs().size
            AppDriver.settle(1500)
            assertEquals("no request is sent again by itself", dialogs, ShadowDialog.getShownDialogs().size)
        } finally {
            // The finally block restarts the server even when an assertion fails, so later steps
            // and tests can still reach it.
            Server.start(port)
        }
        before = Home_Fragment.priceRecycler!!.adapter
        // The retry button must reload the region's prices; a new adapter holding rows shows that
        // it did.
        AppDriver.tap(home.requireView().findViewById(R.id.intrnExcep))
        assertTrue(newRows(a, before).isNotEmpty())
    }

    @Test
    fun anAdWithoutALinkIgnoresTheTap() {
        AppDriver.server
        // Removes the link in place from the first Android row of the squeeze table; the finally
        // block puts it back so later tests see the row as before.
        val row = Store.rows("squeeze").first { it.get("Type").asString == "android" }
        val link = row.remove("redirectUrl")
        try {
            main { ad ->
                AppDriver.tap(ad.findViewById(R.id.imgAdvert))
                // With no link, tapping the image must start nothing.
                assertNull(shadowOf(ad).nextStartedActivity)
            }
        } finally {
            row.add("redirectUrl", link)
        }
    }

    @Test
    fun exitAsksAndYesLeaves() {
        val a = main()
        // Picks Exit from the options menu; a dialog must ask for confirmation, and its OK must
        // finish the main screen.
        shadowOf(a).clickMenuItem(R.id.exit)
        assertTrue(AppDriver.screen(a).contains("Are you sure you want to exit?"))
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.ok))
        assertTrue(a.isFinishing)
    }
}
