/*
 * Orders FavoritePlace objects by ascending order number. The store it holds plays no part in the
 * comparison.
 */
package analytics;

import com.evridor.common.data.FavoritePlace;

import java.util.Comparator;

class FavoritePlaceOrderComparator implements Comparator {
    FavoritePlaceOrderComparator(FavoritePlaceList store) {
        this.store = store;
    }


    public int compareByOrderNumber(FavoritePlace a, FavoritePlace b) {
        // Uses comparisons rather than subtraction and returns only -1, 1 or 0.
        return (a.getOrderNumber() < b.getOrderNumber()) ? -1 : ((a.getOrderNumber() > b.getOrderNumber()) ? 1 : 0);
    }


    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be FavoritePlace, or the casts throw ClassCastException.
        return compareByOrderNumber((FavoritePlace) a, (FavoritePlace) b);
    }


    final FavoritePlaceList store;
}
