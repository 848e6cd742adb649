// Stand-in for the ads SDK's internal message parser interface, which is not served here.
package com.google.android.gms.internal.ads;

public interface zzdrw {
}
