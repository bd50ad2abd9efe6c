/*
 * Drives the news part of the app end to end under Robolectric against the stub server in Store.
 * It covers logging in, browsing and searching the Global and Turkish editions, reading and
 * swiping articles, deep links, push messages, the notification bell and the device report that
 * carries the Firebase token. Most tests mark the test user as paid, call main() to log in and
 * reach MainActivity, open a drawer entry through news() and then read its rows with headlines().
 * Robolectric does not launch started activities, so main() and opened() take each intent from the
 * shadow and build the next activity themselves. Store payment and MainActivity's static flags
 * live for the whole process, so reset() puts them back after every test.
 */
package com.vellemex

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.vellemex.Handler.FirebaseDataReceiver
import com.vellemex.Handler.MyFirebaseMessagingService
import com.vellemex.Handler.MyFirebaseInstanceIDService
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.NewsDetail_Activity
import com.vellemex.Activity.News_Notification_Activity
import com.vellemex.Activity.NotificationListActivity
import com.vellemex.Fragment.Access_Fragment
import com.vellemex.Fragment.NewsDetails_Fragment
import com.vellemex.Fragment.News_Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Store

/**
 * headlines() requires every adapter item to be a laid-out child of the recycler, so the lists
 * under test must fit on this fixed screen size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewsTest {
    @After
    fun reset() {
        // Payment is kept in the stub server's shared store, so without this a later test would
        // start as a paid user.
        Store.setPaid(ANNA, false)
        MainActivity.showPopup = false // as in the next start of the app's process
    }

    @Test
    fun browsesAndSearchesEachEdition() {
        // Paid access is set before logging in; without it the news entry opens Access_Fragment,
        // as newsWithoutAccessOpensTheAccessScreen checks.
        Store.setPaid(ANNA, true)
        val main = main()
        val global = news(main, R.id.linerNews, R.id.txtImprtntNews)
        assertEquals(listOf("PP prices rise in Asia on tight supply", "PVC demand slows in India ahead of year end"), headlines(global))
        // search() blocks until the fragment replaces its searchList, so the assertion below sees
        // the filtered rows; the lower-case word still matches the capitalised headline.
        search(global, "india")
        assertEquals(listOf("PVC demand slows in India ahead of year end"), headlines(global))
        search(global, "naphtha")
        // A word that matches no headline empties the list and shows noDataFound, so the test
        // waits on that view before reading the rows.
        AppDriver.waitFor("the empty state") { global.noDataFound!!.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), headlines(global))
        // The Turkish edition is a separate drawer group with its own list, and the Global search
        // does not narrow it.
        val turkey = news(main, R.id.linerNewsTr, R.id.txtImprtntNewsTr)
        assertEquals(listOf("Turkiye PP ithalat fiyatlari yukseldi", "PVC talebi Istanbul'da zayif"), headlines(turkey))
        search(turkey, "istanbul")
        assertEquals(listOf("PVC talebi Istanbul'da zayif"), headlines(turkey))
    }

    @Test
    fun newsWithoutAccessOpensTheAccessScreen() {
        // setPaid is not called here, and reset() keeps the user unpaid between tests.
        val main = main()
        AppDriver.menu(main, R.id.linerNews, R.id.txtImprtntNews)
        AppDriver.waitFor("the access screen") { main.supportFragmentManager.findFragmentById(R.id.content_frame) is Access_Fragment }
    }

    @Test
    fun readsSwipesSharesAndSpeaksAnArticle() {
        Store.setPaid(ANNA, true)
        val main = main()
        val list = news(main, R.id.linerNews, R.id.txtImprtntNews)
        // Taps the first row's rltMain view, which opens NewsDetail_Activity at that article.
        AppDriver.tap(list.newsRecycler!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rltMain))
        val detail = opened(main, NewsDetail_Activity::class.java)
        assertEquals("PP prices rise in Asia on tight supply", page(detail).txtHeading!!.text.toString())
        val pager = detail.findViewById<ViewPager>(R.id.viewPager)
        // Setting currentItem moves to the second article; frames() runs until the pager has
        // scrolled one full width, after which the second fragment is the user-visible page.
        pager.currentItem = 1
        AppDriver.frames(detail, "the next page") { pager.scrollX == pager.width }
        val article = page(detail)
        assertEquals("PVC demand slows in India ahead of year end", article.txtHeading!!.text.toString())
        AppDriver.tap(article.requireView().findViewById(R.id.shareButtonRelative))
        // The share button starts a chooser, so the actual ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        val send = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.news-portal.example/News/Details/102"))
        AppDriver.tap(article.txtButtonRelativeSpeaker!!)
        // mTts is private, so reflection fetches the fragment's TextToSpeech in order to read its
        // shadow's last spoken text, which includes the paragraph markup.
        val tts = NewsDetails_Fragment::class.java.getDeclaredField("mTts").apply { isAccessible = true }.get(article) as TextToSpeech
        assertEquals("<p>Converters in India bought hand to mouth, and PVC K67 offers eased by USD 10/t.</p>", shadowOf(tts).lastSpokenText)
        AppDriver.back(detail)
    }

    @Test
    fun deepLinkOpensTheArticleAfterLogin() {
        Store.setPaid(ANNA, true)
        // The launching VIEW intent carries article id 103 in its query; main() uses it as the
        // start intent, and after login the article screen follows.
        val main = main(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.resinfeed.example/News/Details?id=103")))
        val article = opened(main, News_Notification_Activity::class.java)
        AppDriver.waitFor("the article") { article.txtHeading!!.text.toString() == "Cracker restart in Singapore delayed" }
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensTheApp() {
        // Confirms that the manifest routes Firebase messaging events to the app's service before
        // the test calls that service directly.
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseMessagingService::class.java.name, found.single().serviceInfo.name)
        // The static count is read before the message arrives, so the stored counter can be
        // checked as exactly one higher.
        val counted = MyFirebaseMessagingService.count + 1
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Resinfeed")
            putString("gcm.notification.body", "New PP line starts in Gujarat")
        }))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The shown notification's title holds the message body text, not the message title.
        assertEquals("New PP line starts in Gujarat", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(counted, SharedPrefrence(app).retriveInt("counter_key"))
        // Sending the content intent must start MainActivity; it is read from the application's
        // shadow because no activity is running.
        shown.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPushedNewsIsStoredAndCounted() {
        val found = app.packageManager.queryBroadcastReceivers(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName), 0)
        assertEquals(FirebaseDataReceiver::class.java.name, found.single().activityInfo.name)
        // Two identical pushes of news 104 must leave a single stored row, and the stored counter
        // must still equal the receiver's static count.
        push("104", "New PP line starts in Gujarat", 2026, Calendar.NOVEMBER, 30)
        push("104", "New PP line starts in Gujarat", 2026, Calendar.NOVEMBER, 30)
        val stored = DatabaseHelper(app).allNotifications.single()
        // push() sends noon of the given day, and the stored time shows that day with 12:00:00.
        assertEquals(listOf("104", "New PP line starts in Gujarat", "30-Nov-2026 12:00:00"), listOf(stored.news_id, stored.notification_header, stored.notification_time))
        assertEquals(FirebaseDataReceiver.count, SharedPrefrence(app).retriveInt("counter_key"))
        assertEquals("104", SharedPrefrence(app).retrive("newsId"))
    }

    @Test
    fun theBellListsThePushedNewsNewestFirstAndOpensOne() {
        // The pushes arrive before login, so the badge reads two as soon as the main screen
        // starts.
        push("104", "New PP line starts in Gujarat", 2026, Calendar.NOVEMBER, 30)
        push("105", "Saudi producer offers HDPE film to India", 2026, Calendar.DECEMBER, 1)
        Store.setPaid(ANNA, true)
        val main = main()
        assertEquals("2", MainActivity.notification_batch!!.text.toString())
        assertEquals(View.VISIBLE, MainActivity.notification_batch!!.visibility)
        AppDriver.tap(main.findViewById(R.id.notification_icon_relative))
        var rows: RecyclerView? = null
        // The list fragment takes content_frame asynchronously, so the recycler is looked up again
        // on every poll.
        AppDriver.waitFor("the notifications") {
            rows = main.supportFragmentManager.findFragmentById(R.id.content_frame)?.view?.findViewById(R.id.notificaitonRecycler)
            rows?.childCount == 2
        }
        val shown = (0 until 2).map { rows!!.getChildAt(it).findViewById<TextView>(R.id.txtNews).text.toString() }
        // The later push is listed first.
        assertEquals(listOf("Saudi producer offers HDPE film to India", "New PP line starts in Gujarat"), shown)
        // Opening the bell list resets the stored counter to zero and hides the badge.
        assertEquals(0, SharedPrefrence(app).retriveInt("counter_key"))
        assertEquals(View.GONE, MainActivity.notification_batch!!.visibility)
        AppDriver.tap(rows!!.getChildAt(0).findViewById(R.id.rleLinear))
        val article = opened(main, News_Notification_Activity::class.java)
        AppDriver.waitFor("the article") { article.txtHeading!!.text.toString() == "Saudi producer offers HDPE film to India" }
        // the replacement tells a Global article by its IsTurkey, so the share carries its subject and link
        AppDriver.tap(article.findViewById(R.id.shareButtonRelative))
        val send = shadowOf(article).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Resinfeed: Saudi producer offers HDPE film to India", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.resinfeed.example/News/Details/105"))
    }

    @Test
    fun aDetailScreensBellListsThePushedNews() {
        push("105", "Saudi producer offers HDPE film to India", 2026, Calendar.DECEMBER, 1)
        // AppDriver.open starts the bell list that detail screens use directly, with no login.
        val list = AppDriver.open(NotificationListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.notificaitonRecycler)
        AppDriver.waitFor("the notifications") { rows.childCount == 1 }
        assertEquals("Saudi producer offers HDPE film to India", rows.getChildAt(0).findViewById<TextView>(R.id.txtNews).text.toString())
        // Showing this list resets the counter as well.
        assertEquals(0, SharedPrefrence(app).retriveInt("counter_key"))
        AppDriver.back(list)
    }

    @Test
    fun chinaNewsAndNewsDeskShowTheGlobalNews() {
        Store.setPaid(ANNA, true)
        val main = main()
        // Reads the breaking-news headline shown at the top of a News_Fragment.
        fun breaking(news: News_Fragment) = news.requireView().findViewById<TextView>(R.id.headline).text.toString()
        // China News chosen first, then News Desk chosen after a Turkish topic
        val china = news(main, R.id.linerNews, R.id.txtChinaNews)
        // China News shows the Global breaking headline above a list that holds only China items.
        assertEquals("PP prices rise in Asia on tight supply", breaking(china))
        assertEquals(listOf("China PP futures firm on lower inventories"), headlines(china))
        // Tapping the breaking item opens the detail screen with its headline passed as the
        // "headline" extra.
        AppDriver.tap(china.requireView().findViewById(R.id.breakingNewsDetails))
        assertEquals("PP prices rise in Asia on tight supply", opened(main, NewsDetail_Activity::class.java).intent.getStringExtra("headline"))
        // The Turkish breaking headline differs from the Global one, so the next check shows that
        // News Desk does not keep the edition shown last.
        assertEquals("Turkiye PP ithalat fiyatlari yukseldi", breaking(news(main, R.id.linerNewsTr, R.id.txtImprtntNewsTr)))
        assertEquals("PP prices rise in Asia on tight supply", breaking(news(main, R.id.linerNews, R.id.txtNewsDesk)))
    }

    @Test
    fun aRefreshedTokenIsKeptAndSentByTheMainScreen() {
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseInstanceIDService::class.java.name, found.single().serviceInfo.name)
        // Firebase started with the app, so the refresh gets the token the host's Play services issued (none on this
        // host: the test process keeps Firebase's state from its first start, so no token can be planted in its store)
        val issued = FirebaseInstanceId.getInstance().token
        // Calls the token-refresh callback directly; it must store the current token under
        // registration_id, or nothing if there is no token.
        Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get().onTokenRefresh()
        // Both sides fall back to an empty string, so a null token and an absent preference
        // compare equal.
        assertEquals(issued ?: "", SharedPrefrence(app).retrive("registration_id") ?: "")
        // Clearing this static flag before main() is followed by a wait for the main screen's
        // device report.
        MainActivity.deviceInfoBol = false
        main()
        // With no token, the report is expected to carry this fixed default id instead.
        val sent = if (issued.isNullOrEmpty()) "YOUR_DEFAULT_REGISTRATION_ID" else issued
        AppDriver.waitFor("the device report") { Store.rows("devicelog").any { it.get("tokenNo")?.asString == sent } }
    }

    /**
     * A getter, so every use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The host's delivery of a news push to the app's receiver, sent at noon of the day given. */
    private fun push(id: String, headline: String, year: Int, month: Int, day: Int) {
        // Built from the default calendar, so the time is noon in the host's time zone; the
        // seconds are zeroed, but the milliseconds keep their current value.
        val sent = Calendar.getInstance().apply { set(year, month, day, 12, 0, 0) }.timeInMillis
        // The receiver is called directly with the same action that aPushedNewsIsStoredAndCounted
        // looks up in the manifest, and it is given the news id, language, body and sent time as
        // extras.
        FirebaseDataReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(Bundle().apply {
            putString("NewsID", id)
            putString("Language", "en")
            putString("gcm.notification.body", headline)
            putLong("google.sent_time", sent)
        }))
    }

    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        AppDriver.waitFor(cls.simpleName) {
            // Drains the started-activity queue until an intent for cls appears; intents started
            // before it are discarded, and the sequence ends when the queue returns null.
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            next != null
        }
        // setup() takes the activity through creation to resume so that its views exist before the
        // caller reads them.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun page(detail: NewsDetail_Activity) =
        detail.supportFragmentManager.fragments.filterIsInstance<NewsDetails_Fragment>().single { it.userVisibleHint }

    private fun news(main: MainActivity, group: Int, item: Int): News_Fragment {
        AppDriver.menu(main, group, item)
        var shown: News_Fragment? = null
        AppDriver.waitFor("the news list") {
            shown = main.supportFragmentManager.findFragmentById(R.id.content_frame) as? News_Fragment
            // The fragment counts as ready once its adapter is set; settle(200) follows before any
            // rows are read.
            shown?.newsAdapter != null
        }
        AppDriver.settle(200)
        return shown!!
    }

    private fun search(news: News_Fragment, word: String) {
        // Keeps the current list object so the wait below can tell when the search has replaced
        // it; a search that kept the same list object would time out.
        val before = news.searchList
        // Passing true submits the query instead of only typing it.
        news.requireView().findViewById<SearchView>(R.id.searchView).setQuery(word, true)
        AppDriver.waitFor("the search") { news.searchList !== before }
        AppDriver.settle(200)
    }

    private fun headlines(news: News_Fragment): List<String> {
        val rows = news.newsRecycler!!
        // Each adapter item must be a laid-out child, so a list longer than the screen fails here
        // instead of returning only part of its rows.
        assertEquals(news.newsAdapter!!.itemCount, rows.childCount)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.txtNews).text.toString() }
    }

    companion object {
        const val ANNA = "anna.demir@example.com"

        /** Logs in as Anna from the app's start (with [start] as the launching intent) and returns the main screen. */
        fun main(start: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
            var login: Activity = AppDriver.start(start)
            // If the first screen is not the login screen, AppDriver.follow is given 8000 to reach
            // the screen that comes next.
            if (login !is com.vellemex.Activity.Login_Activity) login = AppDriver.follow(login, 8000)
            login.findViewById<EditText>(R.id.edt_username).setText(ANNA)
            login.findViewById<EditText>(R.id.edt_password).setText("anna2026")
            AppDriver.tap(login.findViewById(R.id.btn_login))
            var next: Intent? = null
            // Whatever activity the login starts is taken as the main screen's intent.
            AppDriver.waitFor("the main screen") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
            return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also {
                // The static showPopup becomes true when the main screen reaches its sponsor page;
                // reset() clears it so the next login waits again.
                AppDriver.waitFor("the sponsor's page") { MainActivity.showPopup }
            }
        }
    }
}
