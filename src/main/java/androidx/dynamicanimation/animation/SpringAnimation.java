package androidx.dynamicanimation.animation;

/**
 * Animation whose velocity decays exponentially until the value leaves the min/max bounds or the
 * velocity falls below the rest threshold. When a velocity limit is set, value and velocity are
 * instead interpolated over a fixed duration, and the animation ends at the maximum value once the
 * velocity reaches the limit or the duration has elapsed.
 */
public class SpringAnimation extends DynamicAnimation {
    private final SpringSolver solver;
    private float startValue = 0;
    private float velocityLimit = -1;
    private long startTime = 0;
    private long duration = 120;

    /**
     * Constructs a SpringAnimation for the given object and property.
     *
     * @param object   the object whose property is to be animated
     * @param property the property to be animated
     */
    @SuppressWarnings("unchecked")
    public SpringAnimation(Object object, FloatPropertyCompat property) {
        super(object, property);
        solver = new SpringSolver(getValueThreshold());
    }

    @Override
    void setValueThreshold(float threshold) {
        solver.setValueThreshold(threshold);
    }

    @Override
    public void start() {
        // The solver times and updateValueAndVelocity both use currentTimeMillis, so they must
        // keep using the same clock.
        startTime = System.currentTimeMillis();
        solver.startTime = startTime;
        // With the default duration of 120, a start at t ms gives an end time of t + 120 ms.
        solver.endTime = startTime + duration;
        solver.startValue = startValue;
        solver.endValue = velocityLimit;
        solver.startVelocity = 0;
        solver.endVelocity = mMaxValue;
        super.start();
    }

    @Override
    boolean updateValueAndVelocity(long deltaT) {
        long currentTime = System.currentTimeMillis();
        MassState output = solver.solve(mValue, mVelocity, currentTime, deltaT);
        mValue = output.mValue;
        mVelocity = output.mVelocity;
        // The velocity-limit check comes first, so when a limit is set it ends at mMaxValue before
        // any bound clamping.
        if (velocityLimit >= 0 && (mVelocity <= velocityLimit || currentTime >= startTime + duration)) {
            // The velocity has dropped to the limit or the duration has elapsed
            mValue = mMaxValue;
            return true;
        } else if (mValue < mMinValue) {
            mValue = mMinValue;
            return true;
        } else if (mValue > mMaxValue) {
            mValue = mMaxValue;
            return true;
        } else if (shouldEnd(mValue, mVelocity)) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the value has reached a bound or the velocity is below the rest threshold.
     *
     * @param position Position of the animating value.
     * @param velocity Velocity of the animating value.
     * @return whether the animation has ended.
     */
    boolean shouldEnd(float position, float velocity) {
        return position >= mMaxValue || position <= mMinValue
                || solver.isAtRest(position, velocity);
    }

    /**
     * Sets the velocity at or below which the animation finishes.
     *
     * @param maximumVelocity the velocity limit, must be positive
     * @return the animation whose velocity limit is being set
     */
    public SpringAnimation setMaxVelocity(float maximumVelocity) {
        // A positive limit is required because updateValueAndVelocity treats any negative value,
        // including the default of -1, as no limit.
        if (maximumVelocity <= 0) {
            throw new IllegalArgumentException("Velocity must be positive");
        }
        velocityLimit = maximumVelocity;
        return this;
    }

    /**
     * Sets the minimum value for the animation.
     *
     * @param min minimum value that the animation is allowed to reach
     * @return the animation whose minimum value is being set
     */
    public SpringAnimation setMinimumValue(float min) {
        super.setMinValue(min);
        return this;
    }

    /**
     * Sets the maximum value for the animation.
     *
     * @param max maximum value that the animation is allowed to reach
     * @return the animation whose maximum value is being set
     */
    public SpringAnimation setMaximumValue(float max) {
        super.setMaxValue(max);
        return this;
    }

    /**
     * Sets the start velocity for the animation.
     *
     * @param startVelocity the start velocity
     * @return the animation whose start velocity is being set
     */
    public SpringAnimation setStartVelocity(float startVelocity) {
        super.setInitialVelocity(startVelocity);
        startValue = startVelocity;
        return this;
    }

    /**
     * Computes value and velocity either by exponential velocity decay or, when a velocity limit
     * is set, by linear interpolation between the start and end times.
     */
    static final class SpringSolver {
        private final MassState output = new MassState();
        private float damping = -4.2f;
        /**
         * Velocity below which the animation is considered at rest.
         */
        private float valueThreshold;

        private long startTime = 0;
        private long endTime = 0;
        private float startValue = 0;
        private float endValue = 0;
        private float startVelocity = 0;
        private float endVelocity = 0;

        public SpringSolver(float lowestVisibleDifference) {
            // The threshold is scaled by 62.5, so a value of 0.1 becomes a rest velocity of 6.25.
            valueThreshold = lowestVisibleDifference * 62.5f;
        }

        private float computeVelocity(long currentTime) {
            if (currentTime >= endTime) {
                return endVelocity;
            }
            // For example, with a start of 0, an end of 120 and a current time of 60, the ratio is
            // 0.5. Times at or past the end return early, so equal start and end times never
            // divide by zero.
            float ratio = (float) (currentTime - startTime) / (endTime - startTime);
            return startVelocity + (endVelocity - startVelocity) * ratio;
        }

        private float computePosition(long currentTime) {
            if (currentTime >= endTime) {
                return endValue;
            }
            float ratio = (float) (currentTime - startTime) / (endTime - startTime);
            return startValue + (endValue - startValue) * ratio;
        }

        public boolean isAtRest(float value, float velocity) {
            // Only the velocity decides rest; the value argument is ignored.
            return Math.abs(velocity) < valueThreshold;
        }

        void setValueThreshold(float threshold) {
            valueThreshold = threshold * 62.5f;
        }

        /**
         * Computes the value and velocity for the current frame.
         *
         * @param finalPosition Current value of the animation.
         * @param lastButOne    Current velocity of the animation.
         * @param last          Current time in ms, used for interpolation.
         * @param frame         Time passed since the previous frame in ms, used for decay.
         * @return A packed data of position and velocity.
         */
        MassState solve(float finalPosition, float lastButOne, long last, long frame) {
            // A negative endValue selects exponential decay; start() copies velocityLimit here,
            // which stays -1 unless setMaxVelocity was called.
            if (endValue < 0) {
                float at = (float) (frame / 1000.0f);
                // With damping of -4.2 and a 16 ms frame, the velocity is multiplied by
                // exp(-0.0672), about 0.935, so 1000 becomes about 935.
                output.mVelocity = (float) (lastButOne * Math.exp(at * damping));
                // This is the integral of the decaying velocity over the frame: with a velocity of
                // 1000 and a 16 ms frame, the value advances by about 15.5.
                output.mValue = (float) (finalPosition - lastButOne / damping
                        + (lastButOne / damping) * Math.exp(damping * frame / 1000.0f));
            } else { // Interpolate with velocity
                output.mVelocity = computePosition(last);
                output.mValue = computeVelocity(last);
            }
            if (isAtRest(output.mValue, output.mVelocity)) {
                // The velocity is zeroed once it falls below the threshold, so later checks see an
                // exact rest.
                output.mVelocity = 0f;
            }
            return output;
        }
    }
}
