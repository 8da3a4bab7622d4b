/*
 * Gathers the reader screen's views into final fields: the root frame, the top and bottom
 * toolbars, four action buttons, brightness, colour and navigation overlays, three Compose hosts,
 * and the menu, reader and viewer containers. The constructor only assigns its seventeen arguments
 * and performs no inflation or lookup, so every reference is only as correct as the caller's
 * argument order.
 */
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

public final class ReaderActivityBinding {
	
	@NonNull
	public final ImageButton actionCropBorders;
	
	@NonNull
	public final ImageButton actionReadingMode;
	
	@NonNull
	public final ImageButton actionRotation;
	
	@NonNull
	public final ImageButton actionSettings;
	
	/**
	 * Brightness is covered by a plain View, while colour filtering uses the dedicated
	 * ReaderColorFilterView in colorOverlay.
	 */
	@NonNull
	public final View brightnessOverlay;
	
	@NonNull
	public final ReaderColorFilterView colorOverlay;
	
	/**
	 * dialogRoot, pageNumber and readerNav are ComposeView hosts, so their contents are set as
	 * Compose content rather than as child views.
	 */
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
	 * Arguments after rootView run in alphabetical order of name; the four ImageButtons, three
	 * ComposeViews and four FrameLayouts share types, so a swap among them still compiles.
	 */
	public ReaderActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageButton actionCropBorders, @NonNull ImageButton actionReadingMode, @NonNull ImageButton actionRotation, @NonNull ImageButton actionSettings, @NonNull View brightnessOverlay, @NonNull ReaderColorFilterView colorOverlay, @NonNull ComposeView dialogRoot, @NonNull ReaderNavigationOverlayView navigationOverlay, @NonNull ComposeView pageNumber, @NonNull FrameLayout readerContainer, @NonNull FrameLayout readerMenu, @NonNull LinearLayout readerMenuBottom, @NonNull ComposeView readerNav, @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout toolbarBottom, @NonNull FrameLayout viewerContainer) {
		this.rootView = rootView;
		this.actionCropBorders = actionCropBorders;
		this.actionReadingMode = actionReadingMode;
		this.actionRotation = actionRotation;
		this.actionSettings = actionSettings;
		this.brightnessOverlay = brightnessOverlay;
		this.colorOverlay = colorOverlay;
		this.dialogRoot = dialogRoot;
		this.navigationOverlay = navigationOverlay;
		this.pageNumber = pageNumber;
		this.readerContainer = readerContainer;
		this.readerMenu = readerMenu;
		this.readerMenuBottom = readerMenuBottom;
		this.readerNav = readerNav;
		this.toolbar = toolbar;
		this.toolbarBottom = toolbarBottom;
		this.viewerContainer = viewerContainer;
	}
	
}
