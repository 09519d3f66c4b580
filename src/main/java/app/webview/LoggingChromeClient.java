/*
 * WebChromeClient whose onConsoleMessage marks every page console message as handled, whatever its
 * level.
 */
package app.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class LoggingChromeClient extends WebChromeClient {
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true for each level, including unknown ones via default, tells WebView the
        // client handled the message, so its default console logging is skipped.
        switch (consoleMessage.messageLevel()) {
            case ERROR:
                consoleMessage.message();
                return true;
            case WARNING:
                consoleMessage.message();
                return true;
            case TIP:
                consoleMessage.message();
                return true;
            case DEBUG:
                consoleMessage.message();
                return true;
            case LOG:
                consoleMessage.message();
                return true;
            default:
                return true;
        }
    }
}
