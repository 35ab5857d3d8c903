/*
 * Describes an annotation by simple name, qualified name, label and marker flag.
 */
package oracle.eclipse.tools.jaxrs.properties;

public interface IAnnotationType {
	public String getSimpleName();
	public String getFullyQualifiedName();
	public String getLabel();
	public boolean isMarker();
}
