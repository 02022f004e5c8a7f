package com.valmedex.hbao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.valmedex.hbao.activities.FlashActivity;
import com.valmedex.hbao.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * How a person runs the app here (README "Start"): mvn -B -q test -Dtest=Start. Starts the stand-in
 * server, launches FlashActivity under Robolectric, accepts the consent, arrives at the main tabs,
 * takes the new-user gift and visits each tab, printing what each screen shows and writing a
 * screenshot of it to target/start/ (Robolectric's native graphics).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    private static final File SHOTS = new File("target/start");
    private int shot;

    @Test
    public void run() throws IOException {
        System.out.println("stand-in server on " + unnamed.Defaults.API_BASE_URL);
        FlashActivity flash = start(FlashActivity.class);
        show("FlashActivity: consent");
        click(flash.binding.btAgree);
        MainActivity main = open(MainActivity.class);
        advance(100);
        show("MainActivity: new-user gift popup");
        click(find(R.id.confirm_view));
        show("Gift taken (toast: " + toast() + ")");
        click(find(R.id.sure_button));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            advance(500);
            show("MainActivity tab " + (i + 1) + "/" + tabs.getTabCount());
        }
    }

    private void show(String title) throws IOException {
        List<View> roots = roots();
        System.out.println("\n== " + title + " ==");
        for (View root : roots) {
            System.out.println("  " + String.join(" | ", texts(root)).replace('\n', ' '));
        }
        View back = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            // dialogs and popups on this path sit in the middle of the screen
            int save = canvas.save();
            canvas.translate((back.getWidth() - root.getWidth()) / 2f, (back.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        SHOTS.mkdirs();
        File file = new File(SHOTS, (++shot) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
