/*
 * Byte-array flag under a fixed name: zza decodes the Base64 string and parses the bytes with
 * zzhr.zzk.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhu zza;

    /**
     * The str, flag and bytes arguments are not passed on: the name is fixed, true is always
     * given, and only the decoder is kept.
     */
    public zzcy(zzcz flagsFactory, String str, Object obj, boolean flag, zzhu decoder, byte[] bytes) {
        super(flagsFactory, "getTokenRefactor__blocked_packages", obj, true, null);
        this.zza = decoder;
    }

    @Override
    public final Object zza(Object obj) {
        try {
            // The standard alphabet, not URL-safe. Bad Base64 or a parse failure is logged and
            // yields null.
            return zzhr.zzk(Base64.decode((String) obj, Base64.NO_PADDING | Base64.NO_WRAP));
        } catch (IOException | IllegalArgumentException e) {
            Log.e("PhenotypeFlag", "Invalid byte[] value for " + zzc() + ": " + ((String) obj));
            return null;
        }
    }
}
