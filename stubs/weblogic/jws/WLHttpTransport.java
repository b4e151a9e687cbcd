/*
 * Stand-in for the application server's web-service transport annotation. It only carries the
 * service's address: appserver.ws.Services publishes each service at /<contextPath>/<serviceUri>.
 */
package weblogic.jws;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WLHttpTransport {
	String contextPath() default "";

	String serviceUri() default "";

	String portName() default "";
}
