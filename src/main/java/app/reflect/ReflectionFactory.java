package app.reflect;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

import lambdas.LambdaReflection;

import references.CallableRef;
import references.FunctionBase;
import references.FunctionRef;
import references.Lambda;
import references.MutablePropertyRef0;
import references.MutablePropertyRef1;
import references.PropertyRef0;
import references.PropertyRef1;
import references.ReflectionSupport;

/**
 * Builds reflective objects for function and property references. Each is tied to its owner
 * container, name, signature and bound receiver.
 */
public class ReflectionFactory extends ReflectionSupport {

    @Override
    public final kotlin.reflect.g_2 function(FunctionRef receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new ReflectFunction(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.d_2 classFor(Class jClass) {

        // Looked up through ClassCache.getOrCreate rather than constructed on each call.
        return ClassCache.getOrCreate(jClass);
    }

    @Override
    public final kotlin.reflect.f_2 packageFor(Class jClass, String name) {

        // A new package object is created on every call; nothing is cached here.
        return new kotlin.reflect.jvm.internal.c_2(jClass, name);
    }

    @Override
    public final kotlin.reflect.i_2 mutableProperty0(MutablePropertyRef0 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new ReflectMutableProperty0<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.j_2 mutableProperty1(MutablePropertyRef1 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new ReflectMutableProperty1<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.m_2 property0(PropertyRef0 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new ReflectProperty0<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final kotlin.reflect.n_2 property1(PropertyRef1 receiver) {

        KDeclarationContainerImpl owner = getDeclarationContainer(receiver);

        return new ReflectProperty1<>(owner, receiver.getName(), receiver.getSignature(), receiver.getBoundReceiver());
    }

    @Override
    public final String renderFunction(FunctionBase receiver) {

        // Falls back to the superclass rendering when no descriptor is found or it does not yield
        // a ReflectFunction.
        kotlin.reflect.g_2 descriptor = LambdaReflection.toFunction(receiver);

        if (descriptor != null) {

            ReflectFunction impl = ReflectUtil.asReflectFunction(descriptor);

            if (impl != null) {

                return SignatureRenderer.INSTANCE.render(impl.getDescriptor());
            }
        }

        return super.renderFunction(receiver);
    }

    @Override
    public final String renderLambda(Lambda receiver) {

        // Lambdas are rendered exactly like functions and share the same fallback.
        return renderFunction(receiver);
    }

    // Falls back to the shared empty container when the owner is not a reflective container.
    public static KDeclarationContainerImpl getDeclarationContainer(CallableRef callable) {

        kotlin.reflect.f_2 classifier = callable.getOwner();

        if (classifier instanceof KDeclarationContainerImpl) {

            return (KDeclarationContainerImpl) classifier;
        }

        return kotlin.reflect.jvm.internal.a_2.d;
    }
}
