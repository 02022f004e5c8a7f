package unnamed;

import com.airbnb.lottie.value.Keyframe;

/** One keyframe of an animated value. */
public class KeyframeData<T> extends Keyframe<T> {
    public KeyframeData(T value) {
        super(value);
    }
}
