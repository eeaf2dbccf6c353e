/*
 * Declares a Binder callback interface under the descriptor
 * android.support.customtabs.ICustomTabsCallback, with an abstract nested stub that receives
 * incoming transactions. onTransact checks the descriptor, reads the arguments from the Parcel in
 * the order the sender wrote them, and calls the matching abstract method, which a subclass
 * implements. Only one method returns a value; its Bundle goes back in the reply behind a presence
 * flag.
 */
package d.a.a;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a extends IInterface {

    void a(int value, Uri uri, boolean flag, Bundle extras) throws RemoteException;

    void a(String name, Bundle extras) throws RemoteException;

    void b(int value, Bundle extras) throws RemoteException;

    void c(Bundle extras) throws RemoteException;

    void c(String name, Bundle extras) throws RemoteException;

    Bundle b(String name, Bundle extras) throws RemoteException;

    abstract class a_2 extends Binder implements a {

        /**
         * Registering itself as the local interface lets queryLocalInterface return this object
         * directly when caller and stub share a process.
         */
        public a_2() {
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: answer with the interface descriptor
            if (code == 1598968902) {
                reply.writeString("android.support.customtabs.ICustomTabsCallback");
                return true;
            }
            Bundle result;
            switch (code) {
                case 2:
                    // Rejects the call unless the sender wrote this same descriptor as its
                    // interface token.
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Each nullable Bundle is preceded by an int flag: nonzero means a Bundle
                    // follows and zero means null, so the flag must be consumed first.
                    b(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    a(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    c(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    c(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Arguments are read left to right: an int, a flagged Uri, a boolean stored as
                    // an int, then a flagged Bundle. Java evaluates arguments in that order, which
                    // keeps the reads aligned with the writer.
                    a(data.readInt(), data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    result = b(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    // Uses the same convention as the inputs: 1 followed by the Bundle, or 0 alone
                    // for null, so the caller can tell a missing result from an empty one.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    // Unrecognised codes go to Binder, which handles the standard system
                    // transactions and returns false for anything else.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
