/*
 * Sapphire element type declaring only its TYPE and inheriting IJwsAnnotation.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;

public interface IGet extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IGet.class );
}
