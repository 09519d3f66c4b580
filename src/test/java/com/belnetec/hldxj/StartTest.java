/*
 * Checks the main screen after a clean start. There are five pages, the last titled 我的, and the
 * update dialog appears once loading has ended, with a download URL in its arguments. Then it
 * shows that the loading spinner rotates only while its dialog is shown.
 */
package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.UpdateDialog;
import com.belnetec.hldxj.view.LoadingImage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends TestSupport {

    @Test
    public void startShowsFivePagesAndTheUpdateDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, activity.fragments.size());
        assertEquals("我的", activity.viewPager.getAdapter().getPageTitle(4));
        // Replies arrive on request threads, so the dialog exists only after waitFor has idled the
        // main looper enough times.
        waitFor(() -> fragment(activity, "updateDialog") != null);
        assertNull(activity.loadingDialog);
        UpdateDialog dialog = fragment(activity, "updateDialog");
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertNotNull(dialog.args.getString("downloadUrl"));

        // The loading spinner turns while shown and stops once its dialog is gone.
        activity.showLoading(true);
        ViewGroup loading = activity.loadingDialog.mDialog.findViewById(android.R.id.content);
        // Reaches the spinner as the first child of the first child of the dialog's content frame,
        // so changing that layout breaks this cast.
        LoadingImage spinner = (LoadingImage) ((ViewGroup) loading.getChildAt(0)).getChildAt(0);
        float angle = spinner.getRotation();
        // Advances Robolectric's clock by 100 ms and runs what the main looper has due by then, so
        // a running rotation changes the angle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(angle, spinner.getRotation(), 0f);
        activity.showLoading(false);
        angle = spinner.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(angle, spinner.getRotation(), 0f);
    }
}
