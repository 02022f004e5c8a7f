package unnamed;

import java.util.List;

/** An animatable value given by keyframes, which creates the animation that runs over them. */
public abstract class KeyframeValueBase<V, O> {
    public final List<KeyframeData<V>> keyframes;

    public KeyframeValueBase(List<KeyframeData<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract ValueAnimation<V, O> createValueCallback();
}
