/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evridor.navigation.widget;

class NavigationView$1
{
}
