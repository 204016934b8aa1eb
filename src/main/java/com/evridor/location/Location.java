package com.evridor.location;

public class Location {
}
