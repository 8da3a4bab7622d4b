/*
 * Keeps the views of one download row (chapter title, manga title, progress bar, progress text and
 * the enclosing card) as final fields assigned in the constructor, which inflates and looks up
 * nothing itself.
 */
package com.welrera.evbenia.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DownloadItemBinding {
	
	@NonNull
	public final TextView chapterTitle;
	
	@NonNull
	public final MaterialCardView container;
	
	@NonNull
	public final LinearProgressIndicator downloadProgress;
	
	@NonNull
	public final TextView downloadProgressText;
	
	@NonNull
	public final TextView mangaFullTitle;
	
	/**
	 * Argument order matters: the three TextViews are chapterTitle, downloadProgressText and
	 * mangaFullTitle, in that order.
	 */
	public DownloadItemBinding(@NonNull TextView chapterTitle, @NonNull MaterialCardView container, @NonNull LinearProgressIndicator downloadProgress, @NonNull TextView downloadProgressText, @NonNull TextView mangaFullTitle, @NonNull ImageButton imageButton, @NonNull ImageView imageView) {
		// Each field takes the argument of the same name; because three arguments share the
		// TextView type, the compiler cannot catch a swapped call.
		this.chapterTitle = chapterTitle;
		this.container = container;
		this.downloadProgress = downloadProgress;
		this.downloadProgressText = downloadProgressText;
		this.mangaFullTitle = mangaFullTitle;
	}
	
}
