package unnamed;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

/** Lottie's integer keyframe animation over KeyframeData. */
public class IntegerValueAnimation extends IntegerKeyframeAnimation implements ValueAnimation<Integer, Integer> {
    public IntegerValueAnimation(List<KeyframeData<Integer>> keyframes) {
        super(new ArrayList<Keyframe<Integer>>(keyframes));
    }
}
