package com.teldatia.clinician;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The README's start command, not one of the tests (its name keeps it out of "mvn test"): starts
 * the server stand-in with the example seed, opens the app from EntryActivity under Robolectric
 * pointed at it, and writes what the first screen shows to target/first-screen.txt (the screen's
 * name, then its texts, one a line) and target/first-screen.png. Run it with
 * "mvn -B -q test -Dtest=FirstScreen".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void open() throws Exception {
        AppFlow flow = new AppFlow();
        try {
            // a phone's screen rather than the tests' tall one
            RuntimeEnvironment.setQualifiers("w360dp-h640dp");
            Activity first = flow.startNext(flow.entry());
            View root = first.getWindow().getDecorView();

            StringBuilder text = new StringBuilder(first.getClass().getSimpleName()).append('\n');
            texts(root, text);
            Path dir = Paths.get("target");
            Files.createDirectories(dir);
            Files.write(dir.resolve("first-screen.txt"), text.toString().getBytes(StandardCharsets.UTF_8));

            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(dir.resolve("first-screen.png").toFile())) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.print(text);
            System.out.println("Written: target/first-screen.txt, target/first-screen.png");
        } finally {
            flow.stop();
        }
    }

    private static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
