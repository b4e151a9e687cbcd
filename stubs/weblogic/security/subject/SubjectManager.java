/*
 * Stand-in for the application server's subject manager: the current subject is the one given.
 */
package weblogic.security.subject;

import weblogic.security.acl.internal.AuthenticatedSubject;

public class SubjectManager {
	private static final SubjectManager INSTANCE = new SubjectManager();

	public static SubjectManager getSubjectManager() {
		return INSTANCE;
	}

	public AuthenticatedSubject getCurrentSubject(AuthenticatedSubject kernelId) {
		return kernelId;
	}
}
