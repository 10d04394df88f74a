// Stand-in for the Braze SDK's value callback (com.braze:android-sdk-base), which is not served here.
package com.braze.events;

public interface IValueCallback<T> {
    void onSuccess(T value);

    default void onError() {
    }
}
