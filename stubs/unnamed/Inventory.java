// Stand-in for the app store's in-app billing service: what the user owns.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    /** Purchases the store reports as owned, by product id. Empty: nothing is ever paid here; only tests fill it. */
    static final Map<String, Purchase> owned = new HashMap<>();

    private final Map<String, Purchase> purchases = new HashMap<>(owned);

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
