/*
 * Kotlin reflection factory that turns compiled callable references into reflective objects.
 * Function and property references become impl objects built from their owner container, name,
 * signature and bound receiver. Classes are looked up through the shared reflection cache, and
 * packages are built directly from their Java class. A lambda is rendered from its reflected
 * descriptor when one is available, and otherwise by the superclass.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

import kotlin.jvm.internal.*;
import kotlin.reflect.jvm.ReflectLambdaKt;
import kotlin.reflect.jvm.internal.*;

public class ReflectionFactory extends kotlin.jvm.internal.ReflectionFactory {

    @Override
    public final kotlin.reflect.KFunction function(FunctionReference receiver) {

        // Owner lookup goes through getDeclarationContainer, so a reference whose owner is not a
        // KDeclarationContainerImpl still gets a container.
        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new KFunctionImpl(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.KClass getOrCreateKotlinClass(Class jClass) {

        // Delegates to the shared cache, so repeated calls for one Java class can return the same
        // KClass.
        return CachesKt.getOrCreateKotlinClass(jClass);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOrCreateKotlinPackage(Class jClass, String name) {

        // A new KPackageImpl is built from the Java class on each call.
        return new KPackageImpl(jClass);
    }

    /**
     * This and the three property factories below follow the function pattern: resolve the owner,
     * then build the matching impl from name, signature and bound receiver.
     */
    @Override
    public final kotlin.reflect.KMutableProperty0 mutableProperty0(MutablePropertyReference0 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new KMutableProperty0Impl<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.KMutableProperty1 mutableProperty1(MutablePropertyReference1 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new KMutableProperty1Impl<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.KProperty0 property0(PropertyReference0 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new KProperty0Impl<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.KProperty1 property1(PropertyReference1 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new KProperty1Impl<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final String renderLambdaToString(FunctionBase receiver) {

        // Either reflect or asKFunctionImpl may yield null; either null falls through to the
        // superclass rendering.
        kotlin.reflect.KFunction descriptor = ReflectLambdaKt.reflect(receiver);

        if (descriptor != null) {

            KFunctionImpl impl = UtilKt.asKFunctionImpl(descriptor);

            if (impl != null) {

                return ReflectionObjectRenderer.INSTANCE.renderLambda(impl.getDescriptor());
            }
        }

        return super.renderLambdaToString(receiver);
    }

    @Override
    public final String renderLambdaToString(Lambda receiver) {

        // The cast makes the call choose the FunctionBase overload; without it, the more specific
        // Lambda overload would call itself endlessly.
        return renderLambdaToString((FunctionBase) receiver);
    }

    // Falls back to the shared empty container when the owner is not a reflective container.
    public static KDeclarationContainerImpl getDeclarationContainer(CallableReference callable) {

        kotlin.reflect.KDeclarationContainer classifier = callable.getOwner();

        if (classifier instanceof KDeclarationContainerImpl) {

            return (KDeclarationContainerImpl) classifier;
        }

        return EmptyContainerForLocal.INSTANCE;
    }
}
