/*
 * Inflates the reader's error layout into a page image view and binds its open-in-web-view and
 * retry buttons, throwing with the missing view's resource name when either is absent.
 */
package com.welrera.evbenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.welrera.evbenia.R;
import com.welrera.evbenia.ui.reader.viewer.ReaderButton;
import com.welrera.evbenia.ui.reader.viewer.ReaderPageImageView;

public final class ReaderErrorBinding {
	
	@NonNull
	public final ReaderButton actionOpenInWebView;
	
	@NonNull
	public final ReaderButton actionRetry;
	
	@NonNull
	public final LinearLayout rootView;
	
	public ReaderErrorBinding(@NonNull LinearLayout rootView, @NonNull ReaderButton actionOpenInWebView, @NonNull ReaderButton actionRetry) {
		this.rootView = rootView;
		this.actionOpenInWebView = actionOpenInWebView;
		this.actionRetry = actionRetry;
	}
	
	@NonNull
	public static ReaderErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ReaderPageImageView readerPageImageView) {
		// With attachToRoot false the parent only supplies layout parameters; the view is attached
		// explicitly next.
		View view = layoutInflater.inflate(R.layout.reader_error, readerPageImageView, false);
		// Attaching precedes the lookups, so a missing button throws with the layout already added
		// to readerPageImageView.
		readerPageImageView.addView(view);
		// id always holds the last ID looked up, so the exception names the view that was missing.
		int id = R.id.action_open_in_web_view;
		ReaderButton actionOpenInWebView = (ReaderButton) ViewBindings.findChildViewById(view, id);
		if (actionOpenInWebView != null) {
			id = R.id.action_retry;
			ReaderButton actionRetry = (ReaderButton) ViewBindings.findChildViewById(view, id);
			if (actionRetry != null) {
				return new ReaderErrorBinding((LinearLayout) view, actionOpenInWebView, actionRetry);
			}
		}
		// For example, if the web-view button exists but action_retry does not, id holds
		// R.id.action_retry and its full resource name ends the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
	
}
