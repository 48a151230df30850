/*
 * Integer keyframe animation. getValue and getCurrentValue both delegate to interpolateValue, so
 * they give the same result for the same keyframe and progress. interpolateValue lets a set
 * valueCallback supply the value and otherwise interpolates linearly between the keyframe's start
 * and end.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int getCurrentValue() {
        return interpolateValue(getCurrentKeyframe(), getProgress());
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }

    int interpolateValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are needed even when a callback is set, because the callback receives them
        // too.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        if (valueCallback != null) {
            Integer value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
                    getInterpolatedCurrentKeyframeProgress());
            // A callback returning null falls back to interpolation instead of being used.
            if (value != null) return value.intValue();
        }

        // Linear interpolation, e.g. 10 to 20 at progress 0.5 gives 15.
        return MiscUtils.lerp(keyframe.startValue.intValue(), keyframe.endValue.intValue(), keyframeProgress);
    }
}
