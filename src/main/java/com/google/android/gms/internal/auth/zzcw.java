/*
 * Boolean-valued flag that maps a string to TRUE, FALSE or null using two patterns from zzcb; the
 * constructor always passes true for the last argument.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
    public zzcw(zzcz flagsFactory, String str, Boolean bool, boolean flag) {
        super(flagsFactory, str, bool, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        Boolean bool;
        // The TRUE pattern is tried first, so a string matching both gives TRUE; a string matching
        // neither is logged and gives null.
        if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
            bool = Boolean.TRUE;
        } else if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            Log.e("PhenotypeFlag", "Invalid boolean value for " + zzc() + ": " + ((String) obj));
            bool = null;
        }
        return bool;
    }
}
