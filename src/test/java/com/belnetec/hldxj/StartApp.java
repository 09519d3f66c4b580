/*
 * Starts MainActivity under Robolectric against the API server that TestSupport starts and stops
 * around each run. It waits until loading has ended and either the update dialog or the sign-in
 * dialog exists. Then it prints the visible texts of the window and of each open dialog, and draws
 * them into one PNG. The screen is drawn first, then every still-showing dialog, each over a dark
 * wash and centered, so later dialogs land on top of earlier ones.
 */
package com.belnetec.hldxj;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.SignInDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README; not part of the test run): starts the stand-in API server and MainActivity
 * under Robolectric, prints the texts that the screen and each open dialog show, and draws them into
 * target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends TestSupport {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends only when the loading dialog is cleared and one of the two dialogs exists;
        // either dialog counts as the end of start-up.
        waitFor(() -> activity.loadingDialog == null
                && (fragment(activity, "updateDialog") != null || SignInDialog.instance != null));
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(screen);
        // The bitmap takes the window's laid-out size, and every dialog is drawn into this same
        // canvas.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs lists every dialog shown so far, including ones since dismissed or
            // hidden, so those are skipped.
            if (!dialog.isShowing()) {
                continue;
            }
            View view = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(view);
            // Dims all that is drawn so far with black at alpha 100 of 255.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            // Centers the dialog: a 1080-wide screen and a 900-wide dialog shift it by (1080 -
            // 900) / 2 = 90 pixels; restore undoes the shift before the next dialog.
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** Prints the text of every shown TextView (buttons and inputs included), in layout order. */
    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
