package com.google.android.gms.tasks;

/** Stand-in for the Play services task failure callback (not served). */
public interface OnFailureListener {
    void onFailure(Exception e);
}
