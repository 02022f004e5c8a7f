/*
 * Supplies the video player library with AndroidMediaPlayer players: create returns a new factory,
 * and each createPlayer call builds a fresh player.
 */
package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class DefaultPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static DefaultPlayerFactory create() {
        return new DefaultPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }


}
