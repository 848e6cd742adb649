// Stand-in for the ads SDK's readiness check: no ad server is reachable here, so no interstitial is
// ever ready.
package unnamed;

public final class AdGate {

    private AdGate() {
    }

    public static boolean isAdReady() {
        return false;
    }
}
