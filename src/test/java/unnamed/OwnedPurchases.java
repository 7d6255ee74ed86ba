package unnamed;

/** Test only: makes the billing stand-in report a purchase as owned (it owns nothing by itself). */
public final class OwnedPurchases {

    private OwnedPurchases() {
    }

    public static void own(String sku, String developerPayload) {
        Inventory.owned.put(sku, new Purchase(sku, developerPayload));
    }

    public static void clear() {
        Inventory.owned.clear();
    }
}
