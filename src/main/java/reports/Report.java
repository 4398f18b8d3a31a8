package reports;

/** A media source's report of what it loaded. */
public class Report {
}
