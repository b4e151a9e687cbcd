/*
 * Stand-in for the application server's security service: runAs runs the action as it is, there
 * being no server identity to switch to.
 */
package weblogic.security.service;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

public final class SecurityServiceManager {
	private SecurityServiceManager() {
	}

	public static Object runAs(AuthenticatedSubject kernelId, AuthenticatedSubject subject,
			PrivilegedExceptionAction<?> action) throws PrivilegedActionException {
		try {
			return action.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new PrivilegedActionException(e);
		}
	}
}
