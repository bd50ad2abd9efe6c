/*
 * A plain AppCompatButton subclass for layouts, adding no behaviour of its own.
 */
package com.vellemex.Font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
