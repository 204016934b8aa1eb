package com.evridor.map.android;

/**
 *  Empty placeholder class.
 */
class PlaceholderStub
{
}
