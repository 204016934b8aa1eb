/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jalnetec.app.nexgen.core.location.prompt;

class CouponInfoConverter {
}
