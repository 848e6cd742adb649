// Stand-in for the ads SDK's internal message base class, which is not served here: it asks the
// message itself for its parts.
package com.google.android.gms.internal.ads;

public abstract class zzdqd {

    /** Registers the default instance of a message type; nothing here looks it up. */
    protected static void zza(Class<?> type, zzdqd defaultInstance) {
    }

    /** Message info: the default instance with its field description and field names. */
    protected static Object zza(zzdqd defaultInstance, String info, Object[] objects) {
        return new Object[] { defaultInstance, info, objects };
    }

    /** Dispatch for the message's parts, the method numbers mapped through zzsj.zzdi. */
    protected abstract Object zza(int method, Object arg0, Object arg1);

    /** A new builder for this message type. */
    public Object zzazo() {
        return zza(2, null, null);
    }
}
