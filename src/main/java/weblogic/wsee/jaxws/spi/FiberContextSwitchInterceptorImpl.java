/*
 * Runs each fiber work item under the security subject that was current when this interceptor was
 * built, on whatever thread calls execute. Off a server the work runs directly; on a server it
 * goes through runAs, and checked failures come back as WebServiceException.
 */
package weblogic.wsee.jaxws.spi;

import com.sun.xml.ws.api.pipe.Fiber;
import com.sun.xml.ws.api.pipe.FiberContextSwitchInterceptor;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.xml.ws.WebServiceException;

import weblogic.kernel.KernelStatus;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityServiceManager;
import weblogic.security.subject.SubjectManager;

public class FiberContextSwitchInterceptorImpl implements FiberContextSwitchInterceptor {
    /**
     * Kernel identity is fetched once and serves as the authorizing subject for both the subject
     * lookup and runAs.
     */
    private static final AuthenticatedSubject kernelId =
            AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /**
     * Evaluated once at class load.
     */
    private static boolean isOnServer = KernelStatus.isServer();

    private final AuthenticatedSubject currentSubject;

    public FiberContextSwitchInterceptorImpl() {
        // Captured at construction, not per call, so later work runs as the creator.
        currentSubject = SubjectManager.getSubjectManager().getCurrentSubject(kernelId);
    }

    @Override
    public <R, P> R execute(Fiber fiber, final P p, final Work<R, P> work) {

        // Outside a server the work runs directly, without switching subjects
        if (!isOnServer) {
            return work.execute(p);
        }

        try {
            // The result is cast to R unchecked.
            return (R) SecurityServiceManager.runAs(kernelId, currentSubject, new PrivilegedExceptionAction() {
                public Object run() {
                    return work.execute(p);
                }
            });

        } catch (PrivilegedActionException e) {
            Exception e2 = e.getException();
            // Rethrown unchanged so callers get the original WebServiceException; any other
            // checked exception is wrapped below.
            if (e2 instanceof WebServiceException)
                throw (WebServiceException) e2;

            throw new WebServiceException(e2);
        }
    }
}
