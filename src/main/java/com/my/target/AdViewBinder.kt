package com.my.target

import android.content.Context
import android.view.View

import com.my.target.common.menu.MenuFactory

import java.lang.ref.WeakReference

/**
 * Holds a reference to an [AdImageView] to be populated with the image from an [AdData] object.
 *
 * Contains factory methods for creating instances.
 */
class AdViewBinder constructor (adData: AdData?, menuFactory: MenuFactory?, imageCallback: ImageUtils.ImageCallback?) {
    /**
     * Weak so this binder never keeps the view alive.
     */
    var viewRef: WeakReference<AdImageView>? = null

    val clickListener: View.OnClickListener?
    val clickHandler: ClickHandler?
    val clickUrl: String?
    val adData: AdData?
    val imageCallback: ImageUtils.ImageCallback?

    /**
     * Unbinds the bound view and clears its image and listeners.
     * Does nothing while no view is bound.
     */
    fun unbind() {
        if (clickHandler != null) {
            // Runs even when no view is bound, so the handler drops the context callback in every
            // case.
            clickHandler.setCallback(null)
        }
        val viewRef = viewRef
        if (viewRef != null) {
            val view = viewRef.get()
            if (view != null) {
                val data = adData
                if (data != null) {
                    // Stops the load started in bind for this view before the view is cleared.
                    ImageUtils.cancelLoad(data.getImage(), view)
                }

                clearView(view)
                viewRef.clear()
                this.viewRef = null
            }
        }
    }

    fun handleClick(context: Context) {
        val clickHandler = clickHandler
        // No handler when data is null or menu options are null or empty; then a click opens
        // clickUrl, or does nothing if that is null.
        if (clickHandler == null) {
            val clickUrl = clickUrl
            if (clickUrl != null) {
                UrlOpener.open(clickUrl, context)
            }
            return
        }
        // Repeated clicks while the menu is open do not show it again.
        if (!clickHandler.isShowing()) {
            clickHandler.show(context)
        }
    }

    fun handleViewClick(v: View) {
        handleClick(v.context)
    }

    fun clearView(hostView: AdImageView) {
        hostView.setImageBitmap(null)
        hostView.setImageDrawable(null)
        hostView.visibility = View.GONE
        hostView.setOnClickListener(null)
    }

    fun bind(hostView: AdImageView, contextProvider: ContextCallback) {
        if (adData == null) {
            // No image to set, hide view
            clearView(hostView)
            return
        }

        if (clickHandler != null) {
            clickHandler.setCallback(contextProvider)
        }

        // Stored before the early return below, so unbind also clears a view that kept its own
        // image.
        viewRef = WeakReference(hostView)

        hostView.visibility = View.VISIBLE
        hostView.setOnClickListener(clickListener)
        // An image already on the view is kept, but visibility and the click listener were set
        // above, so a reused view still becomes clickable.
        if (hostView.hasImage()) {
            // View already has an image, don't override
            return
        }

        // A ready bitmap is set at once; otherwise the image is loaded and imageCallback is passed
        // along.
        val bitmap = adData.getImage().bitmap
        if (bitmap != null) {
            hostView.setImageBitmap(bitmap);
        } else {
            ImageUtils.loadImage(adData.getImage(), hostView, imageCallback)
        }

    }

    interface ContextCallback {
        /**
         * Called with the context of the action taking place.
         */
        fun onAction(context: Context?)
    }

    init {
        this.imageCallback = imageCallback
        if (adData == null) {
            this.clickHandler = null
            this.clickListener = null
            this.adData = null
            this.clickUrl = null
        } else {
            this.clickHandler = adData.getMenuOptions()?.let {
                if (it.isNotEmpty()) {
                    // Use the default menu factory when none is given
                    ClickHandler.create(it, menuFactory ?: DefaultMenuFactory())
                } else {
                    // No menu options, clicks open the click URL directly
                    null
                }
            }
            this.clickUrl = adData.getClickUrl()
            this.clickListener = View.OnClickListener { v -> handleViewClick(v) }
            this.adData = adData
        }
    }

    companion object {
        /**
         * Creates a new instance of the viewBinder based on the provided [AdData].
         */
        @JvmStatic
        fun create(adData: AdData?): AdViewBinder {
            return create(adData, null, null)
        }

        /**
         * Creates a new instance of the viewBinder based on the provided [AdData], [MenuFactory]
         * and [ImageUtils.ImageCallback].
         */
        @JvmStatic
        fun create(adData: AdData?,
                   menuFactory: MenuFactory?,
                   imageCallback: ImageUtils.ImageCallback?): AdViewBinder {
            return AdViewBinder(adData, menuFactory, imageCallback)
        }
    }
}
