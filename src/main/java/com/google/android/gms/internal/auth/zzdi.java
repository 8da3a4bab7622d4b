/*
 * Present-value holder: zzb always reports true, and zza returns the wrapped object, which also
 * drives equals, hashCode and the Optional.of text.
 */
package com.google.android.gms.internal.auth;

final class zzdi extends zzdh {
    private final Object zza;

    public zzdi(Object obj) {
        this.zza = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof zzdi) {
            return this.zza.equals(((zzdi) obj).zza);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a value whose hash is 1 gives 1502476573; for large hashes the int sum wraps
        // around.
        return this.zza.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.zza);
        return "Optional.of(" + value + ")";
    }

    @Override
    public final Object zza() {
        return this.zza;
    }

    @Override
    public final boolean zzb() {
        return true;
    }
}
