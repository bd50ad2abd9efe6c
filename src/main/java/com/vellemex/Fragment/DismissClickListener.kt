/*
 * Click handler that closes the given dialog whenever its view is tapped.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
