/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package com.evridor.common;

class LTKContext$1 {}
