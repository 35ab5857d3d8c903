/*
 * Backs a Sapphire model entirely in memory rather than in a file. createBinding gives each
 * property a binding that keeps its data in fields of an anonymous object. Every child resource
 * those bindings create takes this resource as its parent and shares the same project, so root()
 * walks back to the top-level instance. The selection is only stored for callers; no binding reads
 * it.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.modeling.ElementPropertyBinding;

public class Wadl2JavaModelResource extends Resource 
{
    /**
     * Element type returned by type(); the element and list bindings call it on their children to
     * report each child's type.
     */
    private final ElementType type;
    private IProject project;
    private IStructuredSelection selection;
    
    public Wadl2JavaModelResource( final ElementType type, final IProject project)	{
        this(type, null, project);
    }
    
    public Wadl2JavaModelResource( final ElementType type, final Wadl2JavaModelResource parent, final IProject project) {
        super( parent );
        this.type = type;
        this.project = project;
    }

    public ElementType type() {
        return this.type;
    }
    
    @Override
    public Wadl2JavaModelResource parent() {
        return (Wadl2JavaModelResource) super.parent();
    }

    @Override
    public Wadl2JavaModelResource root() {
        return (Wadl2JavaModelResource) super.root();
    }

    /**
     * Chooses a binding by the kind of property definition, with ImpliedElementProperty checked
     * before ElementProperty. A definition of none of the four kinds gets a null binding.
     */
    protected PropertyBinding createBinding( final Property property ) {
        final PropertyDef definition = property.definition();
        PropertyBinding binding = null;

        if( definition instanceof ValueProperty ) {
            // Holds the value as a plain string, which is null until the first write.
            binding = new ValuePropertyBinding() {
                private String value;

                public String read() {
                    return this.value;
                }

                public void write( final String value ) {
                    this.value = value;
                }
            };
        }
        else if( definition instanceof ImpliedElementProperty ) {
            binding = new ElementPropertyBinding() {
                private final Wadl2JavaModelResource element;

                {
                    // The child is built as soon as the binding is created, so read never returns
                    // null for an implied element.
                    this.element = new Wadl2JavaModelResource( definition.getType(), Wadl2JavaModelResource.this, project);
                }

                public ElementType type(final Resource resource) 
                {
                    return ( (Wadl2JavaModelResource) resource ).type();
                }

                public Resource read() {
                    return this.element;
                }
            };
        }
        else if( definition instanceof ElementProperty ) {
            // The element stays null until create is called. Each create replaces it with a new
            // child, and remove sets it back to null.
            binding = new ElementPropertyBinding() {
                private Wadl2JavaModelResource element;

                public ElementType type(final Resource resource) {
                    return ( (Wadl2JavaModelResource) resource ).type();
                }

                public Resource read() {
                    return this.element;
                }

                public Resource create( final ElementType type ) {
                    this.element = new Wadl2JavaModelResource( type, Wadl2JavaModelResource.this, project);
                    return this.element;
                }

                public void remove() {
                    this.element = null;
                }
            };
        }
        else if( definition instanceof ListProperty ) {
            binding = new ListPropertyBinding() {
                // Children are kept in index order; insert places a new child at the given
                // position and shifts later children up by one.
                private final List<Resource> list = new ArrayList<Resource>();

                public ElementType type(final Resource resource) {
                    return ( (Wadl2JavaModelResource) resource ).type();
                }

                public List<Resource> read() {
                    return this.list;
                }

                public Resource insert( final ElementType type, final int position ) {
                    final Wadl2JavaModelResource resource = new Wadl2JavaModelResource( type, Wadl2JavaModelResource.this, project);
                    this.list.add(position, resource);
                    return resource;
                }

                public void move( final Resource resource, final int position ) {
                    // The resource must already be in the list, because its current index from
                    // indexOf drives both branches.
                    final int oldPosition = this.list.indexOf(resource);
                    // When moving earlier, the old entry is removed first so that position still
                    // points where it did. When moving later, the new entry is added first so
                    // oldPosition stays valid. Example: moving A from 0 to 2 in [A,B,C] adds to
                    // give [A,B,A,C], then removes index 0, leaving [B,A,C].
                    if (position < oldPosition) {
                        this.list.remove(oldPosition);
                        this.list.add(position, resource);
                    } else {
                        this.list.add(position, resource);
                        this.list.remove(oldPosition);
                    }
                }

                public void remove( final Resource resource ) {
                    this.list.remove(resource);
                }
            };
        }

        return binding;
    }

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSelection( IStructuredSelection selection ) {
		this.selection = selection;
	}

}
