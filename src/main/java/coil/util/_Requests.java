/*
 * Holds default image request options and decides whether a request may load at an inexact size,
 * from its precision and how its size resolver was chosen.
 */
package coil.util;

import coil.request.CachePolicy;
import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.size.DisplaySizeResolver;
import coil.size.Precision;
import coil.transition.Transition$Factory;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.Dispatchers;

/*
 * This file contains utility functions for image requests.
 */
public abstract class _Requests {

    /**
     * First dispatcher is the main thread's immediate one, then IO three times; no transition,
     * automatic precision, and the three trailing cache policies are enabled.
     */
    public static final DefaultRequestOptions DEFAULT_REQUEST_OPTIONS = new DefaultRequestOptions(
            Dispatchers.getMain().getImmediate(),
            Dispatchers.getIO(),
            Dispatchers.getIO(),
            Dispatchers.getIO(),
            Transition$Factory.NONE,
            Precision.AUTOMATIC,
            _Utils.DEFAULT_BITMAP_CONFIG,
            true,
            false,
            null,
            null,
            null,
            CachePolicy.ENABLED,
            CachePolicy.ENABLED,
            CachePolicy.ENABLED
    );

    /**
     * Return true if inexact sizes are allowed for the current request. If this is false, sizes
     * will be exact.
     */
    public static final boolean getAllowInexactSize(ImageRequest request) {
        Precision precision = request.precision;
        switch (precision) {
            case EXACT: return false;
            case INEXACT: return true;
            // True only when the request set no size resolver itself yet resolved to a
            // DisplaySizeResolver; an explicitly set DisplaySizeResolver gives false.
            case AUTOMATIC: return request.defined.sizeResolver == null && request.sizeResolver instanceof DisplaySizeResolver;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
