package com.evridor.navigation.widget.map;

/**
 * This class wrappers the information of map camera transition animation,
 * including motion type, realization of motion, number of interpolation frames and duration of the animation.
 * All the motion type and acceleration type are defined as constants for usage of developers.
 * Three types of motion accelerations are applied to the camera motion, namely linear, from slow to fast and from fast to slow.
 */
public class NavAnimationParameters {
    /**
     * Constant for Parabola as the motion type of camera.
     */
    public static final int MOTION_PARABOLA = 0;

    /**
     * Constant for Straight Line as the motion type of camera.
     */
    public static final int MOTION_LINEAR = 2;

    /**
     * Constant for LOG as the motion type of camera.
     */
    public static final int MOTION_LOG = 1;


    /**
     * Constant for linear acceleration type (constant speed) of camera.
     */
    public static final int ACCELERATION_LINEAR = 0;

    /**
     * Constant for slow to fast acceleration type of camera.
     */
    public static final int ACCELERATION_ACCELERATION = 2;

    /**
     * Constant for fast to slow acceleration type of camera.
     */
    public static final int ACCELERATION_DECELERATION = 1;




    /**
     * Motion Type of the current animation.
     */
    private int motionType;

    /**
     * Acceleration Type of the current animation.
     */
    private int accelerationType;

    /**
     * Duration of the current animation.
     */
    private int duration;


    /**
     * Interpolation count of the current animation.
     */
    private int interpolationCount;

    /**
     * Animation Id of the current animation.
     */
    private int animationId;

    /**
     * NavAnimationParameters constructor.
     * @param motion the motion type of the camera animation.
     * @param accelerator the acceleration type of the camera animation.
     * @param duration the time to finish the animation.
     * @param interpolation the interpolation progress count of the animation.
     */
    public NavAnimationParameters(final int motion, final int accelerator, final int duration, final int interpolation) {
        // Every new instance starts with animation id 0. Only setAnimationId changes it, so
        // instances are not told apart by id until one is assigned.
        this.animationId = 0;
        // Motion and acceleration are plain ints, not checked against the constants. The numbering
        // does not follow declaration order: PARABOLA 0, LOG 1, LINEAR 2, and for acceleration
        // LINEAR 0, DECELERATION 1, ACCELERATION 2. Always compare against the named constants,
        // never literals, and do not renumber them.
        this.motionType = motion;
        this.accelerationType = accelerator;
        // No unit is fixed here. The duration is stored without checking for zero or negative
        // values.
        this.duration = duration;
        // Stored as given: a zero or negative interpolation count is not rejected.
        this.interpolationCount = interpolation;
    }

    /**
     * Gets the Acceleration Type of the current animation.
     * @return the Acceleration Type of the current animation.
     */
    public int getAccelerationType() {
        return accelerationType;
    }

    /**
     * Gets Animation Id of the current animation.
     * @return the animation Id of the current animation.
     */
    public int getAnimationId() {
        return animationId;
    }

    /**
     * Gets the duration of the current animation.
     * @return the duration of the current animation.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Gets the Interpolation Count.
     * @return the Interpolation count of the current animation.
     */
    public int getInterpolationCount() {
        return interpolationCount;
    }

    /**
     * Gets the Motion Type of the current animation.
     * @return the Motion Type of the current animation.
     */
    public int getMotionType() {
        return motionType;
    }

    /**
     * Sets the Acceleration Type of the current animation.
     * @param accelerationType the Acceleration Type of the current animation.
     */
    public void setAccelerationType(final int accelerationType) {
        // Like every setter in this class, it accepts any int, including values outside the
        // defined constants.
        this.accelerationType = accelerationType;
    }

    /**
     * Sets the AnimationId of the current animation.
     * @param id the Animation Id of the current animation.
     */
    public void setAnimationId(final int id) {
        this.animationId = id;
    }


    /**
     * Sets the Duration of the current animation.
     * @param duration the time duration of the current animation.
     */
    public void setDuration(final int duration) {
        this.duration = duration;
    }

    /**
     * Sets the Interpolation of the current animation.
     * @param interpolationCount the progress count of interpolation fo the current animation.
     */
    public void setInterpolationCount(final int interpolationCount) {
        this.interpolationCount = interpolationCount;
    }

    /**
     * Sets the Motion Type of the current animation.
     * @param motionType the Motion Type of the current animation.
     */
    public void setMotionType(final int motionType) {
        this.motionType = motionType;
    }

}
