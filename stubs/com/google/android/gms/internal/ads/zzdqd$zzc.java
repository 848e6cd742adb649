// Stand-in for the ads SDK's internal default parser, which is not served here: nothing parses
// ads messages, so it keeps nothing.
package com.google.android.gms.internal.ads;

public class zzdqd$zzc implements zzdrw {

    public zzdqd$zzc(zzdqd defaultInstance) {
    }
}
