/*
 * Double-valued flag; zza parses the stored string, and the constructor ignores its boolean and
 * passes true.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
    public zzcx(zzcz flagsFactory, String str, Double d, boolean flag) {
        super(flagsFactory, str, d, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        Double d;
        try {
            // Accepts forms such as "1e3" (1000.0) and "NaN"; a malformed string is logged and
            // gives null.
            d = Double.parseDouble((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + zzc() + ": " + ((String) obj));
            d = null;
        }
        return d;
    }
}
