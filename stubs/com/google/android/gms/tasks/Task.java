// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), which is not served here.
// Only already-completed tasks exist (see Tasks); a listener added to one is called at once.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
