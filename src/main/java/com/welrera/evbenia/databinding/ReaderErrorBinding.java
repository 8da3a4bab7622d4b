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
	
	public ReaderErrorBinding(@NonNull LinearLayout linearLayout, @NonNull ReaderButton readerButton, @NonNull ReaderButton readerButton1) {
		this.rootView = linearLayout;
		this.actionOpenInWebView = readerButton;
		this.actionRetry = readerButton1;
	}
	
	@NonNull
	public static ReaderErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ReaderPageImageView readerPageImageView) {
		// Inflated against the parent with attachToRoot false, then added explicitly. The view is
		// attached before the lookups below, so it stays attached even if one of them throws.
		View view = layoutInflater.inflate(R.layout.reader_error, readerPageImageView, false);
		readerPageImageView.addView(view);
		// i always holds the last ID looked up, so the exception names the view that was missing.
		int i = R.id.action_open_in_web_view;
		ReaderButton readerButton = (ReaderButton) ViewBindings.findChildViewById(view, i);
		if (readerButton != null) {
			i = R.id.action_retry;
			ReaderButton readerButton1 = (ReaderButton) ViewBindings.findChildViewById(view, i);
			if (readerButton1 != null) {
				// The layout root must be a LinearLayout, or this cast throws.
				return new ReaderErrorBinding((LinearLayout) view, readerButton, readerButton1);
			}
		}
		String str = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
		throw new NullPointerException(str);
	}
	
}
