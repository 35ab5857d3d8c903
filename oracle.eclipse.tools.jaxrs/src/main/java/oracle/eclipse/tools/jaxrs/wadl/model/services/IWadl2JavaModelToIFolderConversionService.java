/*
 * Finds the workspace folder behind the current selection for a Wadl2Java model element. It reads
 * the selection stored on the model's resource and asks the first selected item for an IFolder
 * adapter. It returns null for no selection, a non-adaptable item, or an item that is not a
 * folder, such as a selected file.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ConversionService;

/**
 * Conversion service that converts {@link IWadl2JavaModel} to the
 * {@link IFolder} representing the current selection (if any and if it's of type folder).
 * 
 *
 */
public class IWadl2JavaModelToIFolderConversionService extends
        ConversionService<IWadl2JavaModel, IFolder> {

    public IWadl2JavaModelToIFolderConversionService() {
        super(IWadl2JavaModel.class, IFolder.class);
    }

    @Override
    public IFolder convert(IWadl2JavaModel op) {
        // The cast assumes the model is backed by a Wadl2JavaModelResource; any other resource
        // type throws ClassCastException.
        Wadl2JavaModelResource opResource = (Wadl2JavaModelResource) op
                .resource();
        IStructuredSelection selection = opResource.getSelection();
        Object obj = null;
        if (selection != null) {
            obj = selection.getFirstElement();
            // Later selected elements are ignored; only the first one can supply the folder.
            if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) obj;
                return adaptable.getAdapter(IFolder.class);
            }
        }
        return null;
    }
}
