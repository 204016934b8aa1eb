/*
 * Empty class with no fields or methods.
 */
package com.evridor.search.ui.internal.utils;

class ImageUtils$1 {}
