/*
 * Gives confirm screens their own names for BaseFragment's hooks. setTitle sets the toolbar title,
 * and beforeNavigate hides the loading dialog. Every toolbar tap is relayed to
 * onToolbarItemSelected, which does nothing unless a screen overrides it.
 */
package app.confirmselect;

import app.base.BaseFragment;

/** The members both confirm screens' bases (list and Compose) give their screens on top of BaseFragment. */
public abstract class ConfirmScreenFragment extends BaseFragment {

    // The names under which the confirm screens set their title, leave, and hear the toolbar.

    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    /** Closes the loading dialog before the screen leaves. */
    public void beforeNavigate() {
        hideLoadingDialog();
    }

    public void onToolbarItemSelected(android.view.MenuItem item) {
    }

    @Override
    public void onMenuItemSelected(android.view.MenuItem menuItem) {
        onToolbarItemSelected(menuItem);
    }
}
