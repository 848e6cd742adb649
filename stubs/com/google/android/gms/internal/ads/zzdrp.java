// Stand-in for the ads SDK's internal message interface, which is not served here.
package com.google.android.gms.internal.ads;

public interface zzdrp {
}
