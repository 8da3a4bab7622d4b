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
	 * The first argument becomes rootView even though its field is declared last. fastScroller and
	 * recycler follow in that order.
	 */
	public DownloadListBinding(@NonNull FrameLayout frameLayout, @NonNull MaterialFastScroll materialFastScroll, @NonNull RecyclerView recyclerView) {
		this.rootView = frameLayout;
		this.fastScroller = materialFastScroll;
		this.recycler = recyclerView;
	}
	
}
