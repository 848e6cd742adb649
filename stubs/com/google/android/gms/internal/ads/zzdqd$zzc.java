// Stand-in for the ads SDK's internal default parser, which is not served here: it holds the
// default instance that it parses into.
package com.google.android.gms.internal.ads;

public class zzdqd$zzc implements zzdrw {
    private final zzdqd defaultInstance;

    public zzdqd$zzc(zzdqd defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
