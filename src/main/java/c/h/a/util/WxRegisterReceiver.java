/*
 * Registers the app with the WeChat API each time it receives whatever broadcast it is registered
 * for.
 */
package c.h.a.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxRegisterReceiver extends BroadcastReceiver {
    public final IWXAPI api;

    public WxRegisterReceiver(IWXAPI iwxapi) {
        this.api = iwxapi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registration uses the fixed app id string; the incoming intent is not inspected.
        this.api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
