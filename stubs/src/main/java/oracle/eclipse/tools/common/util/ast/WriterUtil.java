/*
 * Stand-in for the AST editing helpers of the shared tools library, which no registry serves:
 * records annotation and member changes in the rewrite of a WriterContext. An annotation whose
 * members change is replaced by a rebuilt one, which the caller goes on with.
 */
package oracle.eclipse.tools.common.util.ast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;

@SuppressWarnings( "unchecked" )
public final class WriterUtil
{
    private static final String VALUE = "value"; //$NON-NLS-1$

    private WriterUtil()
    {
    }

    public static void insertDeclaration( final TypeDeclaration type, final BodyDeclaration declaration,
            final IBodyDeclarationInserter inserter, final WriterContext context ) throws BadLocationException,
            CoreException
    {
        inserter.insert( context.getASTRewrite().getListRewrite( type, type.getBodyDeclarationsProperty() ), declaration );
    }

    /**
     * Adds the import of the qualified name and gives the name to write in source.
     */
    public static String ensureImport( final ASTNode node, final String qualifiedName, final WriterContext context )
    {
        return context.getImportRewrite().addImport( qualifiedName );
    }

    public static Annotation addAnnotation( final BodyDeclaration parent, final String qualifiedName,
            final Map<String, String> attributes, final WriterContext context )
    {
        return insert( parent, parent.getModifiersProperty(), qualifiedName, attributes, context );
    }

    public static Annotation addAnnotation( final SingleVariableDeclaration parent, final String qualifiedName,
            final Map<String, String> attributes, final WriterContext context )
    {
        return insert( parent, SingleVariableDeclaration.MODIFIERS2_PROPERTY, qualifiedName, attributes, context );
    }

    public static Annotation addMarkerAnnotation( final BodyDeclaration parent, final String qualifiedName,
            final WriterContext context )
    {
        return addAnnotation( parent, qualifiedName, null, context );
    }

    public static Annotation addMarkerAnnotation( final SingleVariableDeclaration parent, final String qualifiedName,
            final WriterContext context )
    {
        return addAnnotation( parent, qualifiedName, null, context );
    }

    /**
     * Sets one member; a null value removes it.
     */
    public static Annotation setAnnotationAttribute( final Annotation annotation, final String name, final Object value,
            final WriterContext context )
    {
        final Map<String, Expression> members = members( annotation );
        if( value == null )
        {
            members.remove( name );
        }
        else
        {
            members.put( name, expression( annotation.getAST(), value ) );
        }
        return replace( annotation, members, context );
    }

    /**
     * Sets a member to an array of the values; null removes it.
     */
    public static Annotation setAttributeArray( final Annotation annotation, final String name, final List<Object> values,
            final WriterContext context )
    {
        final Map<String, Expression> members = members( annotation );
        if( values == null )
        {
            members.remove( name );
        }
        else
        {
            final ArrayInitializer array = annotation.getAST().newArrayInitializer();
            for( Object value : values )
            {
                array.expressions().add( expression( annotation.getAST(), value ) );
            }
            members.put( name, array );
        }
        return replace( annotation, members, context );
    }

    /**
     * Appends a nested annotation to an array member.
     */
    public static Annotation addAnnotationArrayMember( final Annotation annotation, final String arrayName,
            final String annotationName, final Map<String, String> attributes, final WriterContext context )
            throws EditFailedException
    {
        if( annotation == null )
        {
            throw new EditFailedException( "No annotation to add " + annotationName + " to" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        final AST ast = annotation.getAST();
        final Map<String, Expression> members = members( annotation );
        final ArrayInitializer array = ast.newArrayInitializer();
        final Expression existing = members.get( arrayName );
        if( existing instanceof ArrayInitializer )
        {
            for( Object expression : ( (ArrayInitializer) existing ).expressions() )
            {
                array.expressions().add( ASTNode.copySubtree( ast, (ASTNode) expression ) );
            }
        }
        else if( existing != null )
        {
            array.expressions().add( existing );
        }
        array.expressions().add( build( ast, ensureImport( annotation, annotationName, context ), strings( ast, attributes ) ) );
        members.put( arrayName, array );
        return replace( annotation, members, context );
    }

    /**
     * Removes the node; for an annotation, also the import of its type once nothing else names it.
     */
    public static void removeElement( final ASTNode node, final WriterContext context )
    {
        context.getASTRewrite().remove( node, null );
        if( node instanceof Annotation && ( (Annotation) node ).getTypeName().isSimpleName() )
        {
            final String name = ( (Annotation) node ).getTypeName().getFullyQualifiedName();
            final boolean[] used = { false };
            context.getCompilationUnit().accept( new ASTVisitor()
            {
                @Override
                public boolean visit( final SimpleName simpleName )
                {
                    if( simpleName.getIdentifier().equals( name ) && !within( simpleName, node ) )
                    {
                        used[0] = true;
                    }
                    return true;
                }

                @Override
                public boolean visit( final ImportDeclaration declaration )
                {
                    return false;
                }
            } );
            if( !used[0] )
            {
                for( Object object : context.getCompilationUnit().imports() )
                {
                    final ImportDeclaration declaration = (ImportDeclaration) object;
                    final String imported = declaration.getName().getFullyQualifiedName();
                    if( !declaration.isOnDemand() && imported.endsWith( '.' + name ) )
                    {
                        context.getImportRewrite().removeImport( imported );
                    }
                }
            }
        }
    }

    private static boolean within( ASTNode node, final ASTNode ancestor )
    {
        for( ; node != null; node = node.getParent() )
        {
            if( node == ancestor )
            {
                return true;
            }
        }
        return false;
    }

    private static Annotation insert( final ASTNode parent, final ChildListPropertyDescriptor modifiers,
            final String qualifiedName, final Map<String, String> attributes, final WriterContext context )
    {
        final AST ast = parent.getAST();
        final Annotation annotation = build( ast, ensureImport( parent, qualifiedName, context ), strings( ast, attributes ) );
        context.getASTRewrite().getListRewrite( parent, modifiers ).insertFirst( annotation, null );
        return annotation;
    }

    private static Map<String, Expression> strings( final AST ast, final Map<String, String> attributes )
    {
        final Map<String, Expression> members = new LinkedHashMap<String, Expression>();
        if( attributes != null )
        {
            for( Map.Entry<String, String> entry : attributes.entrySet() )
            {
                members.put( entry.getKey(), expression( ast, entry.getValue() ) );
            }
        }
        return members;
    }

    private static Map<String, Expression> members( final Annotation annotation )
    {
        final AST ast = annotation.getAST();
        final Map<String, Expression> members = new LinkedHashMap<String, Expression>();
        if( annotation instanceof SingleMemberAnnotation )
        {
            members.put( VALUE, (Expression) ASTNode.copySubtree( ast, ( (SingleMemberAnnotation) annotation ).getValue() ) );
        }
        else if( annotation instanceof NormalAnnotation )
        {
            for( Object object : ( (NormalAnnotation) annotation ).values() )
            {
                final MemberValuePair pair = (MemberValuePair) object;
                members.put( pair.getName().getIdentifier(), (Expression) ASTNode.copySubtree( ast, pair.getValue() ) );
            }
        }
        return members;
    }

    private static Annotation replace( final Annotation annotation, final Map<String, Expression> members,
            final WriterContext context )
    {
        final Annotation rebuilt = build( annotation.getAST(), annotation.getTypeName().getFullyQualifiedName(), members );
        context.getASTRewrite().replace( annotation, rebuilt, null );
        return rebuilt;
    }

    /**
     * A marker annotation without members, a single member one for "value" alone, else a normal one.
     */
    private static Annotation build( final AST ast, final String typeName, final Map<String, Expression> members )
    {
        final Annotation annotation;
        if( members.isEmpty() )
        {
            annotation = ast.newMarkerAnnotation();
        }
        else if( members.size() == 1 && members.containsKey( VALUE ) )
        {
            final SingleMemberAnnotation single = ast.newSingleMemberAnnotation();
            single.setValue( members.get( VALUE ) );
            annotation = single;
        }
        else
        {
            final NormalAnnotation normal = ast.newNormalAnnotation();
            for( Map.Entry<String, Expression> entry : members.entrySet() )
            {
                final MemberValuePair pair = ast.newMemberValuePair();
                pair.setName( ast.newSimpleName( entry.getKey() ) );
                pair.setValue( entry.getValue() );
                normal.values().add( pair );
            }
            annotation = normal;
        }
        annotation.setTypeName( ast.newName( typeName ) );
        return annotation;
    }

    private static Expression expression( final AST ast, final Object value )
    {
        if( value instanceof ASTNode )
        {
            return (Expression) ASTNode.copySubtree( ast, (ASTNode) value );
        }
        if( value instanceof Boolean )
        {
            return ast.newBooleanLiteral( (Boolean) value );
        }
        if( value instanceof Number )
        {
            return ast.newNumberLiteral( value.toString() );
        }
        if( value instanceof List )
        {
            final ArrayInitializer array = ast.newArrayInitializer();
            for( Object element : (List<Object>) value )
            {
                array.expressions().add( expression( ast, element ) );
            }
            return array;
        }
        final StringLiteral literal = ast.newStringLiteral();
        literal.setLiteralValue( String.valueOf( value ) );
        return literal;
    }
}
