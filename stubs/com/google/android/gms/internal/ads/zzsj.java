// Stand-in for the ads SDK's internal method-number table, which is not served here: method n
// (1 to 7) takes case n of the message's dispatch.
package com.google.android.gms.internal.ads;

final class zzsj {
    static final int[] zzdi = { 1, 2, 3, 4, 5, 6, 7 };
}
