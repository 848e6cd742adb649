/*
 * Holds a message with one boolean and one int, each paired with a presence bit in the shared zzdj
 * flags field. A single default instance is registered with zzdqd when the class loads. zznt makes
 * new builders from that instance, and zza answers indexed requests for new instances, builders,
 * the parser and fixed values.
 */
package com.google.android.gms.internal.ads;

public final class zzsh$zzw extends zzdqd implements zzdrp {
    private static volatile zzdrw zzdv;
    static final zzsh$zzw zzbzd = new zzsh$zzw();
    private boolean zzbzb;
    private int zzbzc;
    private int zzdj;

    static {
        // Registration happens at class load, so zzbzd is already registered before zza or zznt
        // can run.
        zzdqd.zza(zzsh$zzw.class, zzbzd);
    }

    private zzsh$zzw() {
    }

    final void zzcf(int value) {
        // Bit 2 marks the int as set and bit 1 marks the boolean, so calling both setters leaves
        // zzdj at 3.
        this.zzdj |= 2;
        this.zzbzc = value;
    }

    public static zzsh$zzw$zza zznt() {
        return (zzsh$zzw$zza) zzbzd.zzazo();
    }

    final void zzp(boolean z) {
        this.zzdj |= 1;
        this.zzbzb = z;
    }

    // Generated-message dispatch: the index picks which part of the message machinery is returned.
    @Override
    protected final Object zza(int method, Object arg0, Object arg1) {
        // The method index is shifted by one into zzsj.zzdi, and that entry selects the case. An
        // unmatched entry throws.
        switch (zzsj.zzdi[method - 1]) {
            case 1:
                return new zzsh$zzw();
            case 2:
                return new zzsh$zzw$zza();
            case 3: {
                Object[] objects = {"", "", ""};
                return zzdqd.zza(zzbzd, "", objects);
            }
            case 4:
                return zzbzd;
            case 5: {
                // Lazily creates the shared parser with double-checked locking.
                zzdrw parser = zzsh$zzw.zzdv;
                if (parser == null) {
                    synchronized (zzsh$zzw.class) {
                        // Reads the field again under the lock, because another thread may have
                        // stored a parser while this one waited. The volatile field makes that
                        // parser visible here.
                        parser = zzsh$zzw.zzdv;
                        if (parser == null) {
                            parser = new zzdqd$zzc(zzbzd);
                            zzsh$zzw.zzdv = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns false if the boolean was never set, since its presence bit is not checked.
     */
    public final boolean zzns() {
        return this.zzbzb;
    }
}
