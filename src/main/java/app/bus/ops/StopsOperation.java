package app.bus.ops;

/**
 * Adds nothing; all behaviour comes from BusServiceDispatchProvider.
 */
public class StopsOperation extends BusServiceDispatchProvider {
}
