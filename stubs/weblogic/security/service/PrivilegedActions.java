/*
 * Stand-in for the application server's security actions: the kernel identity is a new subject.
 */
package weblogic.security.service;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

public final class PrivilegedActions {
	private PrivilegedActions() {
	}

	public static PrivilegedAction<AuthenticatedSubject> getKernelIdentityAction() {
		return new PrivilegedAction<AuthenticatedSubject>() {
			public AuthenticatedSubject run() {
				return new AuthenticatedSubject();
			}
		};
	}
}
