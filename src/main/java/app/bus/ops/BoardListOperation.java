package app.bus.ops;

/**
 * Adds nothing; all behaviour comes from OperationRegistry.
 */
public class BoardListOperation extends OperationRegistry {
}
