/*
 * Supplier that always returns the one value given to its constructor, printed as
 * Suppliers.ofInstance and compared by that value.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdm implements Serializable, zzdj {
    final Object zza;

    public zzdm(Object obj) {
        this.zza = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof zzdm) {
            zzdm other = (zzdm) obj;
            Object value = this.zza;
            Object otherValue = other.zza;
            return value == otherValue || value.equals(otherValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of a one-element array, that is 31 plus the value's hash, so a value hashing to 5
        // gives 36 and null gives 31.
        return Arrays.hashCode(new Object[]{this.zza});
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.zza);
        return "Suppliers.ofInstance(" + value + ")";
    }

    @Override
    public final Object zza() {
        return this.zza;
    }
}
