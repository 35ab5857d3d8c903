/*
 * Offers as possible project names each workspace project on which JAXRSUtil reports the JAX-RS
 * facet as installed.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import java.util.Set;

import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.sapphire.PossibleValuesService;

public class ProjectNamePossibleValues extends PossibleValuesService {

    /**
     * Rebuilds the list by scanning every project that the workspace root returns. Only names are
     * added, and since project names are unique in a workspace no duplicates arise.
     */
    protected void compute(Set<String> values) {
        IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
        IProject[] projs = wsroot.getProjects();
        for (IProject p : projs) {
            if (JAXRSUtil.hasJaxrsFacetInstalled(p)) {
                values.add(p.getName());
            }
        }

    }

}
