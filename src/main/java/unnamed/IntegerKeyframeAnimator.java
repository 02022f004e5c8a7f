package unnamed;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeValueBase<Integer, Integer> {

    public IntegerKeyframeAnimator(List<KeyframeData<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation<Integer, Integer> createValueCallback() {
        // Each call returns a new animation over the same keyframe list.
        return new IntegerValueAnimation(keyframes);
    }

}
