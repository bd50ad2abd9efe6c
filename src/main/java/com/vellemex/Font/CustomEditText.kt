/*
 * A plain AppCompatEditText subclass for layouts, adding no behaviour of its own.
 */
package com.vellemex.Font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
