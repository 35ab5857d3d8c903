/*
 * Contract for obtaining the service that converts a WADL description into Java.
 */
package oracle.eclipse.tools.jaxrs;

import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;

public interface IJaxrsDependencyFactory {

    public IWadl2Java getWadl2Java();
}
