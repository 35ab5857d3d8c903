/*
 * Known JAX-RS facet versions, with conversions from version strings, facet versions and faceted
 * projects; each lookup returns null when no version can be determined.
 */
package oracle.eclipse.tools.jaxrs.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * 
 * JAXRS Tools context JAXRSVersion
 * 
 */
public enum JAXRSVersion {

    UNKNOWN, V1_0, V1_1;

    @Override
    public String toString() {
        // Produces the facet-style version text, for example V1_1 becomes "1.1"; UNKNOWN becomes
        // "unknown".
        switch (this) {
        case UNKNOWN:
            return "unknown";
        case V1_0:
            return "1.0";
        case V1_1:
            return "1.1";
        default:
            throw new IllegalStateException("Missing string conversion: " + name());
        }
    }


    /**
     * Exact match only: "1.0" and "1.1" map to constants, while anything else, including null or
     * "unknown", returns null, so UNKNOWN is never produced.
     */
    public static JAXRSVersion valueOfString(String valueAsString) {
        if ("1.0".equals(valueAsString)) {
            return JAXRSVersion.V1_0;
        }
        else if ("1.1".equals(valueAsString)) {
            return JAXRSVersion.V1_1;
        }

        return null;
    }


    public static JAXRSVersion valueOfFacetVersion(IProjectFacetVersion facetVersion) {
        // Rejects any facet whose ID is not "jst.jaxrs" with an IllegalArgumentException.
        if (!isJAXRSFacet(facetVersion.getProjectFacet())) {
            throw new IllegalArgumentException("Not a JSF facet: " + facetVersion.getProjectFacet().toString());
        }

        final String versionString = facetVersion.getVersionString();

        if (versionString != null) {
            return valueOfString(versionString);
        }

        return null;
    }


    /**
     * Walks project, faceted project, then the "jst.jaxrs" facet version, returning null at the
     * first missing step or on a CoreException.
     */
    public static JAXRSVersion valueOfProject(IProject project) {
        try {
            if (project == null || !FacetedProjectFramework.isFacetedProject(project)) {
                return null;
            }

            IFacetedProject fProj = ProjectFacetsManager.create(project);

            if (fProj == null) {
                return null;
            }

            IProjectFacetVersion projectFacetVersion = fProj.getProjectFacetVersion(ProjectFacetsManager.getProjectFacet("jst.jaxrs"));

            if (projectFacetVersion == null) {
                return null;
            }

            return valueOfFacetVersion(projectFacetVersion);
        }
        catch (CoreException e) {
            return null;
        }
    }


    public static boolean isJAXRSFacet(IProjectFacet facet) {
        return "jst.jaxrs".equals(facet.getId());
    }
}
