/*
 * Declares an empty final class that has no constants or methods.
 */
package com.jalnetec.app.nexgen;

public final class PlaceholderRes {
}
