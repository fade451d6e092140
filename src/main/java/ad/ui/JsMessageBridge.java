package ad.ui;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

/**
 * Обработчик вызовов из JavaScript.
 * Не переименовывать/изменять сигнатуру метода, используется из скрипта.
 */
public interface JsMessageBridge {

    @JavascriptInterface
    void sendMessage(@Nullable String action, @Nullable String data, @Nullable String callback);
}
