/*
 * Covers the app's start: login, session reuse, update prompts, sign-up, the forgotten-password
 * page, exit confirmation and the crash mail. logIn() types credentials on the first screen, taps
 * login, follows to the next activity and passes the optional sponsor screen through
 * pastTheSponsor(). Messages are read either from the current dialog's txt_msg or from the latest
 * toast.
 */
package com.vellemex

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import com.vellemex.Activity.ForceUpdate_Activity
import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.Squeeze_Activity
import com.vellemex.Fragment.Home_Fragment
import com.vellemex.Interface.ServiceHelper
import com.vellemex.app.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.Store

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAndLoginTest {
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun logIn(email: String, password: String): Activity {
        val login = AppDriver.start()
        // If the first screen is not the login screen, the failure message lists the texts it
        // shows.
        assertTrue(AppDriver.screen(login).toString(), login is Login_Activity)
        type(login, R.id.edt_username, email)
        type(login, R.id.edt_password, password)
        AppDriver.tap(login.findViewById(R.id.btn_login))
        // The screen after login may be Squeeze_Activity.
        return pastTheSponsor(AppDriver.follow(login))
    }

    private fun pastTheSponsor(a: Activity): Activity {
        // Any screen other than the sponsor screen is returned unchanged.
        if (a !is Squeeze_Activity) return a
        AppDriver.tap(a.findViewById(R.id.txtContinue))
        return AppDriver.follow(a)
    }

    private fun message(): String = AppDriver.dialog()!!.findViewById<android.widget.TextView>(R.id.txt_msg).text.toString()

    @Test
    fun logsInThenStartsStraightIntoTheMainScreenUntilTheSessionIsGone() {
        val main = logIn("anna.demir@example.com", "anna2026")
        assertTrue(main is MainActivity)
        AppDriver.waitFor { (main as MainActivity).supportFragmentManager.findFragmentById(R.id.content_frame) is Home_Fragment }
        // A successful login stores UID and checkClick in the "Polymer" preferences.
        val prefs = main.getSharedPreferences("Polymer", Context.MODE_PRIVATE)
        assertEquals("1001", prefs.getString("UID", null))
        assertEquals("false", prefs.getString("checkClick", null))

        // Starting again with the stored session goes to the main screen without a login.
        assertTrue(pastTheSponsor(AppDriver.start()) is MainActivity)

        // a login elsewhere replaces the stored session's OTP
        ServiceHelper.getInstance().getLogin("anna.demir@example.com", "anna2026")!!.execute()
        assertTrue(AppDriver.start() is Login_Activity)
    }

    @Test
    fun wrongPasswordAndEmptyFieldsShowTheirMessagesAndStay() {
        val login = logIn("anna.demir@example.com", "wrong")
        assertTrue(login is Login_Activity)
        // A wrong password keeps the login screen open and shows the server's message in a dialog.
        assertEquals("Invalid e-mail or password", message())

        // The dialog is dismissed so the next message is read from a new one.
        AppDriver.dialog()!!.dismiss()
        type(login, R.id.edt_password, "")
        AppDriver.tap(login.findViewById(R.id.btn_login))
        assertEquals(login.getString(R.string.signupnofill), message())
        assertTrue(AppDriver.follow(login) is Login_Activity)
    }

    @Test
    fun anUpdateIsOfferedAndAForcedOneCannotBeSkipped() {
        // Changes the shared versions row in Store; the finally block restores it so other tests
        // start without an update.
        val android = Store.rows("versions").first { it.get("Platform").asString == "android" }
        try {
            // Raising Latest alone offers an update that can be cancelled, after which the login
            // screen follows.
            android.addProperty("Latest", "1.1")
            var update = AppDriver.start()
            assertTrue(update is ForceUpdate_Activity)
            assertEquals(View.VISIBLE, update.findViewById<View>(R.id.layoutForceUpdate).visibility)
            AppDriver.tap(update.findViewById(R.id.btnCancel))
            assertTrue(AppDriver.follow(update) is Login_Activity)

            // Raising Min as well makes the update forced: the cancel layout is hidden, the cancel
            // button is not shown, and the update button opens a VIEW intent.
            android.addProperty("Min", "1.1")
            update = AppDriver.start()
            assertEquals(View.GONE, update.findViewById<View>(R.id.layoutForceUpdate).visibility)
            assertFalse(update.findViewById<View>(R.id.btnCancel).isShown)
            AppDriver.tap(update.findViewById(R.id.btn_Update))
            assertEquals(Intent.ACTION_VIEW, shadowOf(update).nextStartedActivity.action)
        } finally {
            android.addProperty("Latest", "1.0")
            android.addProperty("Min", "1.0")
        }
    }

    @Test
    fun signUpChecksItsFieldsThenStoresTheUserWhoCanLogIn() {
        // the phone's id is the host's, as on a device
        val app = RuntimeEnvironment.getApplication()
        // Set before the sign-up screen starts, so the screen can read the id once
        // READ_PHONE_STATE is granted.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDeviceId("356938035643809")
        val login = AppDriver.start()
        AppDriver.tap(login.findViewById(R.id.btn_signup))
        val signUp = AppDriver.follow(login)
        assertTrue(signUp is RegistrationActivity_New)
        // the screen asks for the phone's state; the user allows it
        val request = shadowOf(signUp).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // Granting on the shadow and then calling onRequestPermissionsResult by hand stands in for
        // the system's answer.
        shadowOf(signUp).grantPermissions(*request.requestedPermissions)
        signUp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val submit = signUp.findViewById<View>(R.id.btnRegister_new)
        // Fields are checked in this order: empty fields, email format, password length, password
        // match; each submit shows a toast for the first failing check.
        AppDriver.tap(submit)
        assertEquals(signUp.getString(R.string.fieldmandatory), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.etFirstname, "Mehmet"); type(signUp, R.id.etLastname, "Kaya")
        type(signUp, R.id.etUsername, "mehmet.kaya"); type(signUp, R.id.etPassword, "kaya2026!")
        type(signUp, R.id.etConfirmpassword, "kaya2026!")
        AppDriver.tap(submit)
        assertEquals(signUp.getString(R.string.validemail), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.etUsername, "mehmet.kaya@example.com"); type(signUp, R.id.etPassword, "short")
        AppDriver.tap(submit)
        assertEquals(signUp.getString(R.string.passwordlength), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.etPassword, "kaya2026?")
        AppDriver.tap(submit)
        assertEquals(signUp.getString(R.string.passwordmatch), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.etPassword, "kaya2026!")
        AppDriver.tap(submit)
        // A valid form finishes the screen once the stub server accepts the user.
        AppDriver.waitFor { signUp.isFinishing }
        AppDriver.follow(signUp)
        // the new user logs in from the app's start
        val main = logIn("mehmet.kaya@example.com", "kaya2026!")
        assertTrue(AppDriver.screen(main).toString(), main is MainActivity)
        // The new user's UID is expected to be the last row added to the server's users.
        assertEquals(Store.rows("users").last().get("UID").asString,
            main.getSharedPreferences("Polymer", Context.MODE_PRIVATE).getString("UID", null))
    }

    @Test
    fun signUpOpensOnATabletThatHasNoPhoneId() {
        // No device id is set here, so the screen must open and validate without one.
        val login = AppDriver.start()
        AppDriver.tap(login.findViewById(R.id.btn_signup))
        val signUp = AppDriver.follow(login)
        val request = shadowOf(signUp).lastRequestedPermission!!
        shadowOf(signUp).grantPermissions(*request.requestedPermissions)
        signUp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        AppDriver.tap(signUp.findViewById(R.id.btnRegister_new))
        assertEquals(signUp.getString(R.string.fieldmandatory), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forgottenPasswordOpensThePageAndExitAsksFirst() {
        val login = AppDriver.start()
        AppDriver.tap(login.findViewById(R.id.forgotpassword))
        // The forgotten-password button starts an intent whose data contains forgot-password.
        assertTrue(shadowOf(login).nextStartedActivity.data.toString().contains("forgot-password"))

        val main = logIn("anna.demir@example.com", "anna2026")
        // Pressing back asks for confirmation, and the activity does not finish until ok is
        // tapped.
        main.onBackPressed()
        assertEquals("Are you sure you want to exit?", message())
        assertFalse(main.isFinishing)
        AppDriver.tap(AppDriver.dialog()!!.findViewById(R.id.ok))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aCrashOffersItsStackTraceByMail() {
        val app = RuntimeEnvironment.getApplication()
        // Calls the app's default uncaught-exception handler directly; it must start a send intent
        // whose text holds the exception.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val mail = shadowOf(app).nextStartedActivity
        assertNotNull(mail)
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("IllegalStateException: boom"))
        assertTrue(app is MyApplication)
    }
}
