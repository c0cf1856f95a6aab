package app.bus.ops;

/**
 * Adds nothing; all behaviour comes from StopsBase.
 */
public class StopsOperation extends StopsBase {
}
