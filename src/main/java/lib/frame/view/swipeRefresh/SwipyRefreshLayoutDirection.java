/*
 * Maps the stored codes 0, 1 and 2 to TOP, BOTTOM and BOTH; getFromInt scans every constant and
 * returns BOTH for any other code.
 */
package lib.frame.view.swipeRefresh;

public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction: values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
