/*
 * A view with no behavior of its own, inflatable from XML through this constructor.
 */
package com.welrera.evbenia.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ReaderColorFilterView(context: Context, attrs: AttributeSet?) : View(context, attrs)
