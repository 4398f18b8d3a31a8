package registry;

/** A qualified component that a factory may ask for. */
public class Envelope {
}
