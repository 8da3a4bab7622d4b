/*
 * Memoizing supplier: the first zza call runs the delegate under a lock, stores its result in zzc
 * and drops the delegate, and later calls return zzc without locking.
 */
package com.google.android.gms.internal.auth;

final class zzdl implements zzdj {
    volatile zzdj zza;
    volatile boolean zzb;
    Object zzc;

    public zzdl(zzdj supplier) {
        supplier.getClass();
        this.zza = supplier;
    }

    @Override
    public final String toString() {
        Object obj = this.zza;
        if (obj == null) {
            String value = String.valueOf(this.zzc);
            obj = "<supplier that returned " + value + ">";
        }
        String description = String.valueOf(obj);
        return "Suppliers.memoize(" + description + ")";
    }

    @Override
    public final Object zza() {
        if (!this.zzb) {
            synchronized (this) {
                // Checked again under the lock, so two threads that both pass the first test still
                // run the delegate once; if it throws, zzb stays false and a later call retries.
                if (!this.zzb) {
                    zzdj supplier = this.zza;
                    supplier.getClass();
                    Object obj = supplier.zza();
                    this.zzc = obj;
                    this.zzb = true;
                    // Releases the delegate once the result is stored; toString then prints the
                    // result instead.
                    this.zza = null;
                    return obj;
                }
            }
        }
        return this.zzc;
    }
}
