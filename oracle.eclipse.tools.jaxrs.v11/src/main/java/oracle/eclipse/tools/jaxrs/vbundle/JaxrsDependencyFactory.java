/*
 * Supplies the JAX-RS 1.1 implementations; getWadl2Java returns a fresh Wadl2JavaGenerator on each
 * call, so callers never share generator settings.
 */
package oracle.eclipse.tools.jaxrs.vbundle;

import oracle.eclipse.tools.jaxrs.IJaxrsDependencyFactory;
import oracle.eclipse.tools.jaxrs.vbundle.wadl.Wadl2JavaGenerator;
import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;

/**
 * The JAX-RS 1.1 implementations, as JaxrsClassloaderAdapterFactory loads them.
 */
public class JaxrsDependencyFactory implements IJaxrsDependencyFactory {

    public IWadl2Java getWadl2Java() {
        return new Wadl2JavaGenerator();
    }
}
