package app.di;

public final class ComponentHolder {

    public final SingletonSwitchingProvider component;

    /**
     * Only keeps the provider passed in; the final field cannot change later.
     */
    public ComponentHolder(SingletonSwitchingProvider switchingProvider) {
        this.component = switchingProvider;
    }
}
