/*
 * Builds a project with one resource class and wraps the annotations on its type and its first
 * method in property models through Example. Each test checks that a model reads the annotation's
 * current value, then writes through the model and checks the file text. The steps run in a fixed
 * order because each later check of the method sees the edits made before it. Every check of the
 * text goes through source(), which first drains the display queue so that the posted rewrites
 * have reached the file.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumes;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumesValue;
import oracle.eclipse.tools.jaxrs.properties.model.IPath;
import oracle.eclipse.tools.jaxrs.properties.model.IProduces;
import oracle.eclipse.tools.jaxrs.properties.model.IProducesValue;
import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The annotation property models reading and rewriting the Java source.
 */
public class AnnotationPropertiesTest
{
    /**
     * Looks up the annotation of the given type on the element and lets Example wrap it in its
     * property model.
     */
    private static IJwsAnnotation model( final IJavaElement element, final AnnotationType type ) throws Exception
    {
        return Example.annotationModel( element.getAnnotation( type ) );
    }

    /**
     * The source with white space folded, after the refreshes the models posted to the display.
     */
    private static String source( final IFile file ) throws Exception
    {
        // readAndDispatch returns false once no event is pending, so the loop ends only when every
        // posted refresh has run.
        while( Display.getDefault().readAndDispatch() )
        {
            // run the posted refreshes
        }
        // Folding white space makes the contains checks independent of line breaks and
        // indentation. For example, "@Path(\"things\")\npublic class Items" becomes
        // "@Path(\"things\") public class Items".
        return TestProjects.read( file ).replaceAll( "\\s+", " " );
    }

    @Test
    public void readAndRewriteAnnotations() throws Exception
    {
        final IJavaProject project = create( "props", WEB_AND_JAXRS, "src/demo/Items.java", "package demo;\n\nimport javax.ws.rs.Consumes;\nimport javax.ws.rs.GET;\nimport javax.ws.rs.Path;\nimport javax.ws.rs.Produces;\n\n"
                + "@Path(\"items\")\npublic class Items {\n    @GET\n    @Consumes({\"text/plain\", \"text/xml\"})\n    @Produces({\"text/plain\", \"application/json\"})\n    public String list() { return \"\"; }\n}\n" );
        final IFile file = project.getProject().getFile( "src/demo/Items.java" );
        final ICompilationUnit unit = (ICompilationUnit) JavaCore.create( file );
        final IType type = unit.getType( "Items" );

        // The type-level element yields the @Path model, whose value "items" is read from the
        // source.
        final IPath path = (IPath) model( Example.javaElement( unit, type ), AnnotationType.Path );
        assertEquals( "items", path.getValue().text() );
        path.setValue( "things" );
        assertTrue( source( file ).contains( "@Path(\"things\") public class Items" ) );

        final IJavaElement method = Example.javaElement( unit, type.getMethods()[0] );
        // @GET has no value, so its presence shows only as getEnabled being TRUE.
        assertEquals( Boolean.TRUE, model( method, AnnotationType.Get ).getEnabled().content() );
        final IJwsAnnotation post = model( method, AnnotationType.Post );
        assertFalse( post.isAnnotationSet() );
        // Setting a missing annotation adds both the annotation and its import.
        post.setAnnotation();
        assertTrue( source( file ).contains( "import javax.ws.rs.POST;" ) );
        assertTrue( source( file ).contains( "@POST" ) );
        // Clearing removes the import as well as the annotation, so "POST" appears nowhere in the
        // text.
        post.clearAnnotation();
        assertFalse( source( file ).contains( "POST" ) );

        final IProduces produces = (IProduces) model( method, AnnotationType.Produces );
        assertEquals( "[text/plain, application/json]", Example.texts( produces.getProduces() ).toString() );
        // The insert appends text/xml after the two existing entries, and the loop then drops
        // text/plain. That leaves application/json followed by text/xml.
        produces.getProduces().insert().setValue( "text/xml" );
        for( IProducesValue value : produces.getProduces() )
        {
            if( "text/plain".equals( value.getValue().text() ) )
            {
                produces.getProduces().remove( value );
            }
        }
        // Two spellings are accepted because the rewrite may or may not put spaces inside the
        // braces.
        assertTrue( source( file ), source( file ).contains( "@Produces({ \"application/json\", \"text/xml\" })" )
                || source( file ).contains( "@Produces({\"application/json\", \"text/xml\"})" ) );

        // an entry that is cleared and then entered again
        final IConsumesValue consumes = ( (IConsumes) model( method, AnnotationType.Consumes ) ).getConsumes().get( 0 );
        // Emptying the first entry and then giving it a value must still rewrite that same entry.
        // text/plain becomes text/html and stays ahead of text/xml.
        consumes.setValue( "" );
        consumes.setValue( "text/html" );
        assertTrue( source( file ), source( file ).contains( "\"text/html\", \"text/xml\"" ) );
    }
}
