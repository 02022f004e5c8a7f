package unnamed;

import android.widget.TextView;

import com.valmedex.hbao.networds.responses.ReVideoAdvReponse;

/**
 * Taps on a video of the home list: play, like, share (the more menu) and open its detail.
 */
public interface HomeActionListener {

    void onVideoClick(int position, ReVideoAdvReponse item);

    void onLikeClick(int position, ReVideoAdvReponse item, TextView view);

    void onShareClick(int position, TextView view);

    void onDetailClick(int position, ReVideoAdvReponse item, TextView view);
}
