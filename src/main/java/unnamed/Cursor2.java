package unnamed;

/**
 * A result set read by column and row index; ColumnBinder.bind receives one. Nothing in the tree
 * calls a member on it.
 */
public interface Cursor2 {
}
