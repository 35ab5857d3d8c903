/*
 * Concrete descriptor helper that takes all its behavior from JAXRSUtils unchanged.
 */
package oracle.eclipse.tools.jaxrs.descriptors;

import org.eclipse.jst.j2ee.model.IModelProvider;

public class JAXRS11Utils extends JAXRSUtils
{
  protected JAXRS11Utils(IModelProvider modelProvider)
  {
    super(modelProvider);
  }
}
