package unnamed;

import android.content.Context;

import xyz.doikki.videoplayer.player.b;

public class DefaultPlayerFactory extends BasePlayerFactory<b> {

    public static DefaultPlayerFactory create() {
        return new DefaultPlayerFactory();
    }

    @Override
    public b createPlayer(Context context) {
        return new b(context);
    }


}
