package app.bus.ops;

/**
 * Adds nothing; all behaviour comes from BoardListBase.
 */
public class BoardListOperation extends BoardListBase {
}
