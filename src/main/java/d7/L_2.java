package d7;

/** A transaction on a datastore; committed once the user's update succeeds. */
public class L_2 {
    public final j7.RemoteStore.Datastore datastore;
    public boolean committed;

    public L_2(j7.RemoteStore.Datastore datastore) {
        this.datastore = datastore;
    }

    public void commit() {
        // Only sets the flag; nothing here resets it.
        committed = true;
    }
}
