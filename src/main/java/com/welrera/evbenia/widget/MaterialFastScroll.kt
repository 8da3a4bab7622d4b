/*
 * A plain View subclass with the two-argument constructor used for layout inflation, and no code
 * of its own.
 */
package com.welrera.evbenia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MaterialFastScroll(context: Context, attrs: AttributeSet?) : View(context, attrs)
