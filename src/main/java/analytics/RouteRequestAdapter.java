/*
 * Empty class joining the MessageAddress superclass with the RequestData interface and adding no
 * members.
 */
package analytics;

public class RouteRequestAdapter extends MessageAddress implements RequestData
{}
