/*
 * Checks that inflating the reader error layout into a page image view attaches it as the page's
 * only child, and that the binding's two button fields are the same views that findViewById
 * returns for their ids.
 */
package com.welrera.evbenia.databinding

import android.view.LayoutInflater
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.reader.viewer.ReaderButton
import com.welrera.evbenia.ui.reader.viewer.ReaderPageImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderErrorBindingTest {
    @get:Rule
    val appState = FreshAppState()

    @Test
    fun inflateAddsTheErrorViewToThePageWithBothButtons() {
        val context = RuntimeEnvironment.getApplication()
        val page = ReaderPageImageView(context, null)
        // Because the page is passed as parent, the test expects inflate to attach the root, so
        // the empty page ends with exactly one child.
        val binding = ReaderErrorBinding.inflate(LayoutInflater.from(context), page)
        assertEquals(1, page.childCount)
        assertSame(binding.rootView, page.getChildAt(0))
        assertSame(binding.actionOpenInWebView, binding.rootView.findViewById<ReaderButton>(R.id.action_open_in_web_view))
        assertSame(binding.actionRetry, binding.rootView.findViewById<ReaderButton>(R.id.action_retry))
    }
}
