/*
 * Exponential ease-out: time 0 gives start, half the duration gives start + 0.96875*end, and the
 * full duration gives start + end.
 */
package unnamed;

public class ExpoEaseOut extends com.daimajia.easing.u78b {
    @Override
    public Float ᕶ(float time, float start, float end, float duration) {
        return time == duration ? start + end : end * (-((float) Math.pow(2.0, (double) ((-10.0f * time) / duration))) + 1.0f) + start;
    }
}
