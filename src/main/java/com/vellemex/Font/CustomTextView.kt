/*
 * A plain AppCompatTextView subclass for layouts, adding no behaviour of its own.
 */
package com.vellemex.Font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
