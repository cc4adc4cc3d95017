/*
 * Checks that a back stack entry survives a Parcel round trip. The test commits one added fragment
 * with back stack name "entry" on MainActivity's fragment manager, writes a BackStackState for it,
 * and reads it back with BackStackStateCreator. It lives in the support package so it can reach
 * package-private members such as mBackStack, mName and mOps.
 */
package android.support.v4.app;

import static org.junit.Assert.*;

import android.os.Parcel;

import app.theme.the.man.with.steel.helmet.hometown.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackStackStateCreatorTest {

    @Test
    public void readsBackStackState() {
        FragmentManagerImpl manager = (FragmentManagerImpl) Robolectric.setupActivity(MainActivity.class).getSupportFragmentManager();
        manager.beginTransaction().add(new Fragment(), "f").addToBackStack("entry").commit();
        manager.executePendingTransactions();
        // executePendingTransactions above makes the commit run right away, so index 0 exists.
        BackStackState written = new BackStackState(manager.mBackStack.get(0));
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // The read has to start from position 0, where writing began.
        parcel.setDataPosition(0);
        BackStackState read = (BackStackState) new BackStackStateCreator().createFromParcel(parcel);
        assertEquals("entry", read.mName);
        assertArrayEquals(written.mOps, read.mOps);
        // newArray must return an array of the requested length with every slot null.
        assertArrayEquals(new Object[3], new BackStackStateCreator().newArray(3));
    }
}
