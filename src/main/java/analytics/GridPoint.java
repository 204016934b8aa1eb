/*
 * Mutable integer x and y pair that is compared by coordinates through matches.
 */
package analytics;

public class GridPoint {
    public GridPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public boolean matches(int x1, int y1) {
        return x == x1 && y == y1;
    }

    public boolean matches(GridPoint other) {
        return matches(other.x, other.y);
    }

    public int getY() {
        return y;
    }

    @Override
    public int hashCode() {
        // Depends only on x + y, so (1,2) and (2,1) both hash to 28.
        return 25 + x + y;
    }

    public int x;
    public int y;
}
