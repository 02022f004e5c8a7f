package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable value given by keyframes, which creates the animation that runs over them. */
public abstract class KeyframeValueBase<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframeValueBase(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseKeyframeAnimation<V, O> createAnimation();
}
