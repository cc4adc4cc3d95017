/*
 * Rebuilds BackStackState objects from a Parcel for the Parcelable framework. The raw Creator
 * methods return Object and only delegate to the typed methods, which callers can also use
 * directly.
 */
package android.support.v4.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class BackStackStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readBackStackState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBackStackStateArray(size);
    }

    public BackStackState readBackStackState(Parcel parcel) {
        return new BackStackState(parcel);
    }

    public BackStackState[] newBackStackStateArray(int size) {
        return new BackStackState[size];
    }

}
