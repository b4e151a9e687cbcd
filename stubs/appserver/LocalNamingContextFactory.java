/*
 * Stand-in for the application server's naming service: one in-memory JNDI tree per JVM, a flat
 * map from name to object. Every InitialContext sees the same bindings; close() keeps them.
 */
package appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class LocalNamingContextFactory implements InitialContextFactory {

	static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	public Context getInitialContext(final Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						String op = method.getName();
						String name = args != null && args.length > 0 ? String.valueOf(args[0]) : null;
						if (op.equals("lookup")) {
							Object o = BINDINGS.get(name);
							if (o == null)
								throw new NameNotFoundException(name);
							return o;
						} else if (op.equals("bind") || op.equals("rebind")) {
							// Unlike Context.bind, which throws NameAlreadyBoundException for a
							// name already bound, bind here replaces the value as rebind does.
							BINDINGS.put(name, args[1]);
						} else if (op.equals("unbind")) {
							BINDINGS.remove(name);
						} else if (op.equals("getEnvironment")) {
							return environment;
						} else if (op.equals("close")) {
							// the tree outlives every context
						} else if (op.equals("toString")) {
							return "LocalNamingContext" + BINDINGS.keySet();
						} else if (op.equals("hashCode")) {
							return System.identityHashCode(proxy);
						} else if (op.equals("equals")) {
							return proxy == args[0];
						} else {
							throw new OperationNotSupportedException(op);
						}
						return null;
					}
				});
	}

	/** Binds a name in the tree of this JVM. */
	public static void bind(String name, Object value) {
		BINDINGS.put(name, value);
	}
}
