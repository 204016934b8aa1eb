package com.evridor.map3d.model;

/**
 * A class composed method parameters when doing map animation.
 *
 */
public class AnimationParameters 
{
	/**
     * Animation acceleration, from 0 to max speed.
     */
    public final static int ACCELERATION_ACCELERATION = 2;

    /**
     * Animation acceleration, start with max speed and slow down to 0.
     */
    public final static int ACCELERATION_DECELERATION = 1;

    /**
     * Animation acceleration, constant speed with no acceleration.
     */
    public final static int ACCELERATION_LINEAR = 0;

    /**
	 * The duration to finish the animation.
	 */
	private int duration = 0;
	
	/**
	 * The animation acceleration type. 
	 * @see AnimationParameters#ACCELERATION_ACCELERATION
	 * @see AnimationParameters#ACCELERATION_DECELERATION
	 * @see AnimationParameters#ACCELERATION_LINEAR
	 */
	private int accelerationType;
	
	/**
	 * This flag is used to distingush whether two animation are the same.
	 */
	private int animationId = 0;  
	
	/**
	 * Constructor.
	 * The value of accelerationType shall be one of 
	 * {@link #ACCELERATION_ACCELERATION}, 
	 * {@link #ACCELERATION_LINEAR}, 
	 * {@link #ACCELERATION_DECELERATION}.
	 * @param accelerationType
	 * @param duration in millisecond
	 */
	public AnimationParameters(int accelerationType, int duration){
		// accelerationType is stored as given; nothing checks that it is one of the three
		// constants.
		this.accelerationType=accelerationType;
		// Stored unchecked, so zero and negative durations are kept as passed.
		this.duration=duration;
	}
	
	/**
	 * Specify a animationId to distinguish two animation from each other. 
	 */
	public AnimationParameters animationId(int id){
		// Returns this so the id can be chained onto the constructor. The id stays 0 if never set.
		animationId = id;
		return this;
	}

	/**
	 * @return the accelerationType
	 */
	public int getAccelerationType() {
		return accelerationType;
	}

	/**
	 * @return the animationId
	 */
	public int getAnimationId() {
		return animationId;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @param accelerationType the accelerationType to set. See {@link #AnimationParameters(int, int)}
	 */
	public void setAccelerationType(int accelerationType) {
		this.accelerationType = accelerationType;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}
}
