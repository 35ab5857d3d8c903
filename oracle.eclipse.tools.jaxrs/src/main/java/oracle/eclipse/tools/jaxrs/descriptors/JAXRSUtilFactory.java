/*
 * Maps a project, a facet version or a JAXRSVersion to the matching JAXRSUtils, bound to a web
 * model provider. The two outer overloads first convert their input to a JAXRSVersion and return
 * null when none is found. Both then delegate to the enum overload, which picks the class.
 */
package oracle.eclipse.tools.jaxrs.descriptors;

import oracle.eclipse.tools.jaxrs.core.JAXRSVersion;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JAXRSUtilFactory
{
  public JAXRSUtils create(IProject project)
  {
    JAXRSVersion jaxrsVersion = JAXRSVersion.valueOfProject(project);

    if (jaxrsVersion != null)
    {
      return this.create(jaxrsVersion, ModelProviderManager.getModelProvider(project));
    }
    else
    {
      return null;
    }
  }
  
  public JAXRSUtils create(IProjectFacetVersion version, IModelProvider modelProvider)
  {
    JAXRSVersion jaxrsVersion = JAXRSVersion.valueOfFacetVersion(version);

    if (jaxrsVersion != null)
    {
      return this.create(jaxrsVersion, modelProvider);
    }
    else
    {
      return null;
    }
  }

  public JAXRSUtils create(JAXRSVersion version, IModelProvider modelProvider)
  {
    // Versions 1.0 and 1.1 share JAXRS11Utils. Any other constant reaches the throw below. A null
    // version fails in the switch itself with a NullPointerException.
    switch (version)
    {
    case V1_0:
    case V1_1: return new JAXRS11Utils(modelProvider);
    }
    
    throw new IllegalArgumentException("Unknown version: " + version);
  }
}
