/*
 * Shares a download web page through the WeChat SDK and shows short toasts. The share link carries
 * the stored username, AES-encrypted, with plain Base64 as a fallback, then URL-encoded. The
 * message gets a fixed title, description and a JPEG thumbnail, is sent to the given scene, and
 * its transaction id is returned to the caller.
 */
package c.h.a.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.belnetec.hldxj.App;
import com.belnetec.hldxj.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import common.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public class ShareHelper {
    public static String shareWebpage(Activity activity, IWXAPI api, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The encoded username is appended as the value of the "a" query parameter.
        StringBuilder encrypted = new StringBuilder("http://web-app.example/page/appDownloadPage.html?a=");
        String encrypted2 = AppUtils.getPrefString("username");
        String encryptedString = encrypted2;
        // An empty stored username is appended unencoded, as it stands.
        if (!AppUtils.isEmpty(encryptedString)) {
            try {
                // URL encoding is needed because Base64 output can contain '+', '/' and '='.
                encrypted2 = URLEncoder.encode(AesCipher.encrypt(encryptedString), "UTF-8");
            } catch (Exception e) {
                // Fall back to plain Base64 when encryption fails
                try {
                    // If this also fails, the raw username from the preferences stays in the link.
                    encrypted2 = URLEncoder.encode(Base64.encodeToString(encryptedString.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
                } catch (UnsupportedEncodingException e2) {
                }
            }
        }
        webpage.webpageUrl = encrypted.append(encrypted2).toString();
        webpage.extInfo = "ext Info";

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = "一款为驾驶人准备的保障性服务平台";
        msg.title = "示例应用 APP | " + msg.description;
        // Each share decodes the thumbnail resource again and compresses it as a JPEG at full
        // quality.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_thumb);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        msg.thumbData = baos.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // nextInt can be negative, giving ids such as "share-page--42".
        req.transaction = "share-page-" + new Random().nextInt();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
        // The caller can match this id against the SDK's later response.
        return req.transaction;
    }

    public static void showToast(String message) {
        // Exceptions from creating or showing the toast are printed and swallowed, so callers
        // never see a failure.
        try {
            Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
