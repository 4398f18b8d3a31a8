package results;

/** The outcome of a player's work. */
public class Outcome {
}
