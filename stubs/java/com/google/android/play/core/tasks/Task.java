// Stand-in for Play Core's Task (com.google.android.play:core, not served by any registry): an
// already finished task that hands its result to each success listener at once.
package com.google.android.play.core.tasks;

public class Task<T> {
    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public void addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
    }
}
