/*
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.view.View

class UserNameExistDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
