/*
 * Wraps a list of integer Lottie keyframes and turns them into an IntegerKeyframeAnimation
 * whenever one is requested.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeValueBase<Integer, Integer> {

    public IntegerKeyframeAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        // Each call returns a new animation object over the inherited keyframes field.
        return new IntegerKeyframeAnimation(keyframes);
    }

}
