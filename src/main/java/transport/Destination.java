package transport;

/** Where a batch of events is sent. */
public class Destination {
}
