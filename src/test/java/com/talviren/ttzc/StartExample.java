/*
 * Renders two screens on a fixed 360 by 640 dp xhdpi screen, using Robolectric's native graphics,
 * and prints every visible text in view-tree order. home sets up MainActivity directly. drawMoney
 * opens DrawMoneyActivity through its own start entry, so the screen gets the intent that the
 * entry builds. show first lets queued main-thread work and network replies run for a fixed time,
 * then measures, lays out and draws the decor view into a bitmap.
 */
package com.talviren.ttzc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): opens a screen against the stand-in server, prints its texts and saves target/NAME.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void home() throws Exception {
        show(Robolectric.setupActivity(MainActivity.class), "home");
    }

    @Test
    public void drawMoney() throws Exception {
        // start needs a launching activity. Robolectric only records the intent it starts, and the
        // next line builds the screen from that recorded intent.
        Activity host = Robolectric.setupActivity(Activity.class);
        DrawMoneyActivity.start(host);
        show(Robolectric.buildActivity(DrawMoneyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get(), "draw-money");
    }

    private static void show(Activity activity, String name) throws Exception {
        // This loop waits a fixed 100 rounds of 20 ms looper time plus 20 ms of real sleep. Unlike
        // ServerTest.await, it checks no condition and asserts nothing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // At xhdpi (2x), the qualifiers give 720 by 1280 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the root to the full screen size, so the measure and layout calls
        // match the bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must exist in the working directory; otherwise the FileOutputStream
        // constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + name + ".png");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. Buttons and EditTexts are TextViews, so their texts print as
        // well.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
