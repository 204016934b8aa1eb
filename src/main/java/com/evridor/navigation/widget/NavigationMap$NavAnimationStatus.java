package com.evridor.navigation.widget;

public enum NavigationMap$NavAnimationStatus
{

	ANIMATION_STATUS_FINISHED(0),

	ANIMATION_STATUS_INTERRUPTED(1),

	ANIMATION_STATUS_UNKNOWN(2),

	;
	/**
	 * Overwritten by the constructor, so each constant holds the number given in its declaration.
	 */
	private int value = 0;

	private NavigationMap$NavAnimationStatus(int value){
		this.value = value;
	}
	/**
	 * Only 0 and 1 map to named results; any other int, including 2 or negatives, gives UNKNOWN,
	 * so toEnum(s.value()) == s for all three.
	 */
	public static NavigationMap$NavAnimationStatus toEnum(int value){
		NavigationMap$NavAnimationStatus state = ANIMATION_STATUS_UNKNOWN;
		switch( value ){
		case 0:
			state = ANIMATION_STATUS_FINISHED;
			break;
		case 1:
			state = ANIMATION_STATUS_INTERRUPTED;
			break;
		}
		return state;

	}
	public int value(){
		return this.value;
	}
}
