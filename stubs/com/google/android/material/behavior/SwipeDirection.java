// Reads Material's SwipeDismissBehavior swipe direction, which the served library keeps package-private, for
// MultiAdapter's swipe-dismiss branch.
package com.google.android.material.behavior;

public final class SwipeDirection {
    private SwipeDirection() {}

    public static int of(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
