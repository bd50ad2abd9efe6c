/*
 * Closes the dialog passed in at construction whenever the view it is attached to is clicked.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.view.View

class DialogDismissListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
