package com.evridor.navigation.widget.internal.state;

/**
 * Menu Key defines as a enum that represents the available Menu Item in current state.
 *
 */
public enum MenuKey {
	/**
	 * Invalid has no label, so MenuHelper yields an empty string for it.
	 */
	Invalid,
	Detour,
	Recalc
}
