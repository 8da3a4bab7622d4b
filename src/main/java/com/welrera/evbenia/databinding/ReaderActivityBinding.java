package com.welrera.evbenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrera.evbenia.ui.reader.ReaderColorFilterView;
import com.welrera.evbenia.ui.reader.ReaderNavigationOverlayView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Seventeen final, non-null view references, each set exactly once in the constructor.
 */
public final class ReaderActivityBinding {
	
	@NonNull
	public final ImageButton actionCropBorders;
	
	@NonNull
	public final ImageButton actionReadingMode;
	
	@NonNull
	public final ImageButton actionRotation;
	
	@NonNull
	public final ImageButton actionSettings;
	
	@NonNull
	public final View brightnessOverlay;
	
	@NonNull
	public final ReaderColorFilterView colorOverlay;
	
	@NonNull
	public final ComposeView dialogRoot;
	
	@NonNull
	public final ReaderNavigationOverlayView navigationOverlay;
	
	@NonNull
	public final ComposeView pageNumber;
	
	@NonNull
	public final FrameLayout readerContainer;
	
	@NonNull
	public final FrameLayout readerMenu;
	
	@NonNull
	public final LinearLayout readerMenuBottom;
	
	@NonNull
	public final ComposeView readerNav;
	
	@NonNull
	public final FrameLayout rootView;
	
	@NonNull
	public final MaterialToolbar toolbar;
	
	@NonNull
	public final ConstraintLayout toolbarBottom;
	
	@NonNull
	public final FrameLayout viewerContainer;
	
	/**
	 * rootView comes first, then the other fields in declaration order. Several arguments share a
	 * type (four ImageButtons, three ComposeViews, four FrameLayouts), so swapping two of them
	 * still compiles. Order within each group: crop borders, reading mode, rotation, settings;
	 * dialogRoot, pageNumber, readerNav; readerContainer, readerMenu, viewerContainer.
	 */
	public ReaderActivityBinding(@NonNull FrameLayout frameLayout, @NonNull ImageButton imageButton, @NonNull ImageButton imageButton1, @NonNull ImageButton imageButton2, @NonNull ImageButton imageButton3, @NonNull View view, @NonNull ReaderColorFilterView readerColorFilterView, @NonNull ComposeView composeView, @NonNull ReaderNavigationOverlayView readerNavigationOverlayView, @NonNull ComposeView composeView1, @NonNull FrameLayout frameLayout1, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout, @NonNull ComposeView composeView2, @NonNull MaterialToolbar materialToolbar, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout3) {
		this.rootView = frameLayout;
		this.actionCropBorders = imageButton;
		this.actionReadingMode = imageButton1;
		this.actionRotation = imageButton2;
		this.actionSettings = imageButton3;
		this.brightnessOverlay = view;
		this.colorOverlay = readerColorFilterView;
		this.dialogRoot = composeView;
		this.navigationOverlay = readerNavigationOverlayView;
		this.pageNumber = composeView1;
		this.readerContainer = frameLayout1;
		this.readerMenu = frameLayout2;
		this.readerMenuBottom = linearLayout;
		this.readerNav = composeView2;
		this.toolbar = materialToolbar;
		this.toolbarBottom = constraintLayout;
		this.viewerContainer = frameLayout3;
	}
	
}
