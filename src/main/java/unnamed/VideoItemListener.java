package unnamed;

import android.widget.TextView;

/**
 * Buttons of a full-screen video item: like, share (the more menu) and recommend.
 */
public interface VideoItemListener<T> {

    void onLikeClick(int position, TextView view);

    void onShareClick(int position, TextView view);

    void onRecommendClick(int position, T video);
}
