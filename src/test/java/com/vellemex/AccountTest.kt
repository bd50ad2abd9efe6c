/*
 * Robolectric tests that drive the account screens as a user would. Each test logs in through the
 * real login and sponsor screens, opens a drawer row or menu item, fills fields and taps buttons.
 * It then reads the message dialog and checks both the screen and the stub server's Store rows.
 * Tests that change stored users run inside restoringUsers, so later tests see the seeded data
 * again.
 */
package com.vellemex

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.content.Context
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.Spinner
import com.vellemex.Fragment.Access_Fragment
import com.vellemex.Fragment.ChangePassword_Fragment
import com.vellemex.Fragment.ContactAndTerm_Fragment
import com.vellemex.Fragment.FeedBack_Fragment
import com.vellemex.Interface.ServiceHelper
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.vellemex.Fragment.Profile_Fragment
import stubs.server.Store
import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.Squeeze_Activity
import com.vellemex.Fragment.Home_Fragment
import com.vellemex.Fragment.Setting_Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Fixed size and density qualifiers make every run lay out the same way, so rows tapped by index
 * land on the same views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountTest {
    companion object {
        fun logIn(email: String, password: String): MainActivity {
            MainActivity.showPopup = false // as in a new process: an earlier test may have left the sponsor's page "showing"
            val first = AppDriver.start()
            // The app either opens straight on login or first shows a screen that then starts it.
            // The else branch waits for that start and follows it.
            val login = if (first is Login_Activity) first else {
                AppDriver.waitFor("the login screen") { shadowOf(first).peekNextStartedActivity() != null }
                AppDriver.follow(first)
            }
            // The failure message carries the screen's text, so a failed run shows where the app
            // stopped.
            assertTrue("" + login + AppDriver.screen(login), login is Login_Activity)
            login.findViewById<EditText>(R.id.edt_username).setText(email)
            login.findViewById<EditText>(R.id.edt_password).setText(password)
            AppDriver.tap(login.findViewById(R.id.btn_login))
            AppDriver.waitFor("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
            // Robolectric does not launch started activities by itself. The intent login asked for
            // is taken and built up to resumed.
            val screen = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
            val main = screen.get()
            // the sponsor's page comes up over the main screen; the user taps Continue
            AppDriver.waitFor("the sponsor's page") { shadowOf(main).peekNextStartedActivity() != null }
            // Main is paused while the sponsor screen is in front and resumed after Continue,
            // following the lifecycle order a device would run.
            screen.pause()
            val squeeze = AppDriver.follow(main)
            AppDriver.tap(squeeze.findViewById(R.id.txtContinue))
            // Continue must close the sponsor screen and leave main in front.
            assertTrue(squeeze.isFinishing)
            screen.resume()
            return main
        }

        /**
         * Returns whatever fragment sits in the content frame, or null before any is added.
         */
        fun shown(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.content_frame)

        /** Taps row [row] of the drawer's account list (Edit Profile, Change Password, Feedback, Settings, Contact Us, Terms). */
        fun drawer(a: MainActivity, row: Int) {
            AppDriver.menu(a)
            val list = a.findViewById<ListView>(R.id.listView)
            list.setSelection(row) // the finger scrolls the list to the row
            AppDriver.settle(100)
            // getChildAt counts only rows laid out on screen, so the row is shifted by the first
            // visible position. With row 5 and the first visible row at 2, the tap hits child 3.
            AppDriver.tap(list.getChildAt(row - list.firstVisiblePosition))
            // Waits for the drawer to come to rest, so later lookups see the newly shown fragment.
            AppDriver.drawerAtRest(a)
        }

        /**
         * Needs a dialog on screen; the !! throws when none is showing.
         */
        fun message(): String = AppDriver.dialog()!!.findViewById<TextView>(R.id.txt_msg).text.toString()
    }

    @Test
    fun settingsShowTheVersionName() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 3)
        assertTrue(shown(main) is Setting_Fragment)
        assertEquals("1.0", main.findViewById<TextView>(R.id.txtVer).text.toString())
    }

    /** Server state outlives a test: the users' stored fields are put back afterwards. */
    private fun restoringUsers(block: () -> Unit) {
        // AppDriver.server is read only for its side effect, so the server is set up before its
        // Store rows are copied.
        AppDriver.server
        val users = Store.rows("users")
        // Deep copies keep the saved values unchanged while the block edits the live rows.
        val saved = users.map { it.deepCopy() }
        // In finally, so a failing assertion still restores. Each saved key is written back onto
        // the live row at the same index. Keys the block added that the copy lacks stay in place.
        try { block() } finally { saved.forEachIndexed { i, u -> u.entrySet().forEach { (k, v) -> users[i].add(k, v) } } }
    }

    /**
     * Throws when no stored user has that email.
     */
    private fun user(email: String) = Store.rows("users").first { it.get("Email").asString == email }

    private fun type(a: MainActivity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun update(main: MainActivity): String {
        AppDriver.tap(main.findViewById(R.id.btn_update_profile))
        // Waits until a message dialog with its text view appears.
        AppDriver.waitFor("the answer") { AppDriver.dialog()?.findViewById<TextView>(R.id.txt_msg) != null }
        return message()
    }

    /** Ticks [item] in the multi-choice dialog that [field] opens, then Submit. */
    private fun choose(main: MainActivity, field: Int, item: String) {
        AppDriver.tap(main.findViewById(field))
        val dialog = AppDriver.dialog() as AlertDialog
        val list = dialog.listView
        // The choice is found by its text, so the test does not depend on the dialog's order, and
        // it throws when the item is missing.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.setSelection(i)
        AppDriver.tap(list.getChildAt(i - list.firstVisiblePosition))
        AppDriver.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        AppDriver.waitFor("the choice") { !dialog.isShowing }
    }

    private fun consumption(main: MainActivity, text: String) {
        val group = main.findViewById<RadioGroup>(R.id.radioGroup)
        // The radio button is picked by its label, not its position.
        AppDriver.tap((0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == text })
    }

    @Test
    fun profileShowsTheStoredProfileAndSavesTheUpdate() = restoringUsers {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 0)
        assertTrue(shown(main) is Profile_Fragment)
        AppDriver.waitFor("the profile") { "Procurement" in AppDriver.screen(main) }
        val screen = AppDriver.screen(main)
        for (t in listOf("Ms.", "Anna", "Demir", "Polimer Plastik A.S.", "Turkey", "+90", "5325550101", "Purchase", "Processor",
                "USD 1-10 million", "PP, PE", "Importer", "TR1234567")) assertTrue(t, t in screen)
        assertTrue(main.findViewById<RadioButton>(1).isChecked)

        choose(main, R.id.Which_Products_Do_You_Deal_In, "PVC")
        choose(main, R.id.Import_Export, "Exporter")
        consumption(main, "Above 1000 t/month")
        type(main, R.id.edt_city_nm_profile, "Ankara")
        assertEquals("Profile updated", update(main))
        val anna = user("anna.demir@example.com")
        assertEquals("Ankara", anna.get("City").asString)
        // The stored id list is split on comma and space and compared as an ordered list.
        assertEquals(listOf("1", "2", "3"), anna.get("ProductIDs").asString.split(", "))
        assertEquals("1, 2", anna.get("ImportExportIds").asString)
        assertEquals("3", anna.get("PolymerConsumptionID").asString)
    }

    @Test
    fun profileFieldsAreCheckedBeforeSending() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 0)
        AppDriver.waitFor("the profile") { "Procurement" in AppDriver.screen(main) }
        // A text snapshot of the users table, compared at the end to prove that none of the
        // refused updates reached the server.
        val sent = Store.rows("users").toString()
        // Each step fixes the previous error and makes one new one, so each message is checked on
        // its own.
        type(main, R.id.edt_fname_profile, "")
        assertEquals(main.getString(R.string.not_fill_mandatory_data), update(main))
        type(main, R.id.edt_fname_profile, "Anna")
        type(main, R.id.edt_phone_profile, "12")
        assertEquals(main.getString(R.string.validphone), update(main))
        type(main, R.id.edt_phone_profile, "5325550101")
        type(main, R.id.edt_country_profile, "Atlantis")
        assertEquals(main.getString(R.string.validcountry), update(main))
        assertEquals(sent, Store.rows("users").toString())
    }

    @Test
    fun aUserWithoutKycFirstCompletesTheProfileThenGetsTheDrawer() = restoringUsers {
        val main = logIn("ravi.shah@example.com", "ravi2026")
        // A user without KYC lands on the profile at once, with no navigation icon and hidden
        // notifications until the profile is saved.
        assertTrue(shown(main) is Profile_Fragment)
        assertNull(main.toolbar!!.navigationIcon)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.notification_icon_relative).visibility)
        AppDriver.waitFor("the profile") { "Maharashtra" in AppDriver.screen(main) }
        // Saving the profile as loaded is refused as incomplete.
        assertEquals(main.getString(R.string.not_fill_mandatory_data), update(main))

        // The message dialog is dismissed so that choose finds the choice dialog, not this one.
        AppDriver.dialog()!!.dismiss()
        choose(main, R.id.Which_Products_Do_You_Deal_In, "PET")
        choose(main, R.id.Import_Export, "Neither")
        consumption(main, "Below 100 t/month")
        assertEquals("Profile updated", update(main))
        assertEquals("4", user("ravi.shah@example.com").get("ProductIDs").asString)
        // Only after OK on the success dialog are the drawer icon and notifications checked as
        // back.
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.ok))
        assertNotNull(main.toolbar!!.navigationIcon)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.notification_icon_relative).visibility)

        // the finished KYC lasts: a new start reaches the main screen with the drawer, not the forced profile
        var again = AppDriver.start()
        // The sponsor screen may come first on a new start. Continue, then follow to what it
        // starts.
        if (again is Squeeze_Activity) { AppDriver.tap(again.findViewById(R.id.txtContinue)); again = AppDriver.follow(again) }
        assertTrue(AppDriver.screen(again).toString(), again is MainActivity)
        AppDriver.waitFor("the home screen") { shown(again as MainActivity) is Home_Fragment }
        assertNotNull((again as MainActivity).toolbar!!.navigationIcon)
        AppDriver.menu(again)
        assertTrue(again.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START))
    }

    /** Taps [button] and returns the message of the dialog that answers it. */
    private fun answer(a: MainActivity, button: Int): String {
        AppDriver.dialog()?.dismiss()
        AppDriver.tap(a.findViewById(button))
        AppDriver.waitFor("the answer") { AppDriver.dialog()?.findViewById<TextView>(R.id.txt_msg) != null }
        return message()
    }

    @Test
    fun gatedPricesOfferToRequestAccessWhichIsStoredAndAnswered() {
        val main = logIn("anna.demir@example.com", "anna2026")
        // For this user both the crude and the offer prices are gated and open Access_Fragment.
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceCrud)
        assertTrue(shown(main) is Access_Fragment)
        AppDriver.menu(main, R.id.txtPriceOffer)
        assertTrue(shown(main) is Access_Fragment)
        val before = Store.rows("accessrequest").size
        // The request stores exactly one new accessrequest row carrying the logged-in UID.
        assertEquals("Your request for access has been received; we will contact you.", answer(main, R.id.hasNotAcces))
        assertEquals(before + 1, Store.rows("accessrequest").size)
        assertEquals("1001", Store.rows("accessrequest").last().get("UID").asString)
        val prefs = main.getSharedPreferences("Polymer", Context.MODE_PRIVATE)
        // Calls the check-login service directly with the saved UID and otp, to show that the
        // request alone grants no access.
        val check = ServiceHelper.getInstance().getCheckLogin(prefs.getString("UID", ""), prefs.getString("otp", ""), "true")!!.execute()
        assertEquals(false, check.body()!!.status!![0].hasAccess)
    }

    @Test
    fun requestingAccessAfterTheSessionEndedElsewhereShowsTheRetryPanel() = restoringUsers {
        val main = logIn("anna.demir@example.com", "anna2026")
        AppDriver.menu(main, R.id.linerPrice, R.id.txtPriceCrud)
        assertTrue(shown(main) is Access_Fragment)
        // After forgetOtp the saved otp no longer matches the server, so the tap ends in the retry
        // panel instead of a message.
        Prices.forgetOtp()
        AppDriver.tap(main.findViewById(R.id.hasNotAcces))
        AppDriver.waitFor("the retry panel") { shown(main)!!.requireView().findViewById<View>(R.id.rltTry).visibility == View.VISIBLE }
    }

    @Test
    fun changePasswordStoresTheNewSessionAndStaysLoggedIn() = restoringUsers {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 1)
        assertTrue(shown(main) is ChangePassword_Fragment)
        val oldOtp = user("anna.demir@example.com").get("OTP").asString
        type(main, R.id.edt_currentpassword, "anna2026")
        type(main, R.id.edt_newpassword, "anna-2027")
        type(main, R.id.edt_confirmpassword, "anna-2027")
        assertEquals("Password changed", answer(main, R.id.btn_change))
        val anna = user("anna.demir@example.com")
        assertEquals("anna-2027", anna.get("Password").asString)
        // A password change issues a new OTP, and the app must store it in preferences, or its
        // next calls would not match the server.
        assertNotEquals(oldOtp, anna.get("OTP").asString)
        assertEquals(anna.get("OTP").asString, main.getSharedPreferences("Polymer", Context.MODE_PRIVATE).getString("otp", null))
        // Opening feedback afterwards must load its types and keep the activity open, which shows
        // that the new OTP works.
        drawer(main, 2)
        AppDriver.waitFor("the feedback types") { main.findViewById<Spinner>(R.id.spnrFeedback).adapter != null }
        assertFalse(main.isFinishing)
    }

    @Test
    fun changePasswordRefusesAWrongCurrentPasswordAndBadNewOnes() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 1)
        // The refusals run in order: all fields empty, a new password too short, the new and
        // confirm fields differing, then a wrong current password.
        assertEquals(main.getString(R.string.changepasswordnofill), answer(main, R.id.btn_change))
        type(main, R.id.edt_currentpassword, "anna2026")
        type(main, R.id.edt_newpassword, "short")
        type(main, R.id.edt_confirmpassword, "short")
        assertEquals(main.getString(R.string.minpassword), answer(main, R.id.btn_change))
        type(main, R.id.edt_newpassword, "anna-2027")
        type(main, R.id.edt_confirmpassword, "anna-2028")
        assertEquals("Sorry, your 'New Password' and 'Confirm Password' did not match. Please re-type and try again.",
            answer(main, R.id.btn_change))
        type(main, R.id.edt_currentpassword, "wrong-one")
        // The confirm field is matched again here, so only the current password is wrong.
        type(main, R.id.edt_confirmpassword, "anna-2027")
        assertEquals("The current password is wrong", answer(main, R.id.btn_change))
        // After all four refusals the stored password is unchanged.
        assertEquals("anna2026", user("anna.demir@example.com").get("Password").asString)
    }

    @Test
    fun feedbackOfAChosenTypeIsSentAndStored() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 2)
        assertTrue(shown(main) is FeedBack_Fragment)
        val types = main.findViewById<Spinner>(R.id.spnrFeedback)
        AppDriver.waitFor("the feedback types") { types.adapter != null }
        // Reads the text of every spinner row, the hint at position 0 included.
        assertEquals(listOf("Select Category", "Suggestion", "Complaint", "Price query"), (0 until types.count).flatMap { AppDriver.texts(types.adapter.getView(it, null, types)) })
        // Position 2 is Complaint and is stored as FeedbackTypeId 2, so the hint at 0 does not
        // shift the ids. Settling lets the selection callback run.
        types.setSelection(2)
        AppDriver.settle(300)
        type(main, R.id.edtComment, "Please add PET prices for Turkey")
        assertEquals("Thank you, your feedback is saved", answer(main, R.id.btnSend))
        val row = Store.rows("feedback").last()
        assertEquals("2", row.get("FeedbackTypeId").asString)
        assertEquals("Please add PET prices for Turkey", row.get("Comments").asString)
    }

    @Test
    fun feedbackWantsATypeAndAComment() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 2)
        val types = main.findViewById<Spinner>(R.id.spnrFeedback)
        AppDriver.waitFor("the feedback types") { types.adapter != null }
        val before = Store.rows("feedback").size
        type(main, R.id.edtComment, "No type chosen")
        assertEquals(main.getString(R.string.not_fill_mandatory_data), answer(main, R.id.btnSend))
        types.setSelection(1)
        AppDriver.settle(300)
        // A comment made only of spaces counts as empty.
        type(main, R.id.edtComment, "  ")
        assertEquals(main.getString(R.string.not_fill_mandatory_data), answer(main, R.id.btnSend))
        // Neither refusal stored a row.
        assertEquals(before, Store.rows("feedback").size)
    }

    private fun page(main: MainActivity): String? =
        shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data

    @Test
    fun contactUsShowsThePageAndSendsTheForm() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 4)
        assertTrue(shown(main) is ContactAndTerm_Fragment)
        // Waits until the contact page text from the server is loaded into the WebView.
        AppDriver.waitFor("the contact page") { page(main)?.contains("Market Data Desk, 5 Harbour Road") == true }
        type(main, R.id.fullName, "Anna Demir")
        type(main, R.id.companyName, "Polimer Plastik A.S.")
        type(main, R.id.email_id, "anna.demir@example.com")
        type(main, R.id.mobileNo, "5325550101")
        type(main, R.id.edtMessage, "Please call me about a subscription")
        assertEquals("Thank you, we will get back to you", answer(main, R.id.btnSubmit))
        val row = Store.rows("contactus").last()
        assertEquals("Polimer Plastik A.S.", row.get("CompanyName").asString)
        assertEquals("Please call me about a subscription", row.get("Message").asString)
    }

    @Test
    fun contactUsChecksEmptyAndInvalidFields() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 4)
        val before = Store.rows("contactus").size
        assertEquals(main.getString(R.string.fillcontactus), answer(main, R.id.btnSubmit))
        type(main, R.id.fullName, "Anna Demir")
        type(main, R.id.companyName, "Polimer Plastik A.S.")
        type(main, R.id.email_id, "anna.demir@example.com")
        // A three-digit phone number is refused before the email is checked.
        type(main, R.id.mobileNo, "532")
        type(main, R.id.edtMessage, "Hello")
        assertEquals(main.getString(R.string.validphone), answer(main, R.id.btnSubmit))
        type(main, R.id.mobileNo, "5325550101")
        // An email with no domain after the at sign is refused.
        type(main, R.id.email_id, "anna.demir@")
        assertEquals(main.getString(R.string.validemailid), answer(main, R.id.btnSubmit))
        assertEquals(before, Store.rows("contactus").size)
    }

    @Test
    fun termsShowTheTermsPage() {
        val main = logIn("anna.demir@example.com", "anna2026")
        drawer(main, 5)
        assertTrue(shown(main) is ContactAndTerm_Fragment)
        AppDriver.waitFor("the terms") { page(main)?.contains("Redistribution is not allowed.") == true }
        // The terms page uses the same fragment but hides its contact form.
        assertEquals(View.GONE, main.findViewById<View>(R.id.lin_contact_us_form).visibility)
    }
}
