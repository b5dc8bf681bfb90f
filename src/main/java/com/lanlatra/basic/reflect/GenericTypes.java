/*
 * Provides reflection helpers that read one type argument of a generic type and pick an annotation
 * of a given class out of an array.
 */
package com.lanlatra.basic.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class GenericTypes {

    /**
     * The index-th type argument of a parameterized type, or Object when there is none.
     */
    public static Type getTypeArgument(Type type, int index) {
        // A raw Class or any other non-parameterized type falls through to Object. The index must
        // not be negative.
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    public static <A extends Annotation> A findAnnotation(Annotation[] annotations, Class<A> type) {
        if (annotations != null) {
            for (Annotation annotation : annotations) {
                // Returns the first match; a null array or no match gives null.
                if (type.isInstance(annotation)) {
                    return (A) annotation;
                }
            }
        }
        return null;
    }
}
