/*
 * Long-valued flag whose zza parses the stored string; the constructor ignores its last argument
 * and always passes true.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
    public zzcv(zzcz flagsFactory, String str, Long l, boolean flag) {
        super(flagsFactory, str, l, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        Long l;
        try {
            // "42" becomes 42, while "4.2" or null throws NumberFormatException, which is logged
            // and gives null.
            l = Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + zzc() + ": " + ((String) obj));
            l = null;
        }
        return l;
    }
}
