/*
 * Resolves the launcher activity by querying the package manager for MAIN/LAUNCHER in the app's
 * own package, loads that class by name and starts it under Robolectric with an explicit intent.
 * It then runs the main looper, lays the window's decor view out at a fixed pixel size, draws it
 * into an ARGB bitmap and writes it as PNG, and finally walks the view tree depth-first.
 */
package com.fenrenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the backend stand-in, then the manifest's launcher activity;
 * saves target/start.png and prints the texts on the screen. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity; a manifest with no launcher activity makes the
        // list empty and get(0) throws IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Sets the resolved component on the launcher intent so the built activity receives that
        // same MAIN/LAUNCHER intent.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks queued on the main looper during setup before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("backend stand-in: " + server.url() + "   launcher: " + launcher.getSimpleName());

        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the 360dp by 640dp of @Config at xhdpi's factor of 2; EXACTLY
        // forces that size whatever the content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // draw uses the bounds set by layout, so measure and layout must come first.
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("screen saved: target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false for a view that is hidden itself or sits under a hidden parent, so only
        // visible, non-empty texts print.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Pre-order recursion: a parent's text prints before its children's, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
