/*
 * Routes a web page's geolocation prompts and file inputs on the order screen through Android. For
 * a geolocation prompt, it stores the origin and callback on the fragment. If fine location is
 * already granted it runs the location check; otherwise it requests both location permissions
 * through the fragment's launcher. For a file input, it keeps the page's callback and opens the
 * chooser, and onFileChooserResult must later answer that callback and clear it.
 */
package app.upload;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import app.webview.PopupChromeClient;
import geolocation.LocationRequester;

import jp.pelterio.photoprint2.ui.order.OrderFragment;

public final class OrderGeolocationChromeClient extends PopupChromeClient {
    public final OrderFragment fragment;
    // The page's file input waits on this until the chooser returns.
    private ValueCallback<Uri[]> filePathCallback;

    public OrderGeolocationChromeClient(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override // app.webview.PopupChromeClient, android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        OrderFragment orderFragment = this.fragment;
        // A null origin is stored as an empty string, so pendingOrigin is never set to null.
        if (str == null) {
            str = "";
        }
        orderFragment.pendingOrigin = str;
        orderFragment.geolocationCallback = callback;
        // Zero is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(orderFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            logging.Logger logger = logging.Logger.INSTANCE;
            Object[] objArr = new Object[0];
            logger.getClass();
            logging.Logger.d(objArr);
            LocationRequester locationChecker = orderFragment.locationRequester;
            if (locationChecker != null) {
                // The success action grants geolocation through the fragment. When no requester is
                // set, nothing more happens here and the stored callback is left waiting.
                locationChecker.check(new OrderFragmentAction(orderFragment, 1), new OrderActionHandler(9, orderFragment));
                return;
            }
            return;
        }
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        orderFragment.getPermissionLauncher().launch(permissions);
    }

    /**
     * The page's file input opens the system chooser; the pick comes back in onFileChooserResult.
     */
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        filePathCallback = callback;
        fragment.getFileChooserLauncher().launch(params.createIntent());
        // Returning true tells WebView that the chooser is handled here, so filePathCallback must
        // be answered later.
        return true;
    }

    /**
     * Hands the chosen files (none when cancelled) to the page.
     */
    public final void onFileChooserResult(ActivityResult result) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(result.getResultCode(), result.getData()));
            // The callback is cleared after use so that a second result cannot answer the page
            // again.
            filePathCallback = null;
        }
    }
}
