package com.vellemex

import android.app.Activity
import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewsTest {
    @After
    fun unpaid() = Store.setPaid(ANNA, false)

    @Test
    fun browsesAndSearchesEachEdition() {
        Store.setPaid(ANNA, true)
        val main = main()
        val global = news(main, R.id.txtImprtntNews)
        assertEquals(listOf("PP prices rise in Asia on tight supply", "PVC demand slows in India ahead of year end"), headlines(global))
        search(global, "india")
        assertEquals(listOf("PVC demand slows in India ahead of year end"), headlines(global))
        search(global, "naphtha")
        AppDriver.waitFor("the empty state") { global.noDataFound!!.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), headlines(global))
        val turkey = news(main, R.id.txtImprtntNewsTr)
        assertEquals(listOf("Turkiye PP ithalat fiyatlari yukseldi", "PVC talebi Istanbul'da zayif"), headlines(turkey))
        search(turkey, "istanbul")
        assertEquals(listOf("PVC talebi Istanbul'da zayif"), headlines(turkey))
    }

    @Test
    fun newsWithoutAccessOpensTheAccessScreen() {
        val main = main()
        main.findViewById<View>(R.id.txtImprtntNews).performClick()
        AppDriver.waitFor("the access screen") { main.supportFragmentManager.findFragmentById(R.id.content_frame) is Access_Fragment }
    }

    @Test
    fun readsSwipesSharesAndSpeaksAnArticle() {
        Store.setPaid(ANNA, true)
        val main = main()
        val list = news(main, R.id.txtImprtntNews)
        list.newsRecycler!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rltMain).performClick()
        val detail = opened(main, NewsDetail_Activity::class.java)
        assertEquals("PP prices rise in Asia on tight supply", page(detail).txtHeading!!.text.toString())
        detail.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        AppDriver.settle(300)
        val article = page(detail)
        assertEquals("PVC demand slows in India ahead of year end", article.txtHeading!!.text.toString())
        article.requireView().findViewById<View>(R.id.shareButtonRelative).performClick()
        val send = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.news-portal.example/News/Details/102"))
        article.txtButtonRelativeSpeaker!!.performClick()
        val tts = NewsDetails_Fragment::class.java.getDeclaredField("mTts").apply { isAccessible = true }.get(article) as TextToSpeech
        assertEquals("<p>Converters in India bought hand to mouth, and PVC K67 offers eased by USD 10/t.</p>", shadowOf(tts).lastSpokenText)
    }

    @Test
    fun deepLinkOpensTheArticleAfterLogin() {
        Store.setPaid(ANNA, true)
        val main = main(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.resinfeed.example/News/Details?id=103")))
        val article = opened(main, News_Notification_Activity::class.java)
        AppDriver.waitFor("the article") { article.txtHeading!!.text.toString() == "Cracker restart in Singapore delayed" }
    }

    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        var next: Intent? = null
        AppDriver.waitFor(cls.simpleName) {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            next != null
        }
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun page(detail: NewsDetail_Activity) =
        detail.supportFragmentManager.fragments.filterIsInstance<NewsDetails_Fragment>().single { it.userVisibleHint }

    private fun news(main: MainActivity, item: Int): News_Fragment {
        main.findViewById<View>(item).performClick()
        var shown: News_Fragment? = null
        AppDriver.waitFor("the news list") {
            shown = main.supportFragmentManager.findFragmentById(R.id.content_frame) as? News_Fragment
            shown?.newsAdapter != null
        }
        AppDriver.settle(200)
        return shown!!
    }

    private fun search(news: News_Fragment, word: String) {
        val before = news.searchList
        news.requireView().findViewById<SearchView>(R.id.searchView).setQuery(word, true)
        AppDriver.waitFor("the search") { news.searchList !== before }
        AppDriver.settle(200)
    }

    private fun headlines(news: News_Fragment): List<String> {
        val rows = news.newsRecycler!!
        assertEquals(news.newsAdapter!!.itemCount, rows.childCount)
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.txtNews).text.toString() }
    }

    companion object {
        const val ANNA = "anna.demir@example.com"

        /** Logs in as Anna from the app's start (with [start] as the launching intent) and returns the main screen. */
        fun main(start: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
            var login: Activity = AppDriver.start(start)
            if (login !is com.vellemex.Activity.Login_Activity) login = AppDriver.follow(login, 8000)
            login.findViewById<EditText>(R.id.edt_username).setText(ANNA)
            login.findViewById<EditText>(R.id.edt_password).setText("anna2026")
            login.findViewById<View>(R.id.btn_login).performClick()
            var next: Intent? = null
            AppDriver.waitFor("the main screen") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
            return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        }
    }
}
