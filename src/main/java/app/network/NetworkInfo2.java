/*
 * Immutable pair of a connection type code and a SIM operator string; its package-private
 * constructor leaves construction to this package, as in NetworkUtils.
 */
package app.network;

public final class NetworkInfo2 {
    private final int type;
    private final String simOperator;

    NetworkInfo2(int type, String simOperator) {
        this.type = type;
        this.simOperator = simOperator;
    }

    // -1 none, 0 wifi, 1 2g, 2 3g, 3 4g, 4 5g
    public int getType() {
        return type;
    }

    public String getSimOperator() {
        return simOperator;
    }
}
