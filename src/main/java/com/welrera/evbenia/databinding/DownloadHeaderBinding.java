/*
 * Holds a download header's card, reorder image and title text as final fields set once by the
 * constructor; it does no inflation or view lookup itself.
 */
package com.welrera.evbenia.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class DownloadHeaderBinding {
	
	@NonNull
	public final MaterialCardView container;
	
	@NonNull
	public final ImageView reorder;
	
	@NonNull
	public final TextView title;
	
	public DownloadHeaderBinding(@NonNull MaterialCardView container, @NonNull ImageView reorder, @NonNull TextView title) {
		this.container = container;
		this.reorder = reorder;
		this.title = title;
	}
	
}
