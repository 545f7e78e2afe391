/*
 * Binds the main activity's layout. Both inflate overloads inflate detached and then call bind,
 * which casts the root to DrawerLayout. bind then looks up the app bar, ComposeView, toast layout,
 * navigation host container and toolbar by ID. drawerLayout is not a lookup but the root itself,
 * so getRoot and drawerLayout return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.pelterio.photoprint2.R;

/** View binding of MainActivity's layout, R.layout.activity_main. */
public final class ViewPhotoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout layoutToast;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final Toolbar toolbar;

  private ViewPhotoBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout layoutToast, @NonNull FragmentContainerView navHostFragment,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    // The root view is the drawer, so the layout needs no child with a drawer ID.
    this.drawerLayout = rootView;
    this.layoutToast = layoutToast;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes produce no LayoutParams from a parent, and
    // false keeps the null parent out of addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the root is a DrawerLayout, and each child lookup yields
    // null if its ID is absent from the layout.
    return new ViewPhotoBinding((DrawerLayout) rootView, rootView.findViewById(R.id.appBar),
        rootView.findViewById(R.id.composeView), rootView.findViewById(R.id.layoutToast),
        rootView.findViewById(R.id.nav_host_fragment),
        rootView.findViewById(R.id.toolbar));
  }
}
