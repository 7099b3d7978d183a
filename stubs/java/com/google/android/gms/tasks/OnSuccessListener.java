package com.google.android.gms.tasks;

/** Stand-in for the Play services task success callback (not served). */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
