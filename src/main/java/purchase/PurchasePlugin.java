package purchase;

/** The in-app purchase plugin. */
public class PurchasePlugin {
}
