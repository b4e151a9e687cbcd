/*
 * Client-side proxy that forwards each CachePeer call to a remote object over Java RMI. When the
 * class loads, a static initializer looks up the reflective Method for each of the eight interface
 * operations. Each call then passes that Method, its arguments and a fixed long identifier to the
 * RemoteRef handed to the constructor. The reply is cast back to the declared return type, and
 * exceptions are narrowed to the types the interface declares.
 */
package net.sf.ehcache.distribution;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

import net.sf.ehcache.Element;

/**
 * A stub for a distributed cache. The Stub connects to a remote, server-side
 * object.
 */
public final class RMICachePeer_Stub extends RemoteStub implements CachePeer,
        Remote {

    /**
     * The serial version id.
     */
    private static final long serialVersionUID = 2;

    /**
     * One reflective handle per remote operation. They are set once during class initialisation
     * and shared by every stub instance.
     */
    private static Method $method_getGuid_0;

    private static Method $method_getName_1;

    private static Method $method_getUrl_2;

    private static Method $method_getUrlBase_3;

    private static Method $method_put_4;

    private static Method $method_remove_5;

    private static Method $method_removeAll_6;

    private static Method $method_send_7;

    /**
     * Lazily filled caches of the Class objects used to build the Method lookups. Each one is
     * loaded at most once, on its first use in the static initializer.
     */
    static Class cachePeerClass;

    static Class elementClass;

    static Class serializableClass;

    static Class listClass;

    // Resolves the remote interface methods once, when the stub class loads.
    static {
        // Only NoSuchMethodException is caught here; a class that cannot be found already surfaces
        // as an Error from classForName.
        try {
            // The conditional loads CachePeer on the first lookup and stores it in cachePeerClass,
            // so every later lookup below reuses the cached Class.
            $method_getGuid_0 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod("getGuid",
                    new Class[] {});
            $method_getName_1 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod("getName",
                    new Class[] {});
            $method_getUrl_2 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod("getUrl",
                    new Class[] {});
            $method_getUrlBase_3 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod("getUrlBase",
                    new Class[] {});
            // The parameter types given to getMethod must match the interface signature exactly:
            // put takes Element, remove takes Serializable and send takes List, or the lookup
            // fails.
            $method_put_4 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod(
                    "put", new Class[] { elementClass != null ? elementClass
                            : (elementClass = classForName("net.sf.ehcache.Element")) });
            $method_remove_5 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName("net.sf.ehcache.distribution.CachePeer")))
                    .getMethod("remove",
                            new Class[] { serializableClass != null ? serializableClass
                                    : (serializableClass = classForName("java.io.Serializable")) });
            $method_removeAll_6 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer")))
                    .getMethod("removeAll", new Class[] {});
            $method_send_7 = (cachePeerClass != null ? cachePeerClass
                    : (cachePeerClass = classForName(
                            "net.sf.ehcache.distribution.CachePeer"))).getMethod(
                    "send", new Class[] { listClass != null ? listClass
                            : (listClass = classForName("java.util.List")) });
        } catch (NoSuchMethodException e) {
            // An Error thrown from a static initializer leaves the class unusable, so no stub can
            // be created if any operation is missing from CachePeer.
            throw new NoSuchMethodError(
                    "stub class initialization failed");
        }
    }

    /**
     * Constructor.
     */
    public RMICachePeer_Stub(RemoteRef ref) {
        // RemoteStub keeps the reference in its inherited protected field ref, which every
        // forwarding method below invokes.
        super(ref);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * lookup can be used inside expressions in the static initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public String getGuid() throws RemoteException {
        try {
            // A null argument array means the operation takes no parameters. The long value is
            // passed to the remote side to identify which method is being called.
            Object result = ref.invoke(this,
                $method_getGuid_0, null, -5018535278819932267L);
            return ((String)result);
        } catch (RuntimeException e) {
            // RuntimeException and RemoteException pass through unchanged. Any other checked
            // exception from invoke is wrapped in UnexpectedException, a RemoteException subclass,
            // so callers only ever see the declared exception types. The same pattern repeats in
            // every method below.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same forwarding as getGuid, using the getName handle and its own identifier.
     */
    public String getName() throws RemoteException {
        try {
            Object result = ref.invoke(this,
                $method_getName_1, null, 6317137956467216454L);
            return ((String)result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same forwarding as getGuid, using the getUrl handle and its own identifier.
     */
    public String getUrl() throws RemoteException {
        try {
            Object result = ref.invoke(this,
                $method_getUrl_2, null, -3916922505016776705L);
            return ((String)result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same forwarding as getGuid, using the getUrlBase handle and its own identifier.
     */
    public String getUrlBase() throws RemoteException {
        try {
            Object result = ref.invoke(this,
                $method_getUrlBase_3, null, -2605516070532365148L);
            return ((String)result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void put(Element element) throws IllegalArgumentException,
            IllegalStateException, RemoteException {
        try {
            // The element is wrapped in a one-item argument array. The call returns nothing, so
            // the result of invoke is discarded.
            ref.invoke(this,
                $method_put_4,
                new java.lang.Object[] { element },
                -9129621168805254110L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean remove(Serializable key) throws IllegalStateException,
            RemoteException {
        try {
            Object result = ref.invoke(this,
                $method_remove_5,
                new java.lang.Object[] { key },
                878263641853290417L);
            // A primitive boolean returned by the remote side arrives boxed as a Boolean and is
            // unwrapped here.
            return ((Boolean)result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void removeAll() throws IllegalStateException, RemoteException {
        try {
            // Takes no arguments and returns no result. Only the exceptions passed back by the
            // remote call reach the caller.
            ref.invoke(this,
                $method_removeAll_6, null, -8769766718210093917L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void send(List eventMessages) throws RemoteException {
        try {
            // The whole list is sent as a single argument in one remote call, not one call per
            // message.
            ref.invoke(this,
                $method_send_7,
                new java.lang.Object[] { eventMessages },
                5956270039998675550L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
