/*
 * Contract for reporting whether a wrapped declaration carries a given annotation.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

public interface IJaxrsAnnotation {

	public abstract boolean hasAnnotation();
}
