package com.renrarex.android.eldavo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import server.BusServer;
import server.LocalBusServer;

/**
 * The start command's host: runs the app in Robolectric as a phone would, from IntroActivity. Not a test
 * (the default test pattern leaves it out); the README gives the command. -Dapp.uri: the intent's data (an
 * eldavo:// link), -Dapp.steps: a file of steps, one a line: "type ID TEXT", "tap ID" (a view, else a menu item), "back", "wait MS".
 * After each step it prints the activity showing with its texts and saves its window as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static BusServer server;

    /** Before the application is made, which reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalBusServer.start();
    }

    @Test
    public void run() throws Exception {
        File out = new File("target/app-host");
        out.mkdirs();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            String uri = System.getProperty("app.uri", "");
            if (!uri.isEmpty()) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            AppDriver app = new AppDriver();
            app.start(IntroActivity.class, intent);
            show(app, 0, "start", out);
            String steps = System.getProperty("app.steps", "");
            List<String> lines = steps.isEmpty() ? Collections.emptyList() : Files.readAllLines(new File(steps).toPath());
            int n = 0;
            for (String line : lines) {
                String[] words = line.trim().split(" ", 3);
                switch (words[0]) {
                    case "type": app.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "tap": app.tap(words[1]); break;
                    case "back": app.back(); break;
                    case "wait": app.settle(Duration.ofMillis(Long.parseLong(words[1]))); break;
                    default: continue;
                }
                app.settle(Duration.ofSeconds(5));
                show(app, ++n, line.trim(), out);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(AppDriver app, int step, String what, File out) throws Exception {
        Activity activity = app.current();
        System.out.println("== step " + step + " (" + what + "): " + (activity == null ? "no activity" : activity.getClass().getSimpleName()));
        if (activity == null) return;
        System.out.println("   texts: " + app.texts());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        for (Intent intent : app.external()) System.out.println("   left the app: " + intent);
        app.external().clear();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, "step-" + step + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + png.getPath());
    }
}
