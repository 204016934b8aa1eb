package com.evridor.search.ui.internal.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that rotate the view on the Y axis between two specified angles. This animation also
 * scales the view down during the rotation to improve the effect. We return a modified version of
 * the view matrix to enable it.
 */
public class RotateAnimation extends Animation {

    /**
     * Maximum shrink: at full progress the view is drawn at 1 - 0.45 = 0.55 of its size.
     */
    public static final double SCALE_FACTOR = 0.45;

    private final float mFrom;

    private final float mTo;

    private final float mCenterX;

    private final float mCenterY;
    
    private final boolean isReverseScale;

    private Camera mCamera;

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its start angle and its
     * end angle. The rotation occurs around a center point on the view.
     * 
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     */
    public RotateAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean isReverseScale) {
        mFrom = fromDegrees;
        mTo = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        this.isReverseScale = isReverseScale;
    }

    /**
     * Computes the scale applied to the view to enhance the flip effect, according to
     * the specified progress.
     * 
     * @param value a scale factor of the animation (typically from 0 to 1)
     */
    private static float computeScale(float value) {
        // Eases from 1 at value 0 to 0.55 at value 1 along a sine curve. For example, value 0.5
        // gives 1 - 0.707 * 0.45 ≈ 0.68.
        return (float) (1.0 - Math.sin(value * Math.PI / 2) * SCALE_FACTOR);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final float fromDegrees = mFrom;
        final float degrees = fromDegrees + (mTo - fromDegrees) * interpolatedTime;
        final float centerX = mCenterX;
        final float centerY = mCenterY;

        final Matrix matrix = t.getMatrix();

        // save/restore stops each frame's rotation from accumulating in the camera. mCamera exists
        // only after initialize has run.
        mCamera.save();
        mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();

        // Moves the rotation pivot from the origin to the given center.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        // Reverse scale runs the curve backwards, growing from 0.55 back to full size.
        final float scale = computeScale(isReverseScale ? (1f - interpolatedTime) : interpolatedTime);
        matrix.preScale(scale, scale, centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }
}
