/*
 * A FrameLayout subclass that has only the XML inflation constructor and adds no behavior.
 */
package com.welrera.evbenia.ui.reader.viewer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ReaderPageImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
