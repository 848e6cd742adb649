// Stand-in for the ads SDK's internal builder of zzsh$zzw, which is not served here.
package com.google.android.gms.internal.ads;

public final class zzsh$zzw$zza {
}
