// Stand-in for the ads SDK's internal message base class, which is not served here: it keeps each
// message type's default instance and asks the message itself for its parts.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public abstract class zzdqd {
    private static final ConcurrentHashMap<Class<?>, zzdqd> defaultInstances = new ConcurrentHashMap<>();

    /** Registers the default instance of a message type. */
    protected static void zza(Class<?> type, zzdqd defaultInstance) {
        defaultInstances.put(type, defaultInstance);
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
