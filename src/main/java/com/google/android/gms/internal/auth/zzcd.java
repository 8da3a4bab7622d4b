/*
 * Immutable value pairing a required Context with an optional zzdj, printed as a FlagsContext with
 * hermetic file overrides; equality and hashing cover both parts.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    /**
     * A null context is rejected at once with NullPointerException, while a null supplier is
     * allowed and treated as a value in equals and hashCode.
     */
    public zzcd(Context context, zzdj supplier) {
        if (context == null) {
            throw new NullPointerException("Null context");
        }
        this.zza = context;
        this.zzb = supplier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the zzda accessors, so an instance can equal another zzda subclass
        // holding an equal context and supplier; two null suppliers count as equal.
        if (obj instanceof zzda) {
            zzda other = (zzda) obj;
            if (this.zza.equals(other.zza())) {
                zzdj supplier = this.zzb;
                zzdj otherSupplier = other.zzb();
                if (supplier == null) {
                    if (otherSupplier == null) {
                        return true;
                    }
                } else if (supplier.equals(otherSupplier)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.zza.hashCode() ^ 1000003) * 1000003;
        zzdj supplier = this.zzb;
        return hashCode ^ (supplier == null ? 0 : supplier.hashCode());
    }

    @Override
    public final String toString() {
        String contextString = this.zza.toString();
        return "FlagsContext{context=" + contextString + ", hermeticFileOverrides=" + String.valueOf(this.zzb) + "}";
    }

    @Override
    public final Context zza() {
        return this.zza;
    }

    @Override
    public final zzdj zzb() {
        return this.zzb;
    }
}
