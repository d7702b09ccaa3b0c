/*
 * A Gson TypeAdapterFactory that makes matching types skip JSON. A type is skipped when it is a
 * non-enum anonymous or local class, or when a strategy in the matching list rejects it. For such
 * types, create returns an adapter that skips the value on read and writes JSON null. For every
 * other type it returns null, which tells Gson to try the next factory.
 */
package app.json.bind;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * This class selects the types to omit from serialization and deserialization.
 */
public final class Excluder implements TypeAdapterFactory, Cloneable {

  /**
   * Shared default instance. Both strategy lists start empty, so it excludes only non-enum
   * anonymous or local classes.
   */
  public static final Excluder DEFAULT = new Excluder();
  /**
   * Strategies consulted when writing; deserializationStrategies is consulted when reading. The
   * two lists are independent.
   */
  public List<ExclusionStrategy> serializationStrategies = Collections
      .<ExclusionStrategy> emptyList();
  public List<ExclusionStrategy> deserializationStrategies = Collections
      .<ExclusionStrategy> emptyList();

  /** Returns true if the class should be excluded from serialization or deserialization. */
  public final boolean excludesClass(final Class<?> clazz, final boolean serialize) {
    final List<ExclusionStrategy> exclusionStrategies;

    if (serialize) {
      exclusionStrategies = serializationStrategies;
    } else {
      exclusionStrategies = deserializationStrategies;
    }

    // Any single strategy returning true excludes the class. An empty list excludes nothing.
    for (ExclusionStrategy exclusionStrategy : exclusionStrategies) {
      if (exclusionStrategy.shouldSkipClass(clazz)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true if a class is anonymous or local and not an enum.
   */
  public final boolean isAnonymousOrLocal(final Class<?> clazz) {
    // Enums are tested first because enum constants with bodies are anonymous subclasses, and
    // those must still be handled by other adapters.
    return !Enum.class.isAssignableFrom(clazz)
        && (clazz.isAnonymousClass() || clazz.isLocalClass());
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Excluder implements Cloneable, so super.clone cannot throw here; the catch only satisfies
    // the checked signature. Object.clone is shallow, so the copy shares both strategy lists.
    try {
      final Excluder result = (Excluder) super.clone();
      return result;
    } catch (final CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    final Class<?> rawType = type.getRawType();
    final boolean anonymousOrNonStaticLocal = isAnonymousOrLocal(rawType);
    // Serialization and deserialization are decided separately. For example, a strategy in only
    // the deserialization list sets skipDeserialize while skipSerialize stays false.
    final boolean skipSerialize = anonymousOrNonStaticLocal || excludesClass(rawType, true);
    final boolean skipDeserialize = anonymousOrNonStaticLocal || excludesClass(rawType, false);

    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    // One direction may still need real handling, so this adapter keeps a delegate for the
    // direction that is not skipped.
    return new TypeAdapter<T>() {
      /** The delegate is created lazily. */
      private TypeAdapter<T> delegate;

      @Override
      public T read(final JsonReader in) throws IOException {
        // skipValue consumes the whole value, including nested objects and arrays, so the reader
        // stays in sync, and the result is null.
        if (skipDeserialize) {
          in.skipValue();
          return null;
        }
        TypeAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          // getDelegateAdapter(Excluder.this, ...) asks Gson for the next factory after this one,
          // so this adapter does not return itself. The result is cached after the first use.
          delegate = this.delegate = gson.getDelegateAdapter(Excluder.this, type);
        }
        return delegate.read(in);
      }

      @Override
      public void write(final JsonWriter out, final T value) throws IOException {
        if (skipSerialize) {
          // An excluded value is written as JSON null rather than omitted.
          out.nullValue();
          return;
        }
        TypeAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          delegate = this.delegate = gson.getDelegateAdapter(Excluder.this, type);
        }
        delegate.write(out, value);
      }
    };
  }
}
