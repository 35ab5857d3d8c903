/*
 * Base for resources that tie a Sapphire model element to one annotation in a source file through
 * an IAnnotationElement. Construction fills a property-to-identifier map through the subclass's
 * initIdMap, stores the element, and registers a listener that refreshes the model element on the
 * SWT display thread whenever the annotation element reports a change. createBinding turns the
 * enabled property into a read-only boolean string and every other value property into reads and
 * writes of the mapped annotation element value; validation and defaults use the same map. adapt
 * exposes the source file and its project.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.jaxrs.Activator;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * An abstract resource for managing a specific Java Web Service annotation.
 */
public abstract class JwsAnnotationResource extends Resource
{

    /**
     * The annotation this resource reads and writes, assigned only in the constructor.
     */
    private IAnnotationElement annotationElement;

    /**
     * Maps each value property to the annotation element identifier it stands for. A property
     * missing from the map yields null on lookup.
     */
    private Map< PropertyDef, String > idMap;

    public JwsAnnotationResource( final Resource parent,
                                  final IAnnotationElement annotationElement )
    {
        super( parent );

        // The map must exist before initIdMap runs. initIdMap runs before the subclass constructor
        // body and before the annotation element is stored, so overrides may only fill the map.
        this.idMap = new HashMap< PropertyDef, String >();

        initIdMap( this.idMap );

        this.annotationElement = annotationElement;

        addAnnotationElementPropertyChangeListener( this.annotationElement );
    }

    protected abstract void initIdMap( final Map< PropertyDef, String > idMap );

    protected void addAnnotationElementPropertyChangeListener( final IAnnotationElement annotateElement )
    {
        annotateElement.addPropertyChangeListener( new PropertyChangeListener()
        {

            @Override
            public void propertyChange( final PropertyChangeEvent evt )
            {
                // asyncExec queues the refresh for the display's user-interface thread and returns
                // at once, so the listener never blocks the thread that fired the event.
                Display.getDefault().asyncExec( new Runnable()
                {

                    @Override
                    public void run()
                    {
                        element().refresh();
                    }

                } );
            }

        } );
    }

    public final IAnnotationElement getAnnotationElement()
    {
        return this.annotationElement;
    }

    /**
     * Finds the primary runtime of the faceted project that owns the source file. Returns null
     * when there is no source file or faceted project, and after logging if the facet lookup
     * fails.
     */
    public IRuntime getRuntime()
    {
        try
        {
            final IAnnotationElement annotationElement = getAnnotationElement();

            final IFile sourceFile = annotationElement.getSourceFile();

            final IProject project = sourceFile == null ? null : sourceFile.getProject();

            final IFacetedProject fp = project == null ? null : ProjectFacetsManager.create( project );

            // Converts the project's primary facet runtime into the server-core IRuntime type this
            // method returns.
            return fp == null ? null : RuntimeBridgeUtil.bridge( fp.getPrimaryRuntime() );
        }
        catch( CoreException e )
        {
            LoggingService.logException( Activator.getDefault(), e, "Could not determine project" );
        }

        return null;
    }

    /**
     * Each subclass returns a fixed string, which JwsAnnotationMethods.getId passes on unchanged.
     */
    public abstract String getId();

    public final boolean isAnnotationSet()
    {
        return this.annotationElement.isAnnotationSet();
    }

    public final void setAnnotation()
    {
        this.annotationElement.setAnnotation();
    }

    public final void clearAnnotation()
    {
        this.annotationElement.clearAnnotation();
    }

    public final IStatus validateValue( final ValueProperty property,
                                        final String value )
    {
        // An unmapped property passes a null identifier to the annotation element.
        return this.annotationElement.validateElementValue( this.idMap.get( property ), value );
    }

    public final String getDefaultValue( final ValueProperty property )
    {
        return this.annotationElement.getDefaultElementValue( this.idMap.get( property ) );
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef definition = property.definition();

        // The enabled property reads as "true" or "false" depending on whether the annotation is
        // present; writing through this binding throws UnsupportedOperationException.
        if( definition == IJwsAnnotation.PROP_ENABLED )
        {
            return new ValuePropertyBinding()
            {

                @Override
                public String read()
                {
                    return Boolean.toString( isAnnotationSet() );
                }

                @Override
                public void write( final String value )
                {
                    throw new UnsupportedOperationException();
                }

            };
        }
        else if( definition instanceof ValueProperty )
        {
            final ValueProperty vprop = ( ValueProperty ) definition;
            // Looked up once, when the binding is created, so the binding keeps this identifier
            // from then on.
            final String identifier = this.idMap.get( vprop );
            final IAnnotationElement annotation = getAnnotationElement();

            return new ValuePropertyBinding()
            {

                @Override
                public String read()
                {
                    // An unset element reads as null, not as whatever getElementValue would return
                    // for it.
                    if( annotation.isElementSet( identifier ) )
                    {
                        return annotation.getElementValue( identifier );
                    }

                    return null;
                }

                @Override
                public void write( final String value )
                {
                    // Null clears the element; any other string, the empty one included, sets it.
                    if( value == null )
                    {
                        annotation.clearElement( identifier );
                    }
                    else
                    {
                        annotation.setElementValue( identifier, value );
                    }
                }

            };
        }

        // Property kinds other than value properties, such as lists, must be bound by a subclass
        // override before it calls up to here, or creating the binding fails.
        throw new IllegalStateException();
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public <A> A adapt( Class<A> adapterType )
    {
        // When the annotation has no source file, both IFile and IProject adapt to null.
        if( adapterType == IFile.class )
        {
            return (A)this.annotationElement.getSourceFile();
        }
        else if( adapterType == IProject.class )
        {
            final IFile file = this.annotationElement.getSourceFile();
            if (file != null)
            {
                return (A)file.getProject();
            }
            return null;
        }
        // Every other adapter type falls through to Resource's own handling.
        return super.adapt(adapterType);
    }
}
