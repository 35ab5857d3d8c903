/*
 * Supplies the initial project name from the workbench selection stored on the model's resource.
 * compute casts the context element and its resource, then defers to the static getProject.
 * getProject takes the first selected item, adapts it to an IResource, and returns the name of the
 * project containing it.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.InitialValueService;

/**
 * Computes the initial name of the given project based on the current selection (if any)
 * 
 *
 */
public class ProjectNameInitialNameProvider extends InitialValueService {

    @Override
    protected String compute() {
        IWadl2JavaModel op = (IWadl2JavaModel) context(Element.class);
        Wadl2JavaModelResource opResource = (Wadl2JavaModelResource) op
                .resource();
        return getProject(opResource.getSelection());
    }

    /**
     * Static and public, so a selection can be resolved without a service instance. Only the first
     * element of a structured selection is considered.
     */
    public static String getProject(ISelection selection) {
        if (selection != null && selection instanceof IStructuredSelection) {
            Object obj = ((IStructuredSelection) selection).getFirstElement();
            if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) obj;
                IResource resource = adaptable
                        .getAdapter(IResource.class);
                // A selected project is its own project, so its name is returned; a selected file
                // or folder yields the name of its enclosing project.
                IProject project = resource != null ? resource.getProject() : null;
                if (project != null) {
                    return project.getName();
                }
            }
        }
        // The fallback is an empty string, not null. It covers no selection, a non-structured
        // selection, and an item without a resource adapter.
        return ""; //$NON-NLS-1$
    }
}
