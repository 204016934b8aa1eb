/*
 * Supplies the width, height, padding and border width of a map, along with what KeyProvider
 * requires.
 */
package analytics;

public interface MapSizeInfo extends KeyProvider {
    int getBorderWidth();

    int getHeight();

    int getPadding();

    int getWidth();
}
