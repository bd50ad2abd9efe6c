/*
 * Provides static helpers that hide an Activity's on-screen keyboard and that check text fields
 * for blank or too-short input. Callers use them through the companion object without creating a
 * Global.
 */
package com.vellemex.Constant

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class Global(private val mContext: Context) {

    companion object {
        fun hideSoftKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // When no view has focus, a new View on the activity stands in, so windowToken is
            // always read from a non-null view.
            inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken, 0
            )
        }

        fun hideKeyboard(activity: Activity) {
            val view = activity.findViewById<View>(android.R.id.content)
            if (view != null) {
                val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }

        // Returns true when the trimmed field is empty.
        fun isFieldEmpty(field: String): Boolean {
            // The predicate strips every character up to and including the space, so a field
            // holding only tabs and newlines also counts as empty.
            return field.trim { it <= ' ' }.length == 0
        }

        // Returns true when the trimmed field has fewer than 4 characters.
        fun checkFieldMobileNumber(field: String): Boolean {
            return field.trim { it <= ' ' }.length < 4
        }
    }
}
