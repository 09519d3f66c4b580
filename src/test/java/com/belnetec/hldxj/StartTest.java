package com.belnetec.hldxj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends TestSupport {

    @Test
    public void startShowsFivePagesAndTheUpdateDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(5, activity.fragments.size());
        assertEquals("我的", activity.viewPager.getAdapter().d(4));
        waitFor(() -> fragment(activity, "updateDialog") != null);
        assertNull(activity.loadingDialog);
        UpdateDialog dialog = fragment(activity, "updateDialog");
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertNotNull(dialog.args.getString("downloadUrl"));
    }
}
