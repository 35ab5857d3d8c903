/*
 * Validates generated sources through Host and turns each marker into a sortable "line severity
 * message" string. It checks the reported problems, the quick fixes Host proposes for them and the
 * attribute initializers registered in AnnotationsCore. The last test covers inherited @Path
 * templates, regex template variables and entity parameters.
 */
package oracle.eclipse.tools.jaxrs.example;

import static oracle.eclipse.tools.jaxrs.example.TestProjects.WEB_AND_JAXRS;
import static oracle.eclipse.tools.jaxrs.example.TestProjects.create;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.ui.text.java.IJavaCompletionProposal;
import org.eclipse.jst.ws.annotations.core.AnnotationsCore;
import org.junit.Test;

/**
 * The annotation rules, their quick fixes and the attribute initializers.
 */
public class ValidationTest
{
    private static final String IMPORTS = "package demo; import javax.ws.rs.*; import javax.ws.rs.core.*;\n";

    private static final String BAD = IMPORTS
            + "@Path(\"{id}\") public class Bad {\n"
            + "  private Bad() {}\n"
            + "  @GET public void nothing() {}\n"
            + "  @GET String hidden() { return \"\"; }\n"
            + "  @GET @Produces(\"text/plain\") public String first(@PathParam(\"idx\") String id) { return id; }\n"
            + "  @GET @Produces(\"text/plain\") public String second(@DefaultValue(\"1\") @PathParam(\"id\") String id) { return id; }\n"
            + "}\n";

    private static ICompilationUnit unit( final IJavaProject project, final String name )
    {
        return (ICompilationUnit) JavaCore.create( project.getProject().getFile( "src/demo/" + name + ".java" ) );
    }

    /**
     * Line, severity and message of each problem, in line order.
     */
    private static List<String> problems( final ICompilationUnit unit ) throws Exception
    {
        final List<String> problems = new ArrayList<String>();
        for( IMarker marker : Host.validate( unit ) )
        {
            // Any severity other than error is labelled "warning".
            problems.add( marker.getAttribute( IMarker.LINE_NUMBER, 0 ) + ( marker.getAttribute( IMarker.SEVERITY, 0 ) == IMarker.SEVERITY_ERROR ? " error " : " warning " )
                    + marker.getAttribute( IMarker.MESSAGE, "" ) );
        }
        // The sort is by string, so problems order by line only while line numbers have one digit;
        // "10" would sort before "2".
        problems.sort( null );
        return problems;
    }

    @Test
    public void rulesReportEachProblemOnceAtItsPlace() throws Exception
    {
        final IJavaProject project = create( "rules", WEB_AND_JAXRS, "src/demo/Bad.java", BAD,
                "src/demo/App.java", IMPORTS + "@ApplicationPath(\"app\") public class App {}",
                "src/demo/Good.java", IMPORTS + "@Path(\"good\") public class Good { @GET @Path(\"{id}\") public String get(@PathParam(\"id\") int id) { return \"\"; } }" );
        assertEquals( "[2 error A resource class must have a public constructor, "
                + "4 warning A resource method annotated with @GET should return a value, "
                + "5 warning A resource method should be public, "
                + "6 error The @PathParam value \"idx\" matches no variable of the @Path templates, "
                + "7 warning @DefaultValue applies only to cookie, query, form, matrix or header parameters, "
                + "7 warning Another GET method of this resource without @Path already produces the same media type]",
                problems( unit( project, "Bad" ) ).toString() );
        // @ApplicationPath on a class that does not extend Application is only a warning.
        assertEquals( "[2 warning A class annotated with @ApplicationPath should extend javax.ws.rs.core.Application]", problems( unit( project, "App" ) ).toString() );
        // A matching template variable and a public method returning a value give no problems.
        assertTrue( problems( unit( project, "Good" ) ).isEmpty() );
    }

    @Test
    public void quickFixesApply() throws Exception
    {
        final IJavaProject project = create( "fixes", WEB_AND_JAXRS, "src/demo/Bad.java", BAD );
        final ICompilationUnit unit = unit( project, "Bad" );
        final List<String> results = new ArrayList<String>();
        for( IMarker marker : Host.validate( unit ) )
        {
            for( IJavaCompletionProposal proposal : Host.quickFixes( unit, marker ) )
            {
                // Each proposal is applied to a copy of the unit, and the copy's text with folded
                // white space is recorded next to the proposal's label.
                results.add( proposal.getDisplayString() + " -> " + Host.applyToCopy( unit, proposal ).replaceAll( "\\s+", " " ) );
            }
        }
        // Across all markers only three proposals come back, one for each accepted form below.
        assertEquals( 3, results.size() );
        for( String result : results )
        {
            // The fixes change "idx" to "id", make hidden public, and drop @DefaultValue.
            assertTrue( result, result.startsWith( "id -> " ) && result.contains( "first(@PathParam(\"id\") String id)" )
                    || result.startsWith( "Change the method's visibility to public -> " ) && result.contains( "@GET public String hidden()" )
                    || result.startsWith( "Remove @DefaultValue -> " ) && result.contains( "second(@PathParam(\"id\") String id)" ) );
        }
    }

    @Test
    public void initializersGiveAnEmptyValueForTypesOnly() throws Exception
    {
        final IJavaProject project = create( "init", WEB_AND_JAXRS, "src/demo/Good.java", IMPORTS + "public class Good { public void m() {} }" );
        // The latest Java language level, with preview features off.
        final AST ast = AST.newAST( AST.getJLSLatest(), false );
        for( String annotation : new String[] { "javax.ws.rs.Path", "javax.ws.rs.ApplicationPath" } )
        {
            // On a type, both initializers give value set to an empty string.
            assertEquals( "[value=\"\"]", AnnotationsCore.getAnnotationAttributeInitializer( annotation )
                    .getMemberValuePairs( project.findType( "demo.Good" ), ast, null ).toString() );
            // On a method, both initializers give no pairs.
            assertEquals( "[]", AnnotationsCore.getAnnotationAttributeInitializer( annotation )
                    .getMemberValuePairs( project.findType( "demo.Good" ).getMethods()[0], ast, null ).toString() );
        }
    }

    @Test
    public void inheritedPathsRegexVariablesAndEntityParameters() throws Exception
    {
        // Impl inherits its @Path("{id}") from an interface method, and Leaf from Base through
        // Mid. Regex uses a variable with a pattern, and Entity mixes annotated and unannotated
        // parameters.
        final IJavaProject project = create( "branches", WEB_AND_JAXRS,
                "src/demo/Api.java", IMPORTS + "public interface Api { @GET @Path(\"{id}\") String get(@PathParam(\"id\") String id); }",
                "src/demo/Impl.java", IMPORTS + "@Path(\"impl\") public class Impl implements Api { public String get(@PathParam(\"id\") String id) { return id; }\n"
                        + "  public String toString() { return \"impl\"; } }",
                "src/demo/Base.java", IMPORTS + "public class Base { @GET @Path(\"{id}\") public String get(@PathParam(\"id\") String id) { return id; } }",
                "src/demo/Mid.java", IMPORTS + "public class Mid extends Base {}",
                "src/demo/Leaf.java", IMPORTS + "@Path(\"leaf\") public class Leaf extends Mid { public String get(@PathParam(\"id\") String id) { return id; } }",
                "src/demo/Regex.java", IMPORTS + "@Path(\"r/{id: [0-9]+}/{name}\") public class Regex { @GET public String get(@PathParam(\"id\") String id, @PathParam(\"name\") String n) { return id; } }",
                "src/demo/Entity.java", IMPORTS + "@Path(\"e\") public class Entity {\n"
                        + "  @GET public String get(String body) { return body; }\n"
                        + "  @POST public void one(String body, @QueryParam(\"q\") String q) {}\n"
                        + "  @POST @Path(\"two\") public void two(String a, String b) {}\n"
                        + "  @GET @Path(\"c\") public String context(@Context UriInfo info) { return \"\"; }\n}" );
        // The @PathParam("id") in Impl and in Leaf matches the template declared on the inherited
        // method, so neither reports a problem.
        assertTrue( problems( unit( project, "Impl" ) ).isEmpty() );
        assertTrue( problems( unit( project, "Leaf" ) ).isEmpty() );
        // In "{id: [0-9]+}" only the name before the colon counts as the variable.
        assertTrue( problems( unit( project, "Regex" ) ).isEmpty() );
        assertEquals( "[3 warning Every parameter of a method annotated with @GET should carry a JAX-RS parameter annotation, "
                + "5 warning A method annotated with javax.ws.rs.POST may have only one parameter without a JAX-RS parameter annotation]",
                problems( unit( project, "Entity" ) ).toString() );
    }
}
