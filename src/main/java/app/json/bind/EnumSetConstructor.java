/*
 * Creates the empty EnumSet that Gson fills during deserialization. The enum class comes from the
 * declared type's first type argument. A raw EnumSet, or an element type that is not a concrete
 * Class, throws JsonParseException.
 */
package app.json.bind;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import com.google.gson.JsonParseException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

/** for EnumSet */
public class EnumSetConstructor implements ObjectConstructor<Object> {
  /**
   * Must be the full declared type, such as EnumSet<Color>; the raw class alone carries no element
   * type.
   */
  public final Type type;

  /**
   * The ConstructorConstructor argument is accepted but not stored; only the type is kept.
   */
  public EnumSetConstructor(final ConstructorConstructor constructorConstructor, final Type type) {
    this.type = type;
  }

  @Override
  public Object construct() {
    if (!(type instanceof ParameterizedType)) {
      throw new JsonParseException("Invalid EnumSet type: " + type.toString());
    }

    // For EnumSet<Color> this is Color.class, and noneOf(Color.class) returns an empty set for
    // that enum.
    final Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
    // A type variable or wildcard, as in EnumSet<T>, is not a Class and is rejected.
    // EnumSet.noneOf needs the concrete enum class.
    if (elementType instanceof Class) {
      return EnumSet.noneOf((Class) elementType);
    } else {
      throw new JsonParseException("Invalid EnumSet type: " + type.toString());
    }
  }
}
