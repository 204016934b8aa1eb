package com.evridor.common.data;

/**
 * Possible Types for {@link FavoritePlace}.
 */
public enum FavoritePlace$Type {
    /**
     * Normal FavoritePlace.
     */
    NORMAL,

    /**
     * "SuperPlace".
     */
    SUPER
}
