/*
 * Callback contract for binding one Cursor2 cell, addressed by column and row index.
 */
package unnamed;

public interface ColumnBinder {
    void bind(final Cursor2 resultset, final long columnIndex, final long rowIndex);
}
