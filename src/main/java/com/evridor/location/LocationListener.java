package com.evridor.location;

public interface LocationListener {
}
