/*
 * Declares an empty final class that holds no attribute constants.
 */
package com.jalnetec.app.resources;

public final class Attr {
}
