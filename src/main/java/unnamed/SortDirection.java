/*
 * Two constants, each carrying a fixed boolean that isAscending returns: true only for ASCENDING.
 */
package unnamed;

public enum SortDirection {

    ASCENDING(true),
    DESCENDING(false);

    private final boolean ascending;

    SortDirection(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isAscending() {
        return ascending;
    }
}
