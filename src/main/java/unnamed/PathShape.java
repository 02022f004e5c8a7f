package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

/**
  * A shape represented by an Android graphics Path.
  */
public interface PathShape extends Content {
	/**
	 * Returns the Path that represents this shape.
	 */
	Path getPath ();
}
