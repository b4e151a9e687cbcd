/*
 * Stand-in for the application server's authenticated subject: a holder of a JAAS Subject.
 */
package weblogic.security.acl.internal;

import javax.security.auth.Subject;

public class AuthenticatedSubject {
	private final Subject subject = new Subject();

	public Subject getSubject() {
		return subject;
	}
}
