/*
 * Captures a generic type, either from the type argument of an anonymous subclass or from a given
 * Type or Class. It keeps the processed type c, a Class b derived from it, and c's hash d.
 * Equality depends only on c, and the hash is cached once at construction.
 */
package com.google.gson.c;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    final int d;
    public final Class<? super T> b;
    public final Type c;

    public a_2() {
        // The type argument is taken from the generic superclass of the subclass.
        Type superclass = getClass().getGenericSuperclass();
        // A subclass declared without a type argument has a plain Class as its superclass, so
        // there is nothing to read and construction fails.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is the argument given for T, for example String in a subclass of a_2<String>.
        this.c = $Gson$Types.a(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.b = (Class<? super T>) $Gson$Types.b(this.c);
        // The hash is cached because c is final and never changes after construction.
        this.d = this.c.hashCode();
    }

    private a_2(Type type) {
        this.c = $Gson$Types.a(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.b = (Class<? super T>) $Gson$Types.b(this.c);
        this.d = this.c.hashCode();
    }

    @Override
    public final int hashCode() {
        return this.d;
    }

    @Override
    public final boolean equals(Object o) {
        // Fields b and d are ignored here; only c is compared, through the two-argument
        // $Gson$Types.a.
        return (o instanceof a_2) && $Gson$Types.a(this.c, ((a_2) o).c);
    }

    @Override
    public final String toString() {
        return $Gson$Types.c(this.c);
    }

    public static a_2<?> a(Type type) {
        return new a_2<>(type);
    }

    /**
     * A Class is itself a Type, so this overload uses the private constructor while keeping the
     * result typed as a_2<T>.
     */
    public static <T> a_2<T> a(Class<T> cls) {
        return new a_2<>(cls);
    }
}
