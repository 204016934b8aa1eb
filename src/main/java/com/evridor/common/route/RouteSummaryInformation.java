package com.evridor.common.route;

public interface RouteSummaryInformation {
}
