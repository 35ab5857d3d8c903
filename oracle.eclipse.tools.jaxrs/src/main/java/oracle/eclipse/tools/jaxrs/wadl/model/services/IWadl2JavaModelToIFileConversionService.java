/*
 * Finds the workspace file behind the current selection for a Wadl2Java model element. It reads
 * the selection stored on the model's resource and asks the first selected item for an IFile
 * adapter. It returns null when there is no selection, when the first item is not adaptable, or
 * when that item does not adapt to a file.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ConversionService;

/**
 * Conversion service that converts {@link IWadl2JavaModel} to the
 * {@link IFile} representing the current selection (if any and if it's of type file).
 * 
 *
 */
public class IWadl2JavaModelToIFileConversionService extends
        ConversionService<IWadl2JavaModel, IFile> {

    public IWadl2JavaModelToIFileConversionService() {
        super(IWadl2JavaModel.class, IFile.class);
    }

    @Override
    public IFile convert(IWadl2JavaModel op) {
        // The cast assumes the model is backed by a Wadl2JavaModelResource; any other resource
        // type throws ClassCastException.
        Wadl2JavaModelResource opResource = (Wadl2JavaModelResource) op
                .resource();
        IStructuredSelection selection = opResource.getSelection();
        Object obj = null;
        if (selection != null) {
            obj = selection.getFirstElement();
            // Only the first selected element is tried. An empty selection gives null from
            // getFirstElement, which fails this instanceof check.
            if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) obj;
                return adaptable.getAdapter(IFile.class);
            }
        }
        return null;
    }
}
