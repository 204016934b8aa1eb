package com.evridor.navigation.widget;

import com.evridor.common.data.RouteOptions;

public abstract interface NavigationController$SessionListener
{
	/**
	 * 当arrival时调用
	 */
	public abstract void onArrival();

	/**
	 * 处理route options改变的event
	 * 
	 * @param options
	 * @param changeOptionsTarget
	 */
	public abstract void onChangeRouteOptions(RouteOptions options,
	        NavigationController$SessionListener$ChangeOptionsTarget changeOptionsTarget);

	/**
	 * Used to confirm a navigation UI action.
	 * 
	 * @param action
	 *            The action to be confirmed
	 * 
	 * @return whether the action is confirmed
	 */
	public abstract boolean onConfirmAction(
	        NavigationController$SessionListener$NavigationUIAction action);

	/**
	 * Not handled by the shown listeners.
	 */
	public abstract void onDetour();

	/**
	 * 处理用户取消 navigation 的event
	 */
	public abstract void onNavigationCancel();

	/**
	 * Restores state set when the controller was created, as in onNavigationCancel.
	 */
	public abstract void onNavigationEnd();

	public abstract void onNavigationStart();

	/**
	 * to show overview
	 */
	public abstract void onRouteOverview();

	/**
	 * to switch back to turn-by-turn navigation
	 */
	public abstract void onTurnByTurnNavigation();
}
