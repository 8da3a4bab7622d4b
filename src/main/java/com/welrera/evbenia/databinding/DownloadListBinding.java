/*
 * Holds the download list's root frame, recycler view and fast scroller as final fields set once
 * by the constructor.
 */
package com.welrera.evbenia.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrera.evbenia.widget.MaterialFastScroll;

public final class DownloadListBinding {
	
	@NonNull
	public final MaterialFastScroll fastScroller;
	
	@NonNull
	public final RecyclerView recycler;
	
	@NonNull
	public final FrameLayout rootView;
	
	/**
	 * rootView is the first argument although it is declared last among the fields.
	 */
	public DownloadListBinding(@NonNull FrameLayout rootView, @NonNull MaterialFastScroll fastScroller, @NonNull RecyclerView recycler) {
		this.rootView = rootView;
		this.fastScroller = fastScroller;
		this.recycler = recycler;
	}
	
}
