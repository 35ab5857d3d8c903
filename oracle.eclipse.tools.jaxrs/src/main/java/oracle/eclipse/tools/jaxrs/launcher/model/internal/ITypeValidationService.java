/*
 * Validates a reference property naming a Java type, and rejects it unless it resolves to a
 * concrete class declared in source. Initialization hooks revalidation to the value's
 * JavaTypeConstraintService, if it has one. compute then reads the text and the resolved target of
 * the same property and returns either the first error whose check matches or an OK status. Each
 * error message is bound with the entered text and the property label, so the user sees which
 * field and which type failed.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import oracle.eclipse.tools.jaxrs.launcher.Messages;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.java.JavaTypeConstraintService;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Validation service for type business logic constraints.
 */
 
@SuppressWarnings("restriction")
public class ITypeValidationService extends ValidationService
{
    @Override
    protected void initValidationService()
    {
        // Any event from the constraint service calls refresh, which reruns compute; a value
        // without that service gets no listener.
        final Value<?> value = context( Value.class );
        final JavaTypeConstraintService javaTypeConstraintService = value.service( JavaTypeConstraintService.class );
        
        if( javaTypeConstraintService != null )
        {
            javaTypeConstraintService.attach
            (
                new Listener()
                {
                    @Override
                    public void handle( final Event event )
                    {
                        refresh();
                    }
                }
            );
        }
    }

    @Override
    protected Status compute()
    {
        // compute needs a ReferenceValue because target() supplies the resolved IType; text(false)
        // reads the text with the default value turned off, and a null result goes to the final
        // else branch.
        final ReferenceValue<?,?> value = context( ReferenceValue.class );
        final String val = value.text( false );
        final String label = value.definition().getLabel( true, CapitalizationType.NO_CAPS, false );
        
        if (val != null)
        {
            // The cast assumes this reference resolves to an IType; a name that does not resolve
            // gives a null target and the not-in-source message.
            final IType type = ( IType ) value.target();
            
            if( type == null )
            {
                String msg = Messages.bind(Messages.type_validation_service_not_in_source, 
                        val, label);
                
                return Status.createErrorStatus( msg );
            }
            else
            {
                // Checks run in order and the first match returns, so a type fitting several cases
                // reports only the earliest message. Example: text naming an enum gets the enum
                // message, while a concrete class from a library passes the first four checks and
                // fails the source-kind check.
                try 
                {
                      if (Flags.isAbstract(type.getFlags()))
                      {
                          String msg = Messages.bind(Messages.type_validation_service_abstract, 
                                  val, label);
                          
                          return Status.createErrorStatus( msg );
                      }
                      else if (type.isEnum())
                      {
                          String msg = Messages.bind(Messages.type_validation_service_enum, 
                                  val, label);
                          
                          return Status.createErrorStatus( msg );
                      }
                      else if (type.isInterface())
                      {
                          String msg = Messages.bind(Messages.type_validation_service_interface, 
                                  val, label);
                          
                          return Status.createErrorStatus( msg );                          
                      }
                      else if (type.isAnnotation())
                      {
                          String msg = Messages.bind(Messages.type_validation_service_annotation, 
                                  val, label);
                          
                          return Status.createErrorStatus( msg );                          
                      }
                      else if (type.getPackageFragment().getKind() != IPackageFragmentRoot.K_SOURCE)
                      {
                    	  String msg = Messages.bind(Messages.type_validation_service_not_in_source, 
                                  val, label);
                          
                          return Status.createErrorStatus( msg );
                      }
                }
                catch (Exception e)
                {
                    return Status.createErrorStatus(e);
                }
                
                return Status.createOkStatus();
            }            
        }
        else
        {
            // With no text there is no type name to show, so null is bound in its place.
            String msg = Messages.bind(Messages.type_validation_service_not_in_source, 
                    null, label);
            
            return Status.createErrorStatus( msg );
        }
    }
}
