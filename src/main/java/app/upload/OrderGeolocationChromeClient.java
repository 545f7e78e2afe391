package app.upload;

import android.webkit.GeolocationPermissions;

import app.location.LocationChecker;
import app.webview.PopupChromeClient;

import jp.pelterio.photoprint2.ui.order.OrderFragment;

public final class OrderGeolocationChromeClient extends PopupChromeClient {
    public final OrderFragment fragment;

    public OrderGeolocationChromeClient(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override // app.webview.PopupChromeClient, android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        OrderFragment orderFragment = this.fragment;
        // A null origin is stored as the empty string, so geolocationOrigin is never null after
        // this.
        if (str == null) {
            str = "";
        }
        // Origin and callback are stored before either branch, so both paths find them set.
        orderFragment.geolocationOrigin = str;
        orderFragment.geolocationCallback = callback;
        // Only a result of 0 for fine location skips the permission request.
        if (r1.b_2.a(orderFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            d7.a_2 logger = Ua.a_2.a;
            Object[] objArr = new Object[0];
            logger.getClass();
            d7.a_2.j(objArr);
            LocationChecker locationChecker = orderFragment.locationChecker;
            // With no locationChecker, this returns without calling the callback.
            if (locationChecker != null) {
                locationChecker.check(new OrderFragmentAction(orderFragment, 1), new OrderFragmentCallback(orderFragment, 9));
                return;
            }
            return;
        }
        // Coarse and fine location are requested together in one launch.
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        orderFragment.permissionLauncher.a(permissions);
    }
}
