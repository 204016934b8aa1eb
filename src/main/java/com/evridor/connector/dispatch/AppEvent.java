/*
 * App event that carries either a command array or a single command object, tagged with APP_EVENT.
 */
package com.evridor.connector.dispatch;

public class AppEvent extends Event {
	public String[] commands;

	public Object appCommand;

	public AppEvent(String[] cmds) {
		super(Event.APP_EVENT);
		this.commands = cmds;
	}

	public AppEvent(Object cmd) {
		super(Event.APP_EVENT);
		this.appCommand = cmd;
	}
}
