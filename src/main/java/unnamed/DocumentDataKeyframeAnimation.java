/*
 * Steps text keyframes without blending: startValue is held for any progress below 1, such as
 * 0.99, and endValue appears only at exactly 1 when it is present.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends BaseKeyframeAnimation<DocumentData> {

  public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override DocumentData getValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
    if (keyframeProgress == 1 && keyframe.endValue != null) {
      return keyframe.endValue;
    }
    return keyframe.startValue;
  }
}
