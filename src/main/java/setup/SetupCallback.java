package setup;

/** Told how the store client's setup ended. */
public interface SetupCallback {
    void onResult(SetupClient.SetupResult result);
}
