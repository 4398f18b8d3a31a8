package app.services;

/**
 * A service that clients are made for.
 */
public class Service {
}
