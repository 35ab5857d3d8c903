/*
 * Gives each property type the string identifier its enum lookups match on.
 */
package oracle.eclipse.tools.jaxrs.properties;

public interface IPropertyType {
	public String getIdentifier();
}
