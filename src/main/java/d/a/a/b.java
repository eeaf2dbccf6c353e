/*
 * Describes the client side of a Binder service with descriptor
 * android.support.customtabs.ICustomTabsService. The static a(IBinder) returns the in-process
 * implementation when queryLocalInterface finds one. Otherwise it wraps the binder in a proxy that
 * writes each call into a Parcel, transacts with a fixed code and reads back a boolean. Callbacks
 * of type d.a.a.a are sent as strong binders, so the remote side can call back into this process.
 */
package d.a.a;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface b extends IInterface {

    boolean a(d.a.a.a callback) throws RemoteException;

    boolean a(d.a.a.a callback, Uri uri, Bundle bundle, List<Bundle> bundles) throws RemoteException;

    boolean a(d.a.a.a callback, Bundle bundle) throws RemoteException;

    boolean a(long milliseconds) throws RemoteException;

    abstract class a extends Binder implements b {

        /**
         * Null in, null out; a non-null binder yields either the local object or a new proxy.
         */
        public static b a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if ((localInterface != null) && (localInterface instanceof b)) {
                return (b) localInterface;
            }
            return new a_2(binder);
        }

        private static class a_2 implements b {

            /**
             * The remote binder every proxy call transacts on; asBinder returns it so the proxy
             * can be passed on as that binder.
             */
            private IBinder a;

            a_2(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override
            public boolean a(long milliseconds) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(milliseconds);
                    this.a.transact(2, data, reply, 0);
                    // Rethrows an exception recorded by the remote side; only after that is the
                    // int result read, where nonzero means true.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public boolean a(d.a.a.a callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder instead of failing on this side.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.a.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean a(d.a.a.a callback, Uri uri, Bundle bundle, List<Bundle> bundles) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Nullable objects use a presence int, 1 followed by the object or 0 alone,
                    // and the receiving side must check the flag the same way.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes a -1 length for a null list, so the receiver can read
                    // the list back as null.
                    data.writeTypedList(bundles);
                    this.a.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean a(d.a.a.a callback, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Uses code 10 instead of the next number in sequence; it must equal the code
                    // the service assigns to this call.
                    this.a.transact(10, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
