package app.config;

/**
 * The configuration a measurement host gives its components.
 */
public class HostConfig {
}
