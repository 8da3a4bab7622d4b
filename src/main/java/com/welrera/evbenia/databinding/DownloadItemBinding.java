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
	 * Argument order matters: the first TextView becomes chapterTitle, progressText becomes
	 * downloadProgressText and the fifth argument, textView1, becomes mangaFullTitle.
	 */
	public DownloadItemBinding(@NonNull TextView textView, @NonNull MaterialCardView materialCardView, @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView progressText, @NonNull TextView textView1, @NonNull ImageButton imageButton, @NonNull ImageView imageView) {
		this.chapterTitle = textView;
		this.container = materialCardView;
		this.downloadProgress = progressIndicator;
		this.downloadProgressText = progressText;
		this.mangaFullTitle = textView1;
	}
	
}
