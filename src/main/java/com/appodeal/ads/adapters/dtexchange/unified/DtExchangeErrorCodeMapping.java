/*
 * Builds, once at class load, a lookup from each InneractiveErrorCode constant's ordinal to a case
 * number from 1 to 11, so a switch over the error code can use a plain int. Constants not listed
 * keep 0.
 */
package com.appodeal.ads.adapters.dtexchange.unified;

import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

public abstract class DtExchangeErrorCodeMapping {
    /**
     * Indexed by ordinal(); its length equals the enum's constant count at runtime.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[InneractiveErrorCode.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at runtime
        // throws NoSuchFieldError, is skipped and leaves its slot 0 instead of failing class
        // initialization.
        try {
            mapping[InneractiveErrorCode.CONNECTION_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.LOAD_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.CONNECTION_TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.IN_FLIGHT_TIMEOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.INVALID_INPUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.SPOT_DISABLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.UNKNOWN_APP_ID.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.SERVER_INVALID_RESPONSE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.NO_FILL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.CANCELLED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InneractiveErrorCode.ERROR_CODE_NATIVE_VIDEO_NOT_SUPPORTED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
