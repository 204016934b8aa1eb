/*
 * Declares the Constant class, which has no fields or methods.
 */
package com.evridor.analytics.constant;

public class Constant
{
}
