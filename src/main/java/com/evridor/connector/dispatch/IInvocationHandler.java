/*
 * Handler for app commands, given either as a string array or as a command object.
 */
package com.evridor.connector.dispatch;

public abstract interface IInvocationHandler {
	public abstract void handleAppCommands(String[] commands);

	public abstract void handleAppEvent(AppEvent event);

	public abstract void processCommands(Object command);
}
